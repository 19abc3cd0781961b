/*
 * A JzvdStd video player with its own play/pause controls: a full-size touch overlay and a centre
 * start button inside a start panel. Both click handlers branch on the player state, then call
 * resetPlayView to pick the button icon. isPlay treats preparing, playing and idle as playing.
 * When playback completes, the player forwards only to an optional listener.
 */
package com.example.teduparent.Ui.Auth.jiaoziVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.teduparent.R;

import cn.jzvd.JzvdStd;

public class MyVideoPlayer extends JzvdStd {
    AutoCompletionListener autoCompletionListener;
    private Context context;

    public RelativeLayout rl_touch_help;
    private LinearLayout ll_start;
    private ImageView iv_start;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does not call super, so the base completion handling is replaced by the listener call, and
     * nothing happens when no listener is set.
     */
    @Override
    public void onAutoCompletion() {
        if (autoCompletionListener != null) {
            autoCompletionListener.AutoCompletion();
        }
    }

    public void setAutoCompletionListener(AutoCompletionListener autoCompletionListener) {
        this.autoCompletionListener = autoCompletionListener;
    }

    public interface AutoCompletionListener {
        void AutoCompletion();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These views must exist in the player layout; the click listeners below dereference them
        // without checks.
        rl_touch_help = findViewById(R.id.rl_touch_help);
        ll_start = findViewById(R.id.ll_start);
        iv_start = findViewById(R.id.iv_start);

        resetPlayView();

        //暂停覆盖层点击
        rl_touch_help.setOnClickListener(v -> {
            // Tapping the overlay during playback pauses and swaps the overlay for the start
            // panel. Preparing or idle also count as playing in isPlay, so they pause too. Pause
            // resumes, and any other state starts the video.
            if (state == STATE_PLAYING) { //状态4：暂停并显示开始按钮
                goOnPlayOnPause();
                ll_start.setVisibility(VISIBLE);
                rl_touch_help.setVisibility(GONE);
            } else {
                //如果正在播放
                if (isPlay()) {
                    //点击后就立即变成暂停图片
                    goOnPlayOnPause();
                } else {//非播放状态
                    //暂停状态，点击继续播放
                    if (state == STATE_PAUSE) {
                        goOnPlayOnResume();
                    } else {
                        //点击后就立即变成开始播放图片
                        startVideo();
                    }
                }
            }
            // Runs after every branch so the icon matches the new state.
            resetPlayView();
        });

        //暂停中心键点击
        iv_start.setOnClickListener(v -> {
            // Pausing here leaves the start panel visible. Otherwise the panel hides, the overlay
            // returns, and playback resumes from pause or starts fresh.
            if (isPlay()) {
                //点击后就立即变成暂停图片
                goOnPlayOnPause();
            } else {
                //点击后就立即变成开始播放图片
                ll_start.setVisibility(GONE);
                rl_touch_help.setVisibility(VISIBLE);
                //如果视频暂停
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
        if (screen == SCREEN_FULLSCREEN) {
            // In fullscreen, a new fullscreen MyVideoPlayer opens with the same data source. This
            // instance is only marked preparing and keeps its start panel.
            startFullscreenDirectly(context, MyVideoPlayer.class, jzDataSource);
            //first state
            onStatePreparing();
            ll_start.setVisibility(VISIBLE);
        } else {
            super.startVideo();
            ll_start.setVisibility(GONE);
        }
        resetPlayView();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Unlike the click handlers, this always shows the stop icon rather than deriving it from
        // the state.
        goOnPlayOnPause();
        ll_start.setVisibility(VISIBLE);
        rl_touch_help.setVisibility(GONE);
        //点击后就立即变成暂停图片
        iv_start.setBackgroundResource(R.mipmap.stop);
    }

    private void resetPlayView() {
        //如果正在播放
        if (isPlay()) {
            //点击后就立即变成暂停图片
            iv_start.setBackgroundResource(R.mipmap.video_play_parse);
        } else {
            //点击后就立即变成开始播放图片
            iv_start.setBackgroundResource(R.mipmap.stop);
        }
    }

    //状态 1、4、-1 视为播放中
    private boolean isPlay() {
        // Idle counts as playing, so a tap in that state pauses instead of starting.
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_IDLE;
    }
}
