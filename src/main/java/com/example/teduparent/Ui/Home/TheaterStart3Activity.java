/*
 * Landscape, fullscreen player that takes a title, an id and three clip lists from the launching
 * bundle, plays the Urls list clip by clip when the play button is tapped, and passes the id and
 * the lists on to TheaterCoverActivity. The completion listener set in init drives the sequence:
 * each finished clip resets the player and either plays the next index or, after the last, rewinds
 * to 0 and shows the play button again. currentIndex is the state shared by that listener, play
 * and the play button.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Plays the recorded theatre (head video, the recorded lines, end video) and leads on to choosing
 * a cover.
 */
public class TheaterStart3Activity extends BaseActivity {
    @BindView(R.id.video)
    Video3Theater video;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    private String title = "";
    private String course_hour_id = "";
    private ArrayList<String> Urls = new ArrayList<>();
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<String> coverUrls = new ArrayList<>();
    private int currentIndex = 0;

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("title", "");
        course_hour_id = bundle.getString("id", "");
        // These replace the empty default lists, and the same lists are later handed on to the
        // next screen.
        Urls = bundle.getStringArrayList("Urls");
        videoUrls = bundle.getStringArrayList("videoUrls");
        coverUrls = bundle.getStringArrayList("coverUrls");
    }

    @Override
    protected int getViewId() {
        // 0 is the landscape orientation constant; orientation and fullscreen are set here, before
        // the layout id is handed back.
        setRequestedOrientation(0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_theater_start3;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle2.setText(title);
        // The player's own bottom control bar is hidden, so a sequence starts only through ivPlay.
        video.bottomContainer.setVisibility(View.GONE);
        video.setAutoCompletionListener(() -> {
            video.reset();
            // With three clips, finishing index 0 or 1 plays the next; finishing index 2 fails the
            // test because 2 is not below 2.
            if (currentIndex < Urls.size() - 1) {
                currentIndex++;
                play();
            } else {
                currentIndex = 0;
                ivPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The local copy of a clip when it is there (head and end are downloaded), else its URL. */
    private void play() {
        String url = Urls.get(currentIndex);
        // Index i comes from Urls when that path exists as a file or when videoUrls has no entry
        // i, else from videoUrls; with 3 Urls and 2 videoUrls, index 2 always uses Urls.get(2).
        video.setUp(Util.fileIsExists(url) || currentIndex >= videoUrls.size() ? url : videoUrls.get(currentIndex), "");
        Video3Theater.setVideoImageDisplayType(Video3Theater.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        video.startVideo();
    }

    @OnClick({R.id.iv_play, R.id.iv_back2, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                ivPlay.setVisibility(View.GONE);
                play();
                break;
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_next:
                Intent intent = new Intent(this, TheaterCoverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", course_hour_id);
                bundle.putStringArrayList("Urls", Urls);
                bundle.putStringArrayList("videoUrls", videoUrls);
                bundle.putStringArrayList("coverUrls", coverUrls);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the clip from playing on behind another screen, including the
        // TheaterCoverActivity opened by iv_next.
        video.pause();
    }
}
