/*
 * A video player built on JzvdStd that adds its own play and pause controls: a tap area
 * (rl_touch_help), a start panel (ll_start) and that panel's button (iv_start). init finds these
 * views and sets their listeners. Each action changes the player state, and resetPlayView then
 * picks the button image from that state. setUp routes URLs that start with http through the
 * application's caching proxy, and onAutoCompletion is left empty so the default completion
 * handling does not run.
 */
package com.example.teduparent.Ui.Home.jiaoziVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.teduparent.App.MyApplication;
import com.example.teduparent.R;

import cn.jzvd.JzvdStd;

/**
 * 视频控制器
 */
public class MyVideoPlayer extends JzvdStd {

    /**
     * Kept for the proxy lookup in setUp and for opening the fullscreen player.
     */
    private Context context;
    private ImageView iv_start;
    private LinearLayout ll_start;
    public RelativeLayout rl_touch_help;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        // Sources that do not start with http, such as local paths, go to the base player
        // unchanged.
        if (url.startsWith("http")) {
            String proxyUrl = MyApplication.getProxy(context).getProxyUrl(url);
            super.setUp(proxyUrl, title, screen);
        } else {
            super.setUp(url, title, screen);
        }

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These ids must exist in the player's layout; otherwise findViewById returns null and the
        // listener setup below throws.
        rl_touch_help = (RelativeLayout) findViewById(R.id.rl_touch_help);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        resetPlayView();
        rl_touch_help.setOnClickListener(v -> {
            // While the video plays, a tap pauses it and brings back the start panel. The tap area
            // is hidden, so the next tap goes to iv_start. The isPlay branch covers the preparing
            // and idle states.
            if (state == STATE_PLAYING) {
                goOnPlayOnPause();
                ll_start.setVisibility(View.VISIBLE);
                rl_touch_help.setVisibility(View.GONE);
            } else if (isPlay()) {
                //如果是正在播放
                goOnPlayOnPause();
            } else if (state == STATE_PAUSE) {
                goOnPlayOnResume();
            } else {
                startVideo();
            }
            resetPlayView();
        });
        // The button pauses in any isPlay state. Otherwise it swaps the panel for the tap area,
        // then resumes a paused video or starts a new one.
        iv_start.setOnClickListener(v -> {
            if (isPlay()) {
                goOnPlayOnPause();
            } else {
                ll_start.setVisibility(View.GONE);
                rl_touch_help.setVisibility(View.VISIBLE);
                if (state == STATE_PAUSE) {
                    goOnPlayOnResume();
                } else {
                    startVideo();
                }
            }
            resetPlayView();
        });
    }

    @Override
    public void startVideo() {
        // In fullscreen, the video opens in a new fullscreen player instead of this one, and this
        // view shows its start panel while that player prepares.
        if (screen == SCREEN_FULLSCREEN) {
            JzvdStd.startFullscreenDirectly(context, MyVideoPlayer.class, jzDataSource);
            onStatePreparing();
            ll_start.setVisibility(View.VISIBLE);
        } else {
            super.startVideo();
            ll_start.setVisibility(View.GONE);
        }
        resetPlayView();
    }

    /**
     * Pauses the video and leaves the views as they are after a tap during playback: the start
     * panel is shown and the button has the stop image.
     */
    public void pause() {
        goOnPlayOnPause();
        ll_start.setVisibility(View.VISIBLE);
        rl_touch_help.setVisibility(View.GONE);
        iv_start.setBackgroundResource(R.mipmap.stop);
    }

    private void resetPlayView() {
        if (isPlay()) {
            iv_start.setBackgroundResource(R.mipmap.video_play_parse);
        } else {
            iv_start.setBackgroundResource(R.mipmap.stop);
        }
    }

    /**
     * Idle counts as playing here, so before anything starts the button shows the same image it
     * shows during playback.
     */
    private boolean isPlay() {
        return state == STATE_PREPARING || state == STATE_PLAYING
                || state == STATE_IDLE;
    }

    @Override
    public void onAutoCompletion() {
        // 不执行默认的播放完成处理
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
    }
}
