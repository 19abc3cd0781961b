/*
 * onGetBundle receives the book id and the recording paths, then sorts the paths by page number so
 * that every later step sees them in page order. submit runs on a worker thread. It uploads each
 * file in turn, keeps each returned URL at the same position, and then sends the URLs as a JSON
 * array from the UI thread.
 */
package com.example.teduparent.Ui.Home;

import android.os.Bundle;
import android.widget.TextView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.ImageDto;
import com.example.teduparent.R;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The recorded pages of a book: listening opens BookListen2Activity with the takes in page order,
 * and submitting uploads them as the book's work (book.submitWorks).
 */
public class Book2Activity extends BaseActivity {
    private String bookId = "";
    /**
     * Replaced by the bundle's list in onGetBundle. The bundle must carry "fileUrl", because the
     * sort needs a non-null list.
     */
    private ArrayList<String> fileUrl = new ArrayList<>();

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

    /**
     * Reads the number between the last '_' and the last '.'. For example, "/x/42_3.wav" gives
     * "3", which becomes 3. A name without a number there throws NumberFormatException.
     * Subtracting pages in the comparator is safe for small page counts.
     */
    private static int page(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('_') + 1, path.lastIndexOf('.')));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");
        ((TextView) findViewById(R.id.tv_title2)).setText("我的录音");
        findViewById(R.id.iv_back2).setOnClickListener(v -> finish());
        // Passes the sorted list, so playback follows page order.
        findViewById(R.id.iv_speaker).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookId);
            bundle.putStringArrayList("fileUrl", fileUrl);
            startActivity(bundle, BookListen2Activity.class);
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * execute() below blocks, so the uploads run on a new thread and not on the UI thread.
     */
    private void submit() {
        showLoading();
        new Thread(() -> {
            List<String> urls = new ArrayList<>();
            OkHttpClient client = new OkHttpClient();
            try {
                // Uploads one file at a time. urls[i] is the reply for fileUrl[i], which keeps
                // page order.
                for (String path : fileUrl) {
                    File file = new File(path);
                    // A multipart form with the session token and the file. create(null, file)
                    // sends the file with no media type.
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("sdk_token", Http.sessionId)
                            .addFormDataPart("file", file.getName(), RequestBody.create(null, file))
                            .build();
                    Request request = new Request.Builder().url(Http.baseUrl + "user/?method=evaluating.uploadImage").post(body).build();
                    // The uploaded file's URL sits at data.data in the reply. Any exception,
                    // whether I/O, a missing body or a parse error, stops the loop.
                    urls.add(new Gson().fromJson(client.newCall(request).execute().body().string(), ImageDto.class).getData().getData());
                }
            } catch (Exception e) {
                // Files already uploaded before the failure are never sent to submitWorks.
                dismissLoading();
                showToast("上传失败");
                return;
            }
            // Gson turns the list into a JSON array string, such as ["u1","u2"], which is sent as
            // the works argument.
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
}
