/*
 * Shows one audio item in a player screen and controls a separate MusicService only through
 * broadcasts. User actions become "MusicService.ACTTION_CONTROL" intents that carry an integer
 * command. Two receivers listen for status changes on "MusicService.ACTTION_UPDATE" and for
 * position, length and loading updates on "MusicService.PROGRESS". init starts the service if it
 * is not running and registers both receivers; one second later getData loads the passed item into
 * MusicDtosCollector, and selet chooses to play, resume or leave playback alone. The cover rotates
 * with an ObjectAnimator that is started, paused and resumed together with the commands sent, and
 * static fields keep the last list id and loading flag for later instances.
 */
package com.example.teduparent.Ui.Home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.Music.MusicDtosCollector;
import com.example.teduparent.Music.MusicService;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Serverutils;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

public class MusicActivity2 extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_music)
    CircleImageView ivMusic;
    @BindView(R.id.seek_progress)
    SeekBar seekProgress;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private String TAG = "MusicActivity2";
    private StatusChangedReceiver statusChangedReceiver = null;
    private ProgressBarReceiver progressBarReceiver = null;
    /**
     * Last status known to this screen: 0 playing, 1 paused, 2 the starting value, and -1 when a
     * status broadcast lacks its extra; onViewClicked picks the control command from it.
     */
    private int current_status = 2;  //当前状态
    /**
     * Index sent with the play command (0); selet and a status-0 broadcast refresh it from
     * MusicService.
     */
    private int current_number;//当前播放歌曲的标号
    private int current_progress = 0;
    /**
     * Taken from the "duration" extra and used as the seek bar maximum, so bar progress and the
     * position sent with command 11 share its unit; durationToString reads it as milliseconds.
     */
    private int duration; //歌曲总时长
    private int current_PlayMode;//当前播放模式
    /**
     * Set to 1 on status 0 and to 0 on status 1, the reverse of the status numbering.
     */
    public static int state;
    /**
     * Static, so onResume starts the service again only when no instance has assigned it yet.
     */
    public static Intent intent;
    /**
     * Read only in init: 0 loads the shunxu2 icon, 1 loads dan, and any other value leaves ivMode
     * unchanged.
     */
    public static int modeMusic;
    /**
     * Stays -1 when the bundle has no "index", and selet then uses -1 as the item number.
     */
    private int selected = -1;
    private String levels_id = "";
    private ObjectAnimator mAnimator;
    /**
     * Static, so it outlives this screen; starting as "unknown" makes the first selet treat any
     * levels_id other than that as a new list.
     */
    private static String levelsId = "unknown";//记录页面关闭前的列表
    /**
     * Static copy of the last loading state set by codes 45 and 46, so onResume can restore the
     * spinner in an instance that never received that broadcast.
     */
    private static boolean loading;//记录页面关闭前的加载状态

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getData and the status receiver dereference musicDtos, so "data" must hold a MusicDto.
        selected = bundle.getInt("index", -1);
        musicDtos = (MusicDto) bundle.getSerializable("data");
        levels_id = bundle.getString("levels_id", "");
    }

    @Override
    protected void init(Bundle bundle) {
        setStatusBarColor("#ffffff");
        if (modeMusic == 0) {
            GlideUtil.loadPicture(R.mipmap.shunxu2, ivMode);
        } else if (modeMusic == 1) {
            GlideUtil.loadPicture(R.mipmap.dan, ivMode);
        }
        GlideUtil.loadPicture(R.drawable.loading2, ivLoading);
        // Only releasing a drag sends a seek (command 11 with the bar position), so each gesture
        // produces one seek; progress set by ProgressBarReceiver sends nothing.
        seekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intent intent = new Intent("MusicService.ACTTION_CONTROL");
                intent.putExtra("command", 11);
                intent.putExtra("seekBar_progress", seekBar.getProgress());
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

        //初始化动画
        initAnimator();

        // The service starts only when it is not running, but intent is assigned either way, so
        // onResume then finds it non-null.
        boolean isServiceRunning = Serverutils.isServiceRunning(this, "com.example.teduparent.Music.MusicService");
        intent = new Intent(this, MusicService.class);
        if (!isServiceRunning) {
            //启动后台播放音乐的服务
            startService(intent);
        }

        //动态注册广播接收器
        statusChangedReceiver = new StatusChangedReceiver();
        // The IntentFilter matches the action string exactly; both receivers stay registered until
        // onDestroy.
        IntentFilter filter_control = new IntentFilter("MusicService.ACTTION_UPDATE");
        registerReceiver(statusChangedReceiver, filter_control);

        progressBarReceiver = new ProgressBarReceiver();
        IntentFilter filter_sendtime = new IntentFilter("MusicService.PROGRESS");
        registerReceiver(progressBarReceiver, filter_sendtime);

        // Runs once on the main thread after 1000 ms. A posted Runnable bypasses handleMessage, so
        // it does not trigger the overlay check, and onDestroy removes it if the screen closes
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1000);
    }

    private void initAnimator() {
        // One full turn every 20000 ms, linear and repeating without end, gives a steady 18
        // degrees per second; the animator is only built here and is started by selet or
        // sendBroadcastOnCommand.
        mAnimator = ObjectAnimator.ofFloat(ivMusic, "rotation", 0f, 360f);
        mAnimator.setDuration(20000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (intent == null) {
            intent = new Intent(MusicActivity2.this, MusicService.class);
            startService(intent);
        }
        sendBroadcastOnCommand(14);

        // With MusicService.add at 0, message 1 is queued for 100 ms later; handleMessage then
        // sends command 12 or asks for the overlay permission, and onPause removes the message if
        // the screen leaves first.
        if (MusicService.add == 0) {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessageDelayed(message, 100);
        }
        //初始加载状态
        if (loading) {
            ivLoading.setVisibility(View.VISIBLE);
            seekProgress.setProgress(0);
            tvCurrent.setText("     " + durationToString(0));
        } else {
            ivLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending overlay check, then sends pause (command 1), which also pauses the
        // rotation, so playback pauses whenever this screen leaves the foreground.
        handler.removeMessages(1);
        sendBroadcastOnCommand(1);
    }

    private void getData() {
        // INVISIBLE hides the list, next, previous and mode buttons but keeps their space in the
        // layout. Command 9 goes out first, then the collector is reset to hold only this item,
        // and only then does selet act.
        ivList.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
        ivPre.setVisibility(View.INVISIBLE);
        ivMode.setVisibility(View.INVISIBLE);
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 9);
        sendBroadcast(intent);
        MusicDtosCollector.clearAll();
        MusicDtosCollector.addMusicDto(musicDtos);
        selet(selected);
        setTitle(musicDtos.getName());
        tvNum.setText("学习人数 " + musicDtos.getStudy_num() + "人");
        GlideUtil.loadPicture(musicDtos.getImg(), ivMusic);
    }

    private MusicDto musicDtos = null;

    /**
     * 配置点击音频后是否重新播放
     * current_status: status 表示当前的状态
     * current_number: number 表示之前放过的歌曲
     * number: 表示真实的歌曲
     */
    private void selet(int number) {
        // Decides between restart, resume or nothing. Playing the same index: restart only when
        // levels_id differs from the remembered list. Paused on the same index of the same list:
        // resume. Any other
        // case: play number.
        current_status = MusicService.getCurrent_status();
        current_number = MusicService.getCurrent_number();
        // Example: paused (1) on index 2 of list A; reopening index 2 of list A sends resume (3),
        // while index 3, or any index of list B, sends play (0) with the new index. Status 2, -1
        // or any other value plays.
        if (current_status == 0) {
            if (current_number == number) {
                if (!levelsId.equals(levels_id)) {
                    sendBroadcastOnCommand(0);
                    // levelsId is also updated after every choice below.
                    levelsId = levels_id;
                }
            } else {
                current_number = number;
                sendBroadcastOnCommand(0);
            }
        } else if (current_status == 1) {
            if (current_number == number && levelsId.equals(levels_id)) {
                sendBroadcastOnCommand(3);
                mAnimator.start();
            } else {
                current_number = number;
                sendBroadcastOnCommand(0);
            }
        } else {
            current_number = number;
            sendBroadcastOnCommand(0);
        }
        levelsId = levels_id;
    }

    @OnClick({R.id.iv_next, R.id.iv_pre, R.id.iv_control, R.id.iv_list, R.id.iv_mode})
    public void onViewClicked(View view) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        switch (view.getId()) {
            case R.id.iv_next:
                //点击下一首
                sendBroadcastOnCommand(5);
                break;
            case R.id.iv_pre:
                //点击上一首
                sendBroadcastOnCommand(4);
                break;
            case R.id.iv_control:
                //点击暂停/播放
                switch (current_status) {
                    case 0:
                        Log.w("SearchDetailActivity", "发送暂停命令");
                        sendBroadcastOnCommand(1);
                        break;
                    case 1:
                        Log.w("SearchDetailActivity", "发送恢复命令");
                        sendBroadcastOnCommand(3);
                        break;
                    case 2:
                        Log.w("SearchDetailActivity", "发送播放命令");
                        sendBroadcastOnCommand(0);
                        break;
                    default:
                        Log.w("SearchDetailActivity", "什么命令也不发送");
                        break;

                }
                break;
        }
    }

    /**
     * 发送控制命令（n）
     * command = 0; 播放
     * command = 1; 暂停
     * command = 3; 恢复
     * command = 4; 上一首
     * command = 5; 下一首
     */
    private void sendBroadcastOnCommand(int command) {
        // Only play (0) carries "number", read from current_number, so that field must be set
        // before the call. start restarts the rotation from 0 degrees for play, previous and next;
        // pause and resume keep the angle; commands such as 9, 12 or 14 leave it alone.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", command);
        switch (command) {
            case 0:
                mAnimator.start();
                intent.putExtra("number", current_number);
                break;
            case 1:
                mAnimator.pause();
                break;
            case 3:
                mAnimator.resume();
                break;
            case 4:
                mAnimator.start();
                break;
            case 5:
                mAnimator.start();
                break;
            default:
                break;
        }
        sendBroadcast(intent);   //发送广播，传递相应的命令
    }

    //播放进度广播接收器
    class ProgressBarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // "content" picks which extra is meaningful: 4 carries the position, 5 the total
            // length, 45 ends loading and 46 starts it; 0, the default when the extra is missing,
            // and any other code change nothing.
            int repeat = intent.getIntExtra("content", 0);
            switch (repeat) {
                case 4:
                    current_progress = intent.getIntExtra("current_progress", 0);
                    seekProgress.setProgress(current_progress);
                    tvCurrent.setText("     " + durationToString(current_progress));
                    break;
                case 5:
                    duration = intent.getIntExtra("duration", 0);
                    // Since the max comes from the same unit as current_progress, a duration of
                    // 90000 shows as 01:30 and the thumb reaches the end when the position equals
                    // it.
                    seekProgress.setMax(duration);
                    tvDuration.setText(durationToString(duration) + "      ");
                    break;
                case 45:
                    ivLoading.setVisibility(View.GONE);
                    loading = false;
                    break;
                case 46:
                    // Loading resets the shown position to 00:00 and records the flag statically
                    // for onResume.
                    seekProgress.setProgress(0);
                    tvCurrent.setText("     " + durationToString(0));
                    ivLoading.setVisibility(View.VISIBLE);
                    loading = true;
                    break;
            }
        }
    }

    //播放状态广播接收器
    class StatusChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is still stored; only status 6 leaves
            // current_status untouched.
            int status = intent.getIntExtra("status", -1);
            if (status != 6) {
                current_status = status;
            }
            switch (status) {
                case 0:  //播放
                    LogUtil.e(TAG, "STATUS_PLAYING");
                    GlideUtil.loadPicture(R.mipmap.zanting2, ivControl);
                    // Takes the index from the service, then redraws title, learner count and
                    // cover from musicDtos.
                    current_number = MusicService.getCurrent_number();
                    setTitle(musicDtos.getName());
                    tvNum.setText("学习人数 " + musicDtos.getStudy_num() + "人");
                    GlideUtil.loadPicture(musicDtos.getImg(), ivMusic);
                    state = 1;
                    break;
                case 1: //暂停
                    LogUtil.e(TAG, "STATUS_PAUSED");
                    GlideUtil.loadPicture(R.mipmap.bofang2, ivControl);
                    state = 0;
                    break;
                case 2:
                    LogUtil.e(TAG, "STATUS_STOPPED");
                    break;
                case 3: //完成
                    LogUtil.e(TAG, "STATUS_COMPLETED");
                    break;
                case 6:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one started by showOpenPermissionDialog; the check runs only on
        // API 23 and above, where Settings.canDrawOverlays exists.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showToast("授权悬浮窗失败");
            } else {
                showToast("授权悬浮窗成功");
                sendBroadcastOnCommand(12);
            }
        }
    }

    /**
     * Replaced by a new builder on every call to showOpenPermissionDialog.
     */
    private AlertDialog.Builder builder;
    //检查悬浮窗权限，没有则提示用户前往打开
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean overlays = Settings.canDrawOverlays(MusicActivity2.this);
            if (overlays) {
                LogUtil.e(TAG, "拥有悬浮窗权限了");
                sendBroadcastOnCommand(12);
            } else {
                showOpenPermissionDialog();
            }
        }
    };

    /**
     * 当没有悬浮窗权限的时候弹出提示咨询用户是否前往打开该权限
     */
    private void showOpenPermissionDialog() {
        // OK opens the system overlay settings for this package with request code 0 so
        // onActivityResult can check again; Cancel only closes, and the next onResume with
        // MusicService.add at 0 asks again.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("没有悬浮窗权限");
        builder.setMessage("前往打开悬浮窗权限吗？");
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.example.teduparent"));
            startActivityForResult(intent, 0);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();


    }

    // 将毫秒数格式化为"##:##"的字符串
    public String durationToString(int duration) {
        int minute;
        int second;

        // Integer division truncates: 125999 ms becomes 125 s, minute 2 and second 5, giving
        // "02:05". Minutes above 99 are printed in full, so 6000000 ms gives "100:00".
        duration /= 1000;
        minute = duration / 60;
        second = duration % 60;

        StringBuilder durationString = new StringBuilder();
        if (minute < 10) durationString.append(0);
        durationString.append(minute).append(':');
        if (second < 10) durationString.append(0);
        durationString.append(second);

        return durationString.toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "进入onDestroy");
        // Clears the delayed getData Runnable and any pending overlay message before the receivers
        // are removed; the null checks cover a destroy that happens before init registered them.
        handler.removeCallbacksAndMessages(null);
        if (progressBarReceiver != null) unregisterReceiver(progressBarReceiver);
        if (statusChangedReceiver != null) unregisterReceiver(statusChangedReceiver);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_music2;
    }
}
