/*
 * Plays one video full screen and reports viewing to the server through userVideoStatus. The
 * bundle supplies the URL and the two hour ids. When class_hour_id is non-empty, a single delayed
 * message fires one minute after init and reports a time one minute back. The player's completion
 * callback reports the current time. When system auto-rotate is on, an orientation listener
 * follows device rotation, and each resume broadcasts a control command.
 */
package com.example.teduparent.Ui.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.MyVideoPlayer;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoReadyActivity extends BaseActivity {
    private String TAG = "VideoReadyActivity";
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.video)
    MyVideoPlayer video;
    private String VideoUrl = "";
    private MyOrientoinListener myOrientoinListener;
    private String class_hour_id = "";
    private String course_hour_id = "";
    private SimpleDateFormat formatter;
    /**
     * Handles the one message posted in init; nothing posts it again, so it reports once. Example:
     * a message firing at 10:01:00 sends 10:00:00 in formatter's pattern. It does nothing once the
     * activity is finishing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                userVideoStatus(formatter.format(new Date(System.currentTimeMillis() - 1000 * 60)));
            }
            return false;
        }
    });

    @Override
    protected void onGetBundle(Bundle b) {
        VideoUrl = b.getString("VideoUrl", "");
        class_hour_id = b.getString("class_hour_id", "");
        course_hour_id = b.getString("course_hour_id", "");
    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_video_ready;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // formatter must exist before the handler or the completion listener can run, since both
        // use it.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Shows the player's bottom controls, then loads VideoUrl and starts it at once.
        video.bottomContainer.setVisibility(View.VISIBLE);
        video.setUp(VideoUrl, "");
        video.setVideoImageDisplayType(MyVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);
        video.startVideo();
        // On completion the current time is reported, whether or not class_hour_id is empty.
        video.setAutoCompletionListener(new MyVideoPlayer.AutoCompletionListener() {
            @Override
            public void AutoCompletion() {
                // 视频播放结束
                userVideoStatus(formatter.format(new Date(System.currentTimeMillis())));
            }
        });
        //第一次提交
        if (!class_hour_id.equals("")) {
            // The one-minute report is scheduled only for a non-empty class_hour_id; the handler
            // does not check the what value.
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 1000 * 60);
        }
        myOrientoinListener = new MyOrientoinListener(VideoReadyActivity.this);
        // Auto-rotate is read once; the listener is enabled only when the setting equals 1.
        boolean flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (flag) {
            myOrientoinListener.enable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on init having created the listener before the activity is destroyed.
        myOrientoinListener.disable();
        MyVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停播放的逻辑
        video.pause();
    }

    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    class MyOrientoinListener extends OrientationEventListener {
        public MyOrientoinListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // 获取当前屏幕方向
            int type = getResources().getConfiguration().orientation;
            if (((rotation >= 0) && (rotation < 45)) || (rotation > 315)) {
                // 设置竖屏
                if (type != Configuration.ORIENTATION_PORTRAIT && rotation != 9) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (((rotation > 225) && (rotation < 315))) {
                // 设置横屏
                if (type != Configuration.ORIENTATION_UNDEFINED) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    /**
     * Sends both ids, the fixed status "1", the session id and the given time; success is ignored,
     * and failures are only logged.
     */
    private void userVideoStatus(String startTimes) {
        LogUtil.e(TAG, "class_hour_id：" + class_hour_id);
        LogUtil.e(TAG, "course_hour_id：" + course_hour_id);
        Api.HOMEAPI.userVideoStatus(class_hour_id, course_hour_id, "1", Http.sessionId, startTimes).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto dto) {
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    @Override
    public void onResume() {
        // Every resume broadcasts the action MusicService.ACTTION_CONTROL with command 14.
        super.onResume();
        //向MusicService发送控制广播
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }
}
