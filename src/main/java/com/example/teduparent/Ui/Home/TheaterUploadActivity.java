/*
 * Shows a theater work in a landscape, full-screen view, plays its clips one after another and
 * submits the work to the server. The list of clips to play, the list of video addresses to submit
 * and the cover address arrive as intent extras, together with the lesson id. getData fetches the
 * theater detail and stores it; upload needs that stored detail and, on success, switches to the
 * completed layout and shows an animation that the handler hides two seconds later. The completion
 * listener advances through the clip list and returns to the play button after the last clip.
 */
package com.example.teduparent.Ui.Home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.TheatreDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;
import com.example.teduparent.Utils.Util;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TheaterUploadActivity extends Activity {
    private String TAG = "TheaterUploadActivity";
    @BindView(R.id.video)
    Video3Theater video;
    @BindView(R.id.iv_gif)
    LottieAnimationView ivGif;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_init)
    LinearLayout llInit;
    @BindView(R.id.ll_comple)
    LinearLayout llComple;
    @BindView(R.id.rl_comple)
    RelativeLayout rlComple;

    private String course_hour_id = "";
    /**
     * videoUrls are the addresses sent on upload, while Urls are the clips played on screen; both
     * are replaced by the intent extras when extras are present.
     */
    private List<String> videoUrls = new ArrayList<>();
    private String coverUrl = "";
    private List<String> Urls = new ArrayList<>();
    /**
     * Index into Urls of the clip now playing; playback from the play button resumes at this
     * index.
     */
    private int currentIndex = 0;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_gif)
    RelativeLayout llGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 更改为横屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_theater_upload);
        ButterKnife.bind(this);
        video.bottomContainer.setVisibility(View.GONE);

        // Without extras the two lists stay empty, and the play button would then fail on
        // Urls.get(0).
        if (null != getIntent() && null != getIntent().getExtras()) {
            course_hour_id = getIntent().getExtras().getString("id", "");
            videoUrls = getIntent().getExtras().getStringArrayList("videoUrls");
            coverUrl = getIntent().getExtras().getString("coverUrl");
            Urls = getIntent().getExtras().getStringArrayList("Urls");
        }
        getData();

        // With three clips, completion moves the index 0 to 1 to 2; after clip 2 the index returns
        // to 0, the player is reset and the play button reappears.
        video.setAutoCompletionListener(() -> {
            if (currentIndex < Urls.size()-1) {
                currentIndex++;
                video.reset();
                video.setUp(Urls.get(currentIndex), "");
                Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                video.startVideo();
            }else {
                currentIndex = 0;
                video.reset();
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Stays null until the detail request succeeds; upload checks it before building its request.
     */
    private TheatreDetailDto data;
    private void getData() {
        // The signature is built by joining the sorted key=value pairs with "&", dropping the
        // final "&", appending the suffix and hashing the result.
        String time = System.currentTimeMillis()+"";
        String mMD5 = "";
        Map<String,String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time",time);
        map.put("course_hour_id",course_hour_id);
        Map<String, String> stringMap = Util.sortByKeyAsc(map);
        Iterator it = stringMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            mMD5 += entry.getKey()+"="+entry.getValue()+"&";
        }
        mMD5 = mMD5.substring(0, mMD5.length() - 1);
        mMD5+= "YOUR_SIGN_SALT";
        mMD5 = Util.md5Decode32(mMD5);

        Api.HOMEAPI.getTheatreDetail(course_hour_id, Http.sessionId).enqueue(new CallBack<TheatreDetailDto>() {
            @Override
            public void success(TheatreDetailDto d) {
                data = d;
                tvTitle.setText("作品名称："+d.getTitle());
                tvName.setText("作者："+d.getNickname_en());
            }

            @Override
            public void fail(String code, String message) {
                // A failed fetch only shows the server message and leaves data null.
                Toast.makeText(TheaterUploadActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        video.pause();
    }

    @OnClick({R.id.iv_back2, R.id.iv_play, R.id.iv_next, R.id.rl_comple})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_play:
                ivPlay.setVisibility(View.GONE);
                // Starts from currentIndex, so the first tap plays the first clip and later taps
                // restart wherever the completion listener left the index.
                video.setUp(Urls.get(currentIndex), "");
                Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
                video.startVideo();
                break;
            case R.id.iv_next:
                // 上传数据
                upload();
                break;
            case R.id.rl_comple:
                startActivity(new Intent(this, WorksActivity.class));
                break;
        }
    }

    private void upload() {
        // Until the detail has arrived, a tap only starts another fetch and returns; the user has
        // to tap again to upload.
        if (data == null) {
            getData();
            return;
        }
        // The whole videoUrls list is sent as one JSON string in the video field.
        String json = JsonUtil.toJson(videoUrls);
        // 获取当前时间戳
        String time = String.valueOf(System.currentTimeMillis());
        String mMD5 = "";
        // The signature map covers every value that submitTheatre sends, plus the session token
        // and time, all sorted by key before joining.
        Map<String,String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time",time);
        map.put("course_hour_id",course_hour_id);
        map.put("title",data.getTitle());
        map.put("theatre_id",String.valueOf(data.getId()));
        map.put("img", coverUrl);
        map.put("video", json);
        Map<String, String> stringMap = Util.sortByKeyAsc(map);
        Iterator it = stringMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            mMD5 += entry.getKey()+"="+entry.getValue()+"&";
        }
        mMD5 = mMD5.substring(0, mMD5.length() - 1);
        mMD5+= "YOUR_SIGN_SALT";
        mMD5 = Util.md5Decode32(mMD5);

        // On success the initial layout is swapped for the completed one.
        Api.HOMEAPI.submitTheatre(data.getTitle(), String.valueOf(data.getId()), json, course_hour_id, Http.sessionId, coverUrl).enqueue(new CallBack<List<EmptyDto>>() {
            @Override
            public void success(List<EmptyDto> data) {
                llInit.setVisibility(View.GONE);
                llComple.setVisibility(View.VISIBLE);
                // 动画
                if (!ivGif.isAnimating()) {
                    llGif.setVisibility(View.VISIBLE);
                    ivGif.setImageAssetsFolder("upload/");
                    ivGif.setAnimation("upload.json");
                    ivGif.playAnimation();

                    // A message with what = 1 is delivered after 2000 ms; the handler below then
                    // hides the animation container.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessageDelayed(message, 2000);
                }
            }

            @Override
            public void fail(String code, String message) {
                Toast.makeText(TheaterUploadActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The handler runs on the main thread, so it can change view visibility; it reacts only to
     * what = 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                llGif.setVisibility(View.GONE);
            }
        }
    };
}
