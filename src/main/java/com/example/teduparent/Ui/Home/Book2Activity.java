package com.example.teduparent.Ui.Home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.ImageDto;
import com.example.teduparent.R;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plays the recorded pages back in page order, then uploads them and submits them as the book's
 * work (book.submitWorks).
 */
public class Book2Activity extends BaseActivity {
    private String bookId = "";
    private List<String> fileUrl = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private ImageView ivSpeaker;
    private TextView tvPage;
    private int pageIndex = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_book2;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        bookId = bundle.getString("bookId", "");
        fileUrl = bundle.getStringArrayList("fileUrl");
        // Files are named bookId_page.wav and come in directory order.
        Collections.sort(fileUrl, (a, b) -> page(a) - page(b));
    }

    private static int page(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('_') + 1, path.lastIndexOf('.')));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");
        ivSpeaker = findViewById(R.id.iv_speaker);
        tvPage = findViewById(R.id.tv_page);
        ((TextView) findViewById(R.id.tv_title2)).setText("我的录音");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (pageIndex < fileUrl.size() - 1) {
                pageIndex++;
                play();
            } else {
                pageIndex = 0;
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            }
        });
        findViewById(R.id.iv_back2).setOnClickListener(v -> finish());
        ivSpeaker.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            } else {
                play();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        play();
    }

    private void play() {
        tvPage.setText(pageIndex + 1 + "/" + fileUrl.size());
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileUrl.get(pageIndex));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        showLoading();
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            OkHttpClient client = new OkHttpClient();
            try {
                for (String path : fileUrl) {
                    File file = new File(path);
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("sdk_token", Http.sessionId)
                            .addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                            .build();
                    Request request = new Request.Builder().url(Http.baseUrl + "user/?method=evaluating.uploadImage").post(body).build();
                    urls.add(new Gson().fromJson(client.newCall(request).execute().body().string(), ImageDto.class).getData().getData());
                }
            } catch (Exception e) {
                dismissLoading();
                showToast("上传失败");
                return;
            }
            runOnUiThread(() -> Api.HOMEAPI.submitWorks(Http.sessionId, bookId, new Gson().toJson(urls)).enqueue(new CallBack<String>() {
                @Override
                public void success(String data) {
                    dismissLoading();
                    showToast("提交成功");
                    finish();
                }

                @Override
                public void fail(String code, String message) {
                    dismissLoading();
                    showToast(message);
                }
            }));
        }).start();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
