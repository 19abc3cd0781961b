/*
 * Shows a music player screen that drives a separate MusicService purely through broadcasts: user
 * actions and seek-bar drags are sent as numbered commands on the "MusicService.ACTTION_CONTROL"
 * action, and two receivers listen for the service's status and progress broadcasts to update the
 * buttons, title, seek bar and loading spinner. On creation the activity reads the start index and
 * track list from its bundle, starts the service if it is not running, registers both receivers,
 * then fetches the list and picks which track to play in selet. Several fields are static, so the
 * track list, play mode, loading flag and last levels id outlive a single activity instance.
 */
package com.example.teduparent.Ui.Home;

import android.animation.ObjectAnimator;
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

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dialog.MusicListdialog;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.Music.MusicDtosCollector;
import com.example.teduparent.Music.MusicService;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Serverutils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicActivity extends BaseActivity {
    @BindView(R.id.seek_progress)
    SeekBar seekProgress;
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
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_music)
    CircleImageView ivMusic;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Static so the list type, track list and service intent stay visible after this activity is
     * recreated; onGetBundle overwrites type and musicDtos on each launch.
     */
    public static String type = "";
    public static List<MusicDto> musicDtos = new ArrayList<>();
    /**
     * Remembers the levels_id of the last launch that actually started playback, across activity
     * instances; selet compares it with the current instance's levels_id to decide whether
     * re-selecting the playing track should restart it.
     */
    private static String levelsId = "unknown"; // 可能是unknown,也可能是用户正常的levels_id

    // 是否正在加载
    private static boolean loading = false;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // -1 is kept when the caller gives no index, and is passed unchanged to selet after the
        // list loads.
        selected = bundle.getInt("index", -1);
        type = bundle.getString("type", "");
        musicDtos = (List<MusicDto>) bundle.getSerializable("data");
        levels_id = bundle.getString("levels_id", ""); // 可能是""或者是levels_id
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");

        // 默认为顺序播放
        if (modeMusic == 0) {
            GlideUtil.loadPicture(R.mipmap.shunxu2, ivMode);
        } else if (modeMusic == 1) {
            GlideUtil.loadPicture(R.mipmap.dan, ivMode);
        }

        GlideUtil.loadPicture(R.drawable.loading2, ivLoading);

        // 拖动进度条
        seekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The service is told about a seek only once the finger lifts, with command 11 and the
            // bar's position; the bar's max is the track duration set from the duration broadcast,
            // so the progress is in the same milliseconds the service reports.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intent intent = new Intent("MusicService.ACTTION_CONTROL");
                intent.putExtra("command", 11);
                intent.putExtra("seekBar_progress", seekBar.getProgress());
                sendBroadcast(intent);
            }
        });

        initAnimator();

        // The check uses the service's fully qualified class name as a string, so renaming or
        // moving MusicService needs this literal changed too.
        boolean isRunning = Serverutils.isServiceRunning(MusicActivity.this, "com.example.teduparent.Music.MusicService");
        intent = new Intent(this, MusicService.class);
        if (!isRunning) { // 如果没有启动服务,就启动服务
            startService(intent);
        }

        //设置广播接收者
        statusChangedReceiver = new StatusChangedReceiver();
        IntentFilter intentFilter = new IntentFilter("MusicService.ACTTION_UPDATE");
        registerReceiver(statusChangedReceiver, intentFilter);


        //设置广播接收者
        progressBarReceiver = new ProgressBarReceiver();
        IntentFilter intentFilter2 = new IntentFilter("MusicService.PROGRESS");
        registerReceiver(progressBarReceiver, intentFilter2);

        getData();
    }

    private ObjectAnimator mAnimator;

    private void initAnimator() {
        // One full turn of the cover takes 20 seconds, repeats forever (-1) and restarts from 0
        // each turn with linear speed, so the spin looks continuous; sendBroadcastOnCommand
        // starts, pauses and resumes it in step with the commands it sends.
        mAnimator = ObjectAnimator.ofFloat(ivMusic, "rotation", 0, 360);
        mAnimator.setDuration(20000);
        mAnimator.setRepeatCount(-1);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
    }


    @Override
    public void onResume() {
        super.onResume();

        // intent is static and set in init, so this only starts the service when that field was
        // never set.
        if (intent == null) {
            intent = new Intent(this, MusicService.class);
            startService(intent);
        }

        // 更新播放状态
        sendBroadcastOnCommand(14);

        // 判断是否拥有悬浮窗权限
        if (MusicService.add == 0) {
            // The overlay check is posted with a 100 ms delay to the handler below rather than run
            // inline.
            Message message = Message.obtain();
            handler.sendMessageDelayed(message, 100);
        }

        if (loading) { // 加载中
            ivLoading.setVisibility(View.VISIBLE);
            seekProgress.setProgress(0);
            // The leading spaces pad the time text the same way ProgressBarReceiver does.
            tvCurrent.setText("     " + durationToString(0));
        } else {
            ivLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The query map and its md5 sign are built from key-sorted pairs joined as key=value with "&",
     * the trailing "&" dropped and a key appended; the request itself passes the session id, type,
     * page 1 and 128 items per page.
     */
    private void getData() {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";

        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("perPage", 128 + "");
        map.put("page", 1 + "");
        map.put("type", type);

        String sitStr = "";
        Map<String, String> sortMap = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            sitStr = sitStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        sitStr = sitStr.substring(0, sitStr.length() - 1) + "YOUR_MD5_KEY";
        String sign = Util.md5Decode32(sitStr);


        Api.HOMEAPI.getMusicList(Http.sessionId, type, 1 + "", 128 + "").enqueue(new CallBack<List<MusicDto>>() {
            @Override
            public void success(List<MusicDto> data) {
                // The shared collector is cleared and refilled from the list given in the bundle,
                // so every screen reading MusicDtosCollector sees the same tracks; when that list
                // is null the collector keeps its previous contents.
                if (musicDtos != null) {
                    MusicDtosCollector.clearAll(); // 使用共享的一份数据
                    for (int i = 0; i < musicDtos.size(); i++) {
                        MusicDtosCollector.addMusicDto(musicDtos.get(i));
                    }
                }
                // selet may change current_number, so the title, learner count and cover are read
                // only after it returns.
                selet(selected);
                setTitle(MusicDtosCollector.getMusicDto(current_number).getName());
                tvNum.setText("学习人数 " + MusicDtosCollector.getMusicDto(current_number).getStudy_num() + "人");

                GlideUtil.loadPicture(MusicDtosCollector.getMusicDto(current_number).getImg(), ivMusic);
            }

            @Override
            public void fail(String errorCode, String message) {
                showToast(message);
            }
        });
    }

    private String TAG = "MusicActivity";
    public static int modeMusic;
    public static int state; // 0是暂停状态,1是播放状态
    // 自定义广播接收者
    private StatusChangedReceiver statusChangedReceiver = null;
    private ProgressBarReceiver progressBarReceiver = null;

    private int duration;
    private int current_number;
    private int current_status = 2;
    private int current_progress = 0;
    public static Intent intent;
    private int selected = -1;
    private int current_PlayMode;
    private String levels_id = ""; // 可能是""或者是实际值

    // 延迟检查悬浮窗权限
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Settings.canDrawOverlays(MusicActivity.this)) {
                // 已经有权限了,直接开启悬浮窗
                LogUtil.e(TAG, "拥有悬浮窗权限了");
                // Command 12 is sent whenever overlay permission is already present;
                // onActivityResult sends the same command once the user grants it.
                sendBroadcastOnCommand(12);
            } else {
                // 用户尚未授权,需要引导用户手动授权
                showOpenPermissionDialog();
            }
        }
    };


    /**
     * Decides whether picking a track should start it, resume it or leave the service alone, from
     * the service's current status and track index. For example, with the service paused (status
     * 1) on track 3 and index 3 picked, it only sends resume (3); picking index 5 instead sets
     * current_number to 5 and sends play (0) with that number.
     */
    private void selet(int selected_index) {
        current_status = MusicService.getCurrent_status();
        current_number = MusicService.getCurrent_number();

        if (current_status == 0) {
            if (current_number == selected_index) { // 播放状态,点击的依然是这首音乐
                // While the same track is already playing, playback restarts only when this launch
                // came from a different levels_id than the one last recorded; otherwise the screen
                // just follows the service.
                if (!levelsId.equals(levels_id)) { // 如果service的levels_id和点过来的levels_id不相等,则播放点过来的音乐,否则跟着service走
                    sendBroadcastOnCommand(0);
                    levelsId = levels_id;
                }
            } else { // 播放状态,但是点击的是别的音乐,需要播放点击返回的音乐
                current_number = selected_index;
                sendBroadcastOnCommand(0);
                levelsId = levels_id;
            }
        } else if (current_status == 1) {
            if (current_number == selected_index) { // 处于暂停状态,但是点击的依然是这首音乐
                sendBroadcastOnCommand(3);
                mAnimator.start();
            } else { // 处于暂停状态,点击的是其他音乐,需要播放点击返回的音乐
                current_number = selected_index;
                sendBroadcastOnCommand(0);
                levelsId = levels_id;
            }
        } else { // 其他状态,直接播放点击的音乐
            current_number = selected_index;
            sendBroadcastOnCommand(0);
            levelsId = levels_id;
        }
    }


    /**
     * This local intent hides the static intent field, which holds the service-start intent.
     */
    @OnClick({R.id.iv_mode, R.id.iv_pre, R.id.iv_control, R.id.iv_next, R.id.iv_list})
    public void onViewClicked(View view) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");

        switch (view.getId()) {
            case R.id.iv_mode: // 设置播放模式
                if (modeMusic == 0) { // 说明之前为顺序播放,点击之后切换为单曲循环
                    modeMusic = 1;
                    GlideUtil.loadPicture(R.mipmap.dan, ivMode);
                    intent.putExtra("command", 9);
                    MusicActivity.this.sendBroadcast(intent);
                } else if (modeMusic == 1) { // 说明之前为单曲循环,点击之后切换为顺序播放
                    modeMusic = 0;
                    GlideUtil.loadPicture(R.mipmap.shunxu2, ivMode);
                    intent.putExtra("command", 8);
                    MusicActivity.this.sendBroadcast(intent);
                }
                break;
            case R.id.iv_pre: // 切换上一首
                sendBroadcastOnCommand(4);
                break;
            case R.id.iv_control: // 改变音乐状态,暂停或者播放
                // current_status is kept up to date by StatusChangedReceiver, so the command
                // chosen here reflects the service's last reported state; a stopped or completed
                // state with another value sends nothing.
                switch (current_status) {
                    case 0: // 当前正在播放,需要暂停播放
                        Log.w("SearchDetailActivity", "发送暂停命令");
                        sendBroadcastOnCommand(1);
                        break;
                    case 1: // 当前是暂停的状态,需要继续播放
                        Log.w("SearchDetailActivity", "发送恢复命令");
                        sendBroadcastOnCommand(3);
                        break;
                    case 2: // 初始状态
                        Log.w("SearchDetailActivity", "发送播放命令");
                        sendBroadcastOnCommand(0);
                        break;
                    default:
                        Log.w("SearchDetailActivity", "什么命令也不发送");
                        break;
                }
                break;
            case R.id.iv_next: // 切换下一首
                sendBroadcastOnCommand(5);
                break;
            case R.id.iv_list: // 弹出选择音乐对话框
                // The dialog gets the shared list and the current index for highlighting; a pick
                // goes through selet, so the same play/resume rules as a launch apply.
                new MusicListdialog(MusicActivity.this, MusicDtosCollector.getMusicDtosList(), current_number, new MusicListdialog.OnClick() {
                    @Override
                    public void onClick(int selected_number) {
                        selet(selected_number);
                    }
                }).show();
                break;
        }
    }

    /**
     * 封装的发布指令的代码,在5中地方都要用,初次播放,暂停,回复暂停,切换上一首,切换下一首
     */
    private void sendBroadcastOnCommand(int command) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", command);
        // Only command 0 carries a "number" extra, since the service must be told which track to
        // play; for previous and next (4, 5) it chooses the track itself, and the cover animation
        // is started, paused or resumed to match.
        switch (command) {
            case 0: // 需要加number的命令
                mAnimator.start();
                intent.putExtra("number", current_number);
                break;
            case 4:
            case 5:
                mAnimator.start();
                break;
            case 1:
                mAnimator.pause();
                break;
            case 3:
                mAnimator.resume();
                break;
            default:
                break;
        }
        MusicActivity.this.sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one used by showOpenPermissionDialog, so this handles the return
        // from the overlay settings screen.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    showToast("授权悬浮窗失败");
                } else {
                    showToast("授权悬浮窗成功");
                    sendBroadcastOnCommand(12);
                }
            }
        }
    }

    private AlertDialog.Builder builder;

    private void showOpenPermissionDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("没有悬浮窗权限");
        builder.setMessage("前往打开悬浮窗权限吗？");
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            // The settings screen is opened for this app's own package, and its result comes back
            // to onActivityResult with request code 0.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.example.teduparent"));
            startActivityForResult(intent, 0);
        });
        builder.setNegativeButton(android.R.string.cancel, ((dialog, which) -> dialog.dismiss()));
        builder.show();
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_music;
    }

    /**
     * Turns milliseconds into a mm:ss string with zero padding; for 125000 ms it divides to 125 s,
     * giving 2 minutes and 5 seconds and so "02:05". Sub-second parts are dropped, and 100 minutes
     * or more print three minute digits.
     */
    public String durationToString(int duration) {
        duration /= 1000;
        int minute = duration / 60;
        int second = duration % 60;
        StringBuilder durationBuilder = new StringBuilder();
        if (minute < 10) {
            durationBuilder.append(0);
        }
        durationBuilder.append(minute);
        durationBuilder.append(':');
        if (second < 10) {
            durationBuilder.append(0);
        }
        durationBuilder.append(second);
        return durationBuilder.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.e(TAG, "进入onDestroy");
        // The null checks cover a destroy before init finished registering both receivers.
        if (progressBarReceiver != null) {
            unregisterReceiver(progressBarReceiver);
        }
        if (statusChangedReceiver != null) {
            unregisterReceiver(statusChangedReceiver);
        }
    }

    class ProgressBarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "content" extra tells which kind of progress update arrived; a missing extra
            // reads as 0 and matches no case, so it is ignored.
            int content = intent.getIntExtra("content", 0);
            switch (content) {
                case 45: // 切换结束
                    ivLoading.setVisibility(View.GONE);
                    loading = false;
                    break;
                case 46: // 切换开始
                    // A track switch zeroes the bar and time text and shows the spinner until the
                    // matching end-of-switch (45) arrives.
                    seekProgress.setProgress(0);
                    tvCurrent.setText("     " + durationToString(0));

                    ivLoading.setVisibility(View.VISIBLE);
                    loading = true;
                    break;
                case 5: // 具体播放的时间
                    duration = intent.getIntExtra("duration", 0);
                    // The bar's maximum becomes the track length in milliseconds, so later
                    // progress values (content 4) and seeks share that scale.
                    seekProgress.setMax(duration);
                    tvDuration.setText(durationToString(duration) + "      ");
                    break;
                case 4: // 播放的实时进度
                    current_progress = intent.getIntExtra("current_progress", 0);
                    seekProgress.setProgress(current_progress);
                    tvCurrent.setText("     " + durationToString(current_progress));
                    break;
            }
        }
    }

    class StatusChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "status" extra reads as -1 and is still stored as current_status, which
            // makes the play button send nothing until a real status arrives.
            int status = intent.getIntExtra("status", -1);
            if (status != 6) { // 状态为6时不更新当前状态
                current_status = status;
            }
            switch (status) {
                case 2:
                    LogUtil.e(TAG, "STATUS_STOPPED");
                    break;
                case 0:
                    LogUtil.e(TAG, "STATUS_PLAYING");
                    GlideUtil.loadPicture(R.mipmap.zanting2, ivControl);

                    // The playing track index is re-read from the service, because next, previous
                    // or auto-advance can change it without this screen choosing it.
                    current_number = MusicService.getCurrent_number();
                    setTitle(MusicDtosCollector.getMusicDto(current_number).getName());
                    tvNum.setText("学习人数 " + MusicDtosCollector.getMusicDto(current_number).getStudy_num() + "人");

                    GlideUtil.loadPicture(MusicDtosCollector.getMusicDto(current_number).getImg(), ivMusic);
                    // state is the reverse of the service codes: 1 here means playing and 0 means
                    // paused, while current_status uses 0 for playing and 1 for paused.
                    state = 1;
                    break;
                case 1:
                    LogUtil.e(TAG, "STATUS_PAUSED");
                    GlideUtil.loadPicture(R.mipmap.bofang2, ivControl);
                    state = 0;
                    break;
                case 3:
                    LogUtil.e(TAG, "STATUS_COMPLETED");
                    break;
            }

        }
    }


}
