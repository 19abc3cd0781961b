/*
 * Runs a landscape live-class screen for one participant. It fetches the class details, then
 * brings up TRTC video, IM group messaging and an interactive whiteboard in sequence, retrying
 * each stage after a delay through the handler. Once the board is ready, classroom control arrives
 * as IM text commands shaped like code:NNNNN:..., and onImReceive sends each one to a helper.
 * Those helpers toggle mic, PPT and video indicators, change trophy counts with a fly-in
 * animation, move video into floating windows over the board, or reorder the student cards. Eight
 * fixed student slots are addressed by a student's index in StudentList, and end() leaves the
 * group and room, releases the board and sound player, and finishes the activity.
 */
package com.example.teduparent.Ui.Course;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Path;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.BroadcastReceiver.OnImReceiveListener;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dialog.WaitDialog;
import com.example.teduparent.Dialog.XiakeDialog;
import com.example.teduparent.Dto.BoardDto;
import com.example.teduparent.Dto.ClassInfoDto;
import com.example.teduparent.Dto.StudentDto;
import com.example.teduparent.Dto.StudentQuanxianDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click listener (only the back button is wired), as the IM receive listener
 * registered with the application, and as the EasyPermissions callback target, so that startup can
 * resume in initVideo once the camera and storage permissions are granted.
 */
public class CourseMonitorActivity extends BaseActivity implements View.OnClickListener, OnImReceiveListener, EasyPermissions.PermissionCallbacks {

/**
 * Set to true only inside onTEBInit. Until then onImReceive drops every incoming message, and each
 * handler message 2 calls InitBoard again, which re-posts message 2, so board initialisation
 * repeats every two seconds until one attempt succeeds.
 */
private boolean Board=false;
    /**
     * rlControl hosts the floating video windows. Its width and height turn the percentage
     * positions into pixels, and its first layout pass triggers initLocation. rlGif only holds the
     * temporary trophy animation views that runGif adds and later removes.
     */
    private RelativeLayout rlControl, rlGif;
    //房间号
    private String RoomId;
    /**
     * AppId, UserName and UserSign are copied from the class-info response in getData, and
     * InitBoard uses them to build the whiteboard auth parameters.
     */
    private int AppId;
    private String UserName;
    private String UserSign;
    /**
     * Filled in getData from the StudentList entry whose user id matches this device's own id; it
     * is only passed along to the event logging calls.
     */
    private String ChildrenId;
    //老师视频模块
    private TXCloudVideoView txCloudVideoView;

    //老师名称
    private TextView tv_Teacher;

    //学生视频模块
    private TXCloudVideoView video_stud01, video_stud02, video_stud03, video_stud04, video_stud05, video_stud06, video_stud07, video_stud08;
    //学生姓名
    private TextView tv_stud01, tv_stud02, tv_stud03, tv_stud04, tv_stud05, tv_stud06, tv_stud07, tv_stud08;

    //禁麦图片
    private ImageView ivJinmai01, ivJinmai02, ivJinmai03, ivJinmai04, ivJinmai05, ivJinmai06, ivJinmai07, ivJinmai08;
    //禁止互动
    private ImageView ivJinppt01, ivJinppt02, ivJinppt03, ivJinppt04, ivJinppt05, ivJinppt06, ivJinppt07, ivJinppt08;
    //奖杯
    private TextView tv_Num01, tv_Num02, tv_Num03, tv_Num04, tv_Num05, tv_Num06, tv_Num07, tv_Num08;

    /**
     * One trophy row per slot; a row is hidden when its count is "0" in reUI, or when a decrement
     * starts from "1".
     */
    private LinearLayout llJiangbei01, llJiangbei02, llJiangbei03, llJiangbei04, llJiangbei05, llJiangbei06, llJiangbei07, llJiangbei08;


    //禁视频时的背景
    private ImageView ivBlack, ivBlack01, ivBlack02, ivBlack03, ivBlack04, ivBlack05, ivBlack06, ivBlack07, ivBlack08, ivBack;

    /**
     * Created in initVideo from the shared instance and null before that, which is why end()
     * checks it before exiting the room.
     */
    private TRTCCloud mTRTCCloud;
    /**
     * Kept as a field so that the delayed retry after a failed room entry can call enterRoom again
     * with the same parameters.
     */
    private TRTCCloudDef.TRTCParams trtcParams;
    /**
     * Stays null until the first successful getData. onResume uses that null to decide whether to
     * fetch again, and onPermissionsGranted passes this stored response to initVideo.
     */
    private ClassInfoDto classInfoDto;

    /**
     * A new controller is created on every InitBoard attempt, and the previous one is
     * uninitialised first, so only the latest attempt's callbacks stay live.
     */
    private TEduBoardController mBoard;
    private TEduBoardController.TEduBoardAuthParam authParam;
    private TEduBoardController.TEduBoardInitParam initParam;
    private FrameLayout boardViewContainer;
    /**
     * Both classHourId and sdkToken must be non-empty, or getData and getDataJjiangBei show a
     * toast and send no request.
     */
    private String classHourId = "";
    private String sdkToken = "";

    /**
     * Compared against stream and command user ids. A match routes video to the large teacher
     * view, and a leave by this id clears every floating student window.
     */
    private String TeacherId;
    /**
     * This device's own user id, taken from the response user_name. A command for this id moves
     * the local camera preview instead of a remote stream.
     */
    private String ChildrentencentId;
    /**
     * Set in getData only when a student id equals the ChildrentencentId held before that response
     * overwrites it, so nothing is recorded on the first fetch, when the field is still null.
     */
    private int locationUser;
    private String TAG = "CourseMonitorActivity";
    private TIMConversation timConversation;
    /**
     * Shown when the class-over command arrives. Its button and the auto-end handler message both
     * lead to end().
     */
    private XiakeDialog xiakeDialog;
    /**
     * Shown once per room: the Hawk flag keyed by RoomId stops it from reappearing on later polls
     * or later visits to the same room.
     */
    private WaitDialog waitDialog;
    /**
     * Only students with a non-empty user id are kept. Index 0–7 selects the fixed slot views
     * (video_studNN, cvNN, tv_NumNN and the rest); indices of 8 or more match no slot branch and
     * are ignored by the per-slot helpers.
     */
    private List<ClassInfoDto.StudentListBean> StudentList = new ArrayList<>();
    /**
     * Per-student trophy and permission rows from the class config request, matched to StudentList
     * by children id in reUI.
     */
    private List<StudentQuanxianDto> studentQuanxianDtoList = new ArrayList<>();
    private TIMManager timManager;
    /**
     * Set only after a successful IM login, so end() skips quitting the group when login never
     * completed.
     */
    private TIMGroupManager timGroupManager;

    //白板重试、下课、重新获取数据
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 retries the whiteboard and is cancelled by onTEBInit. Message 1 auto-ends
            // the class three seconds after the class-over command, but only if its dialog is
            // still open. Message 0 polls the class info while the teacher has not started. end()
            // clears all three.
            switch (msg.what) {
                case 2://初始化白板
                    if (!Board) {
                        InitBoard();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "fail and again");
                    }
                    break;
                case 1://下课
                    // If the dialog's own button already ran end(), the activity is finishing or
                    // the dialog is closed, so this check keeps end() from running twice.
                    if (!isFinishing() && xiakeDialog.isShowing()) {
                        xiakeDialog.dismiss();
                        end();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "auto_end");
                    }
                    break;
                case 0://获取数据
                    getData();
                    break;
            }
        }
    };
    /**
     * Teacher nickname from the class info, shown on the large teacher view and on the teacher's
     * floating window.
     */
    private String TeachNick;
    //学生视频窗口的原始屏幕坐标
    private List<String> video_studX = new ArrayList<>();
    /**
     * Screen pixel positions of the eight student video slots, stored as decimal strings and
     * indexed by slot. translation parses pairs of them to compute card offsets, so both lists
     * must hold eight entries before any ranking runs.
     */
    private List<String> video_studY = new ArrayList<>();

    /**
     * Starts at 5 so that the first poor-quality callback warns at once: 5 becomes 6, which is
     * more than 5. After a warning it is reset to 0, and the next warning needs six more
     * increments.
     */
    private int countNet = 5;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing extras give "", which makes the request methods show a toast instead of sending
        // a request without a class id.
        classHourId = bundle.getString("classHourId", "");
    }

    @Override
    protected int getViewId() {
        // Orientation and fullscreen are applied before the layout id is handed back, so the
        // screen is laid out in landscape from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_coursing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered before the early-return check, so this instance receives IM callbacks even on
        // that path; onImReceive ignores them all until Board becomes true.
        com.example.teduparent.App.MyApplication.setImReceiveListener(this);
        sdkToken = Http.sessionId;
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing instance was reused,
        // so this one closes without building views or joining any room.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishSimple();
            return;
        }
        // The swipe-back gesture is disabled, so the screen is left only through the back button
        // or the class-over dialog, and both of those call end().
        getSwipeBackLayout().setEnableGesture(false);
        initView();
        initMediaPlayer();

        // Screen coordinates are only meaningful after layout. The listener removes itself on its
        // first call, so initLocation records the slot positions exactly once, before any card has
        // been moved by the ranking animations.
        rlControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlControl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initLocation();
            }
        });
    }

    /**
     * Reuses one two-element array for every view, so each value is copied out as a string
     * straight away. Views are read in slot order 01 to 08, which makes a list index equal to a
     * slot index.
     */
    private void initLocation() {
        video_studX.clear();
        video_studY.clear();
        int[] location = new int[2];

        video_stud01.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud02.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud03.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud04.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud05.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud06.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud07.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");

        video_stud08.getLocationOnScreen(location);
        video_studX.add(location[0] + "");
        video_studY.add(location[1] + "");
    }

    private MediaPlayer mediaPlayer;

    private void initMediaPlayer() {
        // The player is prepared asynchronously from the bundled asset. Any failure is swallowed,
        // and the player is left unprepared for runGif to use.
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor fd = null;
        try {
            fd = getApplicationContext().getAssets().openFd("jiangbei.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        } finally {
            // The descriptor is closed as soon as setDataSource has returned; the player keeps its
            // own reference, so playback does not depend on this handle.
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched only while classInfoDto is still null, so returning to the screen after
        // a successful load does not restart the video, IM and board chain.
        if (!Util.isNetworkConnected(this)) {
            showToast("无网络状态！");
        } else if (classInfoDto == null) {
            getData();
        }
    }

    /**
     * Loads trophy counts and permission flags for the class and paints them through reUI. It is
     * called from onTEBInit, so the indicators are painted only once the board is ready.
     */
    private void getDataJjiangBei() {
        if (!classHourId.equals("") && !sdkToken.equals("")) {
            String time = System.currentTimeMillis() + "";
            Map<String, String> map = new HashMap<>();
            map.put("class_hour_id", classHourId);
            map.put("sdk_token", sdkToken);
            map.put("time", time);
            String linkString = "";
            // Parameters are sorted by key and joined as key=value pairs separated by "&". The
            // trailing "&" is cut before the salt is appended, so class_hour_id=7, sdk_token=t and
            // time=9 give class_hour_id=7&sdk_token=t&time=9 followed by the salt.
            Map<String, String> result = Util.sortByKeyAsc(map);
            for (Map.Entry<String, String> entry : result.entrySet()) {
                linkString += entry.getKey() + "=" + entry.getValue() + "&";
            }
            Util.md5Decode32(linkString.substring(0, linkString.length() - 1) + "YOUR_SIGN_SALT");
            // Only the class hour id and token go to the request. On success the list is replaced,
            // not appended to, so a repeated call does not duplicate rows before reUI runs.
            Api.COURSEAPI.getClassConfigList(classHourId, sdkToken).enqueue(new CallBack<List<StudentQuanxianDto>>() {
                @Override
                public void success(List<StudentQuanxianDto> response) {
                    studentQuanxianDtoList.clear();
                    studentQuanxianDtoList.addAll(response);
                    reUI();
                }

                @Override
                public void fail(String error_code, String error_msg) {
                    showToast("获取奖杯和权限信息失败：" + error_msg);
                }
            });
        } else {
            showToast("信息不完整，不能获取学生信息");
        }
    }

    //总UI更新
    private void reUI() {
        //奖杯UI
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // A student is matched to a config row by the second "_"-separated part of the user
            // id. For example, "s_42" yields "42", which is compared with children_id. An id
            // without an underscore throws ArrayIndexOutOfBoundsException here.
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
                        // A count of "0" hides the trophy row. Any other count only updates the
                        // number and leaves the row's visibility as it was.
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei01.setVisibility(View.GONE);
                        }
                        tv_Num01.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 1) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei02.setVisibility(View.GONE);
                        }
                        tv_Num02.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 2) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei03.setVisibility(View.GONE);
                        }
                        tv_Num03.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 3) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei04.setVisibility(View.GONE);
                        }
                        tv_Num04.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 4) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei05.setVisibility(View.GONE);
                        }
                        tv_Num05.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 5) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei06.setVisibility(View.GONE);
                        }
                        tv_Num06.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 6) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei07.setVisibility(View.GONE);
                        }
                        tv_Num07.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 7) {
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei08.setVisibility(View.GONE);
                        }
                        tv_Num08.setText(studentQuanxianDtoList.get(i).getTrophy());
                    }
                }
            }
        }

        //ppt权限UI
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
                        // A flag of "1" shows this slot's PPT icon, the same icon kaippt shows and
                        // jinppt hides. Other values leave the icon as it is.
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt01.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 1) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt02.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 2) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt03.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 3) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt04.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 4) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt05.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 5) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt06.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 6) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt07.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 7) {
                        if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                            ivJinppt08.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        //麦克风UI
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
                        // A flag of "0" shows the muted-mic icon, matching what jinmai does. Other
                        // values leave the icon untouched.
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai01.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 1) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai02.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 2) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai03.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 3) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai04.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 4) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai05.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 5) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai06.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 6) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai07.setVisibility(View.VISIBLE);
                        }
                    } else if (j == 7) {
                        if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                            ivJinmai08.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        //Video的UI
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    // Every branch here does the same thing: for the first eight config rows, a
                    // matched student with is_video "0" has video blocked through jinshiping,
                    // using that student's user id.
                    if (i == 0) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 1) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 2) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 3) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 4) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 5) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 6) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    } else if (i == 7) {
                        if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                            jinshiping(StudentList.get(j).getTencent_user_id());
                        }
                    }
                }
            }
        }
    }

    /**
     * 1、初始化白板接口 2、添加init回调
     */
    private void InitBoard() {
        // Each attempt is logged, and the first thing it does is uninitialise the controller from
        // the previous attempt, so stale board instances do not pile up across the two-second
        // retries.
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "init");
        LogUtil.e(TAG, "初始化白板中");
        //释放旧的白板
        if (mBoard != null) {
            mBoard.uninit();
        }
        // Authenticates with the app id, user name and signature from the class info, so getData
        // must have succeeded before this runs.
        authParam = new TEduBoardController.TEduBoardAuthParam(AppId, UserName, UserSign);
        initParam = new TEduBoardController.TEduBoardInitParam();
        mBoard = new TEduBoardController(this);
        mBoard.addCallback(new TEduBoardController.TEduBoardCallback() {
            //白板错误
            @Override
            public void onTEBError(int err, String msg) {
                LogUtil.e(TAG, "onTEBError:" + err + "desc:" + msg);
            }

            @Override
            public void onTEBWarning(int warning, String msg) {
                LogUtil.e(TAG, "onTEBWarning:" + warning + "   desc:" + msg);
            }

            //初始化成功
            @Override
            public void onTEBInit() {
                // Success path. It sets Board, tells the teacher over the IM group that the board
                // is ready, cancels the pending retry, swaps the render view into the container
                // and then loads the trophy and permission indicators.
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "success");
                LogUtil.e(TAG, "白板初始化成功");
                Board=true;
                //给老师发送消息，初始化白板成功
                sendMassege("code:10012");
                // Without this the pending message 2 would still fire, but its !Board check would
                // skip re-initialisation; removing it also skips a needless handler round.
                handler.removeMessages(2);
                View boardView = mBoard.getBoardRenderView();
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                //初始化成功后，将白板控件加入到页面上
                boardViewContainer.removeAllViews();
                boardViewContainer.addView(boardView, fl);
                getDataJjiangBei();
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
            }

            @Override
            public void onTEBRedoStatusChanged(boolean canRedo) {
            }

            @Override
            public void onTEBUndoStatusChanged(boolean canUndo) {

            }

            @Override
            public void onTEBImageStatusChanged(String url, String error, int status) {
            }

            @Override
            public void onTEBRefresh() {
            }

            @Override
            public void onTEBRectSelected() {
            }

            @Override
            public void onTEBGotoStep(int step, int total) {
            }

            @Override
            public void onTEBAddImageElement(String url) {
            }

            @Override
            public void onTEBSetBackgroundImage(String url) {
            }

            @Override
            public void onTEBSnapshot(String path, int code, String msg) {
            }

            @Override
            public void onTEBAddImagesFile(String ret) {
            }

            @Override
            public void onTEBAddTranscodeFile(String fileid) {
            }

            @Override
            public void onTEBSyncData(String data) {
            }

            @Override
            public void onTEBAddBoard(List<String> boardIdArray, String fileId) {
            }

            @Override
            public void onTEBDeleteBoard(List<String> boardIdArray, String fileId) {
            }

            @Override
            public void onTEBGotoBoard(String boardId, String fileId) {
            }

            @Override
            public void onTEBDeleteFile(String fileid) {
            }

            @Override
            public void onTEBSwitchFile(String fileid) {
            }

            @Override
            public void onTEBBackgroundH5StatusChanged(String fileid, String userAction, int errCode) {
            }

            @Override
            public void onTEBH5FileStatusChanged(String fileid, int errCode) {
            }

            @Override
            public void onTEBVideoStatusChanged(String recordurl, int time, float duration, float playbackTime) {
            }

            @Override
            public void onTEBH5PPTStatusChanged(int status, String fileId, String url) {
            }

            @Override
            public void onTEBFileTranscodeProgress(String fileid, String url, String error, TEduBoardController.TEduBoardTranscodeFileResult transcode) {
            }

            @Override
            public void onTEBFileUploadProgress(String fileId, int result, int stage, int retCode, float progress) {
            }

            @Override
            public void onTEBFileUploadStatus(String fileId, int status, int errCode, String errMsg) {

            }
        });
        // RoomId is a string built from the numeric room id, so parseInt turns it back into a
        // number. A non-numeric value would throw here.
        mBoard.init(authParam, Integer.parseInt(RoomId), initParam);
        Message message = Message.obtain();
        message.what = 2;
        // Arms the two-second retry. onTEBInit cancels it, so only attempts that have not
        // signalled init within two seconds are repeated.
        handler.sendMessageDelayed(message, 2000);
    }

    /**
     * Fetches class info as role "3". Success stores the response, rebuilds StudentList, copies
     * the ids and credentials into fields, then continues to initVideo directly or after a
     * permission prompt. Failure closes the loading indicator and logs the event, with no retry
     * from here.
     */
    private void getData() {
        if (!classHourId.equals("") && !sdkToken.equals("")) {
            String time = System.currentTimeMillis() + "";
            Map<String, String> map = new HashMap<>();
            map.put("class_hour_id", classHourId);
            map.put("sdk_token", sdkToken);
            map.put("time", time);
            map.put("role", "3");
            String linkString = "";
            Map<String, String> result = Util.sortByKeyAsc(map);
            for (Map.Entry<String, String> entry : result.entrySet()) {
                linkString += entry.getKey() + "=" + entry.getValue() + "&";
            }
            Util.md5Decode32(linkString.substring(0, linkString.length() - 1) + "YOUR_SIGN_SALT");
            Api.COURSEAPI.getClassInfo(classHourId, sdkToken, "3").enqueue(new CallBack<ClassInfoDto>() {
                @Override
                public void success(ClassInfoDto response) {
                    classInfoDto = response;
                    StudentList.clear();
                    // Students without a user id are dropped. This shifts the slot numbering,
                    // because a slot index is a position in the filtered list, not in the raw
                    // response.
                    for (int i = 0; i < response.getStudent_list().size(); i++) {
                        if (response.getStudent_list().get(i).getTencent_user_id() != null && !response.getStudent_list().get(i).getTencent_user_id().equals("")) {
                            StudentList.add(response.getStudent_list().get(i));
                        }
                    }
                    for (int j = 0; j < StudentList.size(); j++) {
                        if (StudentList.get(j).getTencent_user_id().equals(ChildrentencentId)) {
                            locationUser = j;
                        }
                    }
                    // These overwrite the previous values on every poll. ChildrentencentId comes
                    // from user_name, the same value later used as the TRTC userId, so it
                    // identifies this device's own stream.
                    TeacherId = response.getTeacher();
                    ChildrentencentId = response.getUser_name();
                    TeachNick = response.getTeacher_nickname();
                    RoomId = response.getRoom_id() + "";
                    AppId = response.getSdk_appid();
                    UserSign = response.getUser_sign();
                    UserName = response.getUser_name();
                    // A user id that matches no student leaves ChildrenId at its previous value,
                    // null on the first call, and only the success event is skipped.
                    for (int q = 0; q < StudentList.size(); q++) {
                        if (ChildrentencentId.equals(StudentList.get(q).getTencent_user_id())) {
                            ChildrenId = StudentList.get(q).getChildren_id() + "";
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                        }
                    }
                    // With permissions already granted, startup continues immediately. Otherwise
                    // the prompt's result reaches onPermissionsGranted or onPermissionsDenied,
                    // which continue with the stored classInfoDto or finish the screen.
                    if (EasyPermissions.hasPermissions(CourseMonitorActivity.this, Constant.permissions)) {
                        initVideo(response);
                    } else {
                        EasyPermissions.requestPermissions(CourseMonitorActivity.this, "程序运行需要存储权限和相机权限", Constant.RC_PERMISSIONS, Constant.permissions);
                    }
                }

                @Override
                public void fail(String error_code, String error_msg) {
                    // Closes the loading indicator, logs the failure and does not retry.
                    dismissLoading();
                    OkhttpUtils.event(classHourId, "unknown", "unknown", "interface", "class.infoList_fail");
                }
            });
        } else {
            showToast("信息不完整，不能获取教室信息");
        }
    }

    /**
     * Sets up the TRTC instance and its listener. It then either polls until the teacher has
     * started, or shows the wait dialog once and continues to initIM. It runs again on every poll,
     * because each poll goes back through getData.
     */
    private void initVideo(ClassInfoDto response) {
        // The shared instance is a process-wide singleton, so repeated calls return the same
        // object until end() destroys it.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = response.getSdk_appid();
        trtcParams.userId = response.getUser_name();
        trtcParams.userSig = response.getUser_sign();
        trtcParams.roomId = response.getRoom_id();
        TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
        // Encoder settings are applied before the room is entered: 15 fps, an expected bitrate of
        // 600, and resolution mode 0, which the existing note marks as landscape.
        encParams.videoResolution = 62;
        encParams.videoResolutionMode = 0;//横屏
        //帧率
        encParams.videoFps = 15;
        encParams.videoBitrate = 600;//期望码率
        mTRTCCloud.setVideoEncoderParam(encParams);
        mTRTCCloud.setLocalViewMirror(2);

        // Setting the listener again on a poll replaces the earlier one, so only one set of these
        // callbacks is active.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                if (CourseMonitorActivity.this != null) {
                    // For error code -3301 the client exits the room. Other errors are passed to
                    // the base listener only.
                    if (errCode == -3301) {
                        mTRTCCloud.exitRoom();
                    }
                }
            }

            @Override
            public void onEnterRoom(long result) {
                // A positive result is the time taken to enter in milliseconds, and it is the
                // trigger for the first whiteboard attempt. Zero or negative means failure, which
                // exits the room and schedules a re-entry five seconds later with the same
                // parameters.
                if (result > 0) {
                    LogUtil.e(TAG, "进房成功，总计耗时" + result + "ms");
                    //初始化白板
                    InitBoard();
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "success");
                } else {
                    LogUtil.e(TAG, "进房失败，错误码" + result);
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "fail and again");
                    mTRTCCloud.exitRoom();
                    handler.postDelayed(() -> mTRTCCloud.enterRoom(trtcParams, 0), 5000);
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
                super.onNetworkQuality(trtcQuality, arrayList);

                // With quality values above 3, a warning is shown only when more than five
                // callbacks have passed since the last one. Starting from 0 after a warning, the
                // sixth bad callback is the next to warn.
                countNet++;
                //网络差时提示，两次提示之间至少间隔5次回调
                if (trtcQuality.quality > 3 && countNet > 5) {
                    showToast("Your network is poor~");
                    countNet = 0;
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "network", "notice" + ":" + trtcQuality.quality);
                }
            }

            @Override
            public void onExitRoom(int reason) {
                LogUtil.e(TAG, "onExitRoom: reason = " + reason);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // Only "video became available" events are handled. Streams that stop are left
                // bound to their views.
                if (!available) {
                    return;
                }
                LogUtil.e(TAG, "进入房间的ID：" + userId);
                // The teacher's stream goes to the large view and sets the flag that stops student
                // ranking below. Any other user id is tried against the student slots, and ids not
                // in StudentList are ignored by startRemoStudent.
                if (userId.equals(TeacherId)) {
                    teacher = true;
                    mTRTCCloud.startRemoteView(userId, txCloudVideoView);
                    tv_Teacher.setVisibility(View.VISIBLE);
                     tv_Teacher.setText(TeachNick);
                } else {
                    startRemoStudent(userId);
                }
                // Once a teacher stream has been seen, the flag stays true until the teacher
                // leaves, and while it is true arriving students are not added to the ranking
                // list.
                if (teacher) {
                    return;
                }
                // Users whose id starts with "xk_" get their video bound above but never join the
                // ranking.
                if(userId.startsWith("xk_")){
                    return;
                }
                for (int i = 0; i < StudentList.size(); i++) {
                    if (userId.equals(StudentList.get(i).getTencent_user_id())) {
                        StudentDto studentDto = new StudentDto(StudentList.get(i).getTencent_user_id(), StudentList.get(i).getTencent_user_token(),
                                StudentList.get(i).getNickname_en(), StudentList.get(i).getChildren_id());
                        // Duplicates are not added, and reRank runs only when the list actually
                        // grew.
                        if (!studentDtos.contains(studentDto)) {
                            studentDtos.add(studentDto);
                            reRank();
                        }
                    }
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                LogUtil.e(TAG, "离开房间的ID：" + userId);
                // When the teacher leaves, the teacher view is blanked and every student's
                // floating window is returned to its fixed slot before the leaving user's own
                // window is handled.
                if (userId.equals(TeacherId)) {
                    teacher = false;
                    //老师退出，老师界面退出，全体全屏界面退出
                    jinshiping(userId);//强制关闭老师的屏幕信息
                    tv_Teacher.setText("暂无老师");
                    tv_Teacher.setVisibility(View.GONE);
                    for (int i = 0; i < StudentList.size(); i++) {
                        deleteTXCloudVideoView(StudentList.get(i).getTencent_user_id());
                    }
                }
                // Runs for every leaving user, teacher or student, and moves that user's video
                // back from any floating window to its fixed view.
                deleteTXCloudVideoView(userId);
                if (teacher) {
                    super.onRemoteUserLeaveRoom(userId, reason);
                    return;
                }
                if(userId.startsWith("xk_")){
                    super.onRemoteUserLeaveRoom(userId, reason);
                    return;
                }
                // Mirrors the join path: with no teacher present and a non-"xk_" id, the student
                // is removed from the ranking and the cards are reordered.
                for (int i = 0; i < StudentList.size(); i++) {
                    if (userId.equals(StudentList.get(i).getTencent_user_id())) {
                        StudentDto studentDto = new StudentDto(StudentList.get(i).getTencent_user_id(), StudentList.get(i).getTencent_user_token(),
                                StudentList.get(i).getNickname_en(), StudentList.get(i).getChildren_id());
                        if (studentDtos.contains(studentDto)) {
                            studentDtos.remove(studentDto);
                            reRank();
                        }
                    }
                }
                super.onRemoteUserLeaveRoom(userId, reason);
            }
        });

        //老师自动开始，老师点击开始
        if (response.getIf_click_start() == 0) {
            // Status 0 means the teacher has not started. A full getData is queued for five
            // seconds later and the method returns before the wait dialog or IM, so polling
            // continues until the status changes.
            LogUtil.e(TAG, "老师未点击开始 ");
            //老师未点击开始一直循环
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessageDelayed(message, 5000);
            return;
        }
        // The Hawk flag, keyed by RoomId, persists across launches, so this dialog appears at most
        // once per room.
        if(!Hawk.get(RoomId,false)&&!waitDialog.isShowing()){
            waitDialog.show();
            Hawk.put(RoomId,true);
        }
        // Only status 1 leads to IM login. Any value other than 0 or 1 stops the chain here after
        // the dialog step.
        if (response.getIf_click_start() == 1) {
            LogUtil.e(TAG, "老师已点击开始 ");
            initIM(response);
        }
    }

    /**
     * Sends plain text to the class group. It requires timConversation, which is set only after IM
     * login succeeds. A send failure shows a toast with the code and description.
     */
    private void sendMassege(String content) {
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId,"ImSend", content);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                showToast("发送消息失败" + "code:" + i + "desc:" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /**
     * 初始化腾讯IM并登录，登录成功后加群并进入视频房间
     */
    private void initIM(ClassInfoDto response) {
//      初始化IM SDK
        timManager = TIMManager.getInstance();
        // Initialises the IM SDK with the class's app id, with log printing on. The user config
        // has to be set before login for the force-offline listener to apply.
        timManager.init(CourseMonitorActivity.this, new TIMSdkConfig(response.getSdk_appid()).enableLogPrint(true).setLogLevel(0));
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // Being forced offline means the same account has logged in elsewhere; the room is
                // torn down and the screen closed.
                end();
                showToast("该账号已在别的地方进入课室！");
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId,"end", "squeeze_end");
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        timManager.setUserConfig(userConfig);
        // On failure, the same login is retried five seconds later with the same response. end()
        // removes that pending retry.
        timManager.login(response.getUser_name(), response.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "IM登陆失败" + "code:" + code + "desc:" + desc);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "fail and again");
                handler.postDelayed(() -> initIM(response), 5000);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "IM登陆成功");
                // The group conversation id is the room id as a string. Video, board and group
                // messaging all share that one number.
                timConversation = timManager.getConversation(
                        TIMConversationType.Group,
                        response.getRoom_id() + "");
                timGroupManager = TIMGroupManager.getInstance();
                // Applying to join is not awaited: room entry goes ahead right away, whether the
                // group join succeeds or fails.
                timGroupManager.applyJoinGroup(RoomId + "", "学生", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.e(TAG, "申请加群失败" + "code:" + code + "   desc:" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG, "申请加群成功");
                    }
                });
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "success");
                // Entering the TRTC room here is what eventually leads to InitBoard, through
                // onEnterRoom.
                mTRTCCloud.enterRoom(trtcParams, 0);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "begin");
            }
        });
    }

    private long mLastTime = 0;
    private String mLastMessage = "";
    /**
     * Highest value seen in field 3 of a 10011 ranking command. A command whose value is not
     * greater is ignored, so late or repeated rankings cannot overwrite newer ones.
     */
    private long code10011 = 0;

    /**
     * Dispatches teacher commands. Only texts containing "code:100" are handled; field 1 of the
     * ":"-split text is the command code, and for most commands field 2 is the target user id.
     */
    @Override
    public void onImReceive(String sender, String msg) {
        //老师发送初始化成功之后开始收取老师数据
        if(!Board){
            // Messages arriving before the board is ready are dropped, not queued, so commands
            // sent earlier are never applied.
            return;
        }
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImReceive", sender + ":  " + msg);
        if (msg.contains("code:100")) {
            String[] split = msg.split(":");
            switch (split[1]) {
                //画布窗口
                case "10013":
                    JSONObject object;
                    try {
                        // "code:10013:" is 11 characters long, so the substring starts at the JSON
                        // object. Each key is a user id whose value holds a BoardDto after the
                        // first "&".
                        object = new JSONObject(msg.substring(11));
                        Iterator<String> it = object.keys();
                        //遍历每个用户的窗口信息
                        while (it.hasNext()) {
                            String key = it.next();
                            LogUtil.e(TAG, "key:" + key + "    value:" + object.getString(key));
                            BoardDto boardDto = JsonUtil.fromJson(object.getString(key).split("&")[1], BoardDto.class);
                            //判断是否是全屏
                            if (object.getString(key).split(":")[1].equals("10035")) {
                                addTXCloudVideoView(key, boardDto, true, true);
                            } else {
                                addTXCloudVideoView(key, boardDto, true, false);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed JSON payload abandons the rest of this command: windows
                        // already placed by earlier keys stay, and the failure is logged.
                        e.printStackTrace();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "JSON", "fail");
                    }
                    break;
//                进教室
                case "10031":
                    // A window added on entry is unscaled, slot-sized and records the initial
                    // board width. The user's video indicator is then switched back on.
                    addTXCloudVideoView(split[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false, false);
                    kaishiping(split[2]);
                    break;
//                出教室
                case "10032":
                    deleteTXCloudVideoView(split[2]);
                    break;
//                画布操作
                case "10036":
                    //窗口变化
                    changeTXCtloudVideoView(split[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
                // Codes 10036, 10034 and 10033 are all handled the same way: the window is rebuilt
                // at the new position and scaled size, not fullscreen.
                case "10034":
                    //窗口变化
                    changeTXCtloudVideoView(split[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
                case "10033":
                    //窗口变化
                    changeTXCtloudVideoView(split[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
                // Rebuilds the user's window at the full size of rlControl.
                case "10035":
                    //全屏
                    changeTXCtloudVideoView(split[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), true);
                    break;

//                关闭PPT权限
                case "10010":
                    // jinppt hides the PPT icon, and kaippt for 10009 shows it again.
                    jinppt(split[2]);
                    break;
//                打开PPT权限
                case "10009":
                    kaippt(split[2]);
                    break;
//                停止麦克风权限
                case "10006":
                    // jinmai shows the muted-mic icon, and kaimai for 10005 hides it.
                    jinmai(split[2]);
                    break;
//                打开麦克风权限
                case "10005":
                    kaimai(split[2]);
                    break;
//                禁视频权限
                case "10008":
                    jinshiping(split[2]);
                    break;
//                开放视频权限
                case "10007":
                    kaishiping(split[2]);
                    break;
//                增加奖杯
                case "10001":
                    // An increase plays the trophy animation and adds one; a decrease only
                    // subtracts one.
                    jiangbei(split[2], true);
                    break;
//                减少奖杯
                case "10002":
                    jiangbei(split[2], false);
                    break;
//                一页排行
                case "10011":
                    // Applies the ranking only when field 3 is larger than the last accepted
                    // value. The student list is parsed from the text after its first 32
                    // characters, and a non-numeric field 3 throws NumberFormatException.
                    if (Long.parseLong(split[3]) - code10011 > 0) {
                        studentDtos.clear();
                        studentDtos.addAll(JsonUtil.getResultList(msg.substring(32), StudentDto.class));
                        reRank();
                        code10011 = Long.parseLong(split[3]);
                    }
                    break;
//                下课
                case "10000":
                    // Shows the class-over dialog and arms an automatic end three seconds later.
                    // If the dialog's button is pressed first, end() removes that pending message.
                    if (!isFinishing()) {
                        if (!xiakeDialog.isShowing()) {
                            xiakeDialog.show();
                        }
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 3000);
                    }
                    break;
            }
        }
    }

    /**
     * Linear lookup of a user id's slot index in StudentList; -1 when absent.
     */
    private int getLocation(String msg) {
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(msg)) {
                return i;
            }
        }
        return -1;
    }

    //    一页排行所用到的方法
    private boolean Iscontains(String id) {
        // Linear membership check by user id over the current ranking list.
        for (int i = 0; i < studentDtos.size(); i++) {
            if (studentDtos.get(i).getTencent_user_id().equals(id)) {
                return true;
            }
        }
        return false;
    }

    //    一页排行时显示/隐藏学生窗口
    private void CvVISIBLE(int location) {
        // Indices 0–7 map to cards cv01–cv08; any other value is ignored. INVISIBLE is used rather
        // than GONE so that hidden cards keep their place in the layout.
        switch (location) {
            case 0:
                cv01.setVisibility(View.VISIBLE);
                break;
            case 1:
                cv02.setVisibility(View.VISIBLE);
                break;
            case 2:
                cv03.setVisibility(View.VISIBLE);
                break;
            case 3:
                cv04.setVisibility(View.VISIBLE);
                break;
            case 4:
                cv05.setVisibility(View.VISIBLE);
                break;
            case 5:
                cv06.setVisibility(View.VISIBLE);
                break;
            case 6:
                cv07.setVisibility(View.VISIBLE);
                break;
            case 7:
                cv08.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void CvINVISIBLE(int location) {
        switch (location) {
            case 0:
                cv01.setVisibility(View.INVISIBLE);
                break;
            case 1:
                cv02.setVisibility(View.INVISIBLE);
                break;
            case 2:
                cv03.setVisibility(View.INVISIBLE);
                break;
            case 3:
                cv04.setVisibility(View.INVISIBLE);
                break;
            case 4:
                cv05.setVisibility(View.INVISIBLE);
                break;
            case 5:
                cv06.setVisibility(View.INVISIBLE);
                break;
            case 6:
                cv07.setVisibility(View.INVISIBLE);
                break;
            case 7:
                cv08.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows only the cards of ranked students, then slides each ranked card to the slot matching
     * its rank. With ranking [c, a], the card of c moves to slot 0 and the card of a to slot 1.
     */
    private void reRank() {
        for (int i = 0; i < StudentList.size(); i++) {
            if (Iscontains(StudentList.get(i).getTencent_user_id())) {
                CvVISIBLE(i);
            } else {
                CvINVISIBLE(i);
            }
        }
        for (int i = 0; i < studentDtos.size(); i++) {
            translation(studentDtos.get(i).getTencent_user_id(), i);
        }
    }

    /**
     * Animates one student's card from its own slot to the slot given by rankLocation.
     * rankLocation must be 0–7, because only eight positions are recorded, and the recorded
     * positions must already exist.
     */
    private void translation(String tencent_user_id, int rankLocation) {
        int[] location = new int[2];
        // One set is used per call. Both axes are played together over 500 ms, always starting
        // from translation 0 rather than from the card's current offset.
        AnimatorSet animatorSet = new AnimatorSet();
        for (int j = 0; j < StudentList.size(); j++) {
            if (StudentList.get(j).getTencent_user_id().equals(tencent_user_id)) {
                //判断是哪一个学生的窗口
                switch (j) {
                    case 0:
                        cv01.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv01X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(0));
                        // Offset = target slot position minus this card's own original position.
                        // For example, a card in slot 3 at x=700, ranked first where slot 0 is at
                        // x=100, gets translationX -600.
                        long cv01Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(0));
                        ObjectAnimator oaAnimator01 = ObjectAnimator.ofFloat(cv01, "translationY", 0, cv01Y);
                        oaAnimator01.setDuration(500);
                        ObjectAnimator orAnimator01 = ObjectAnimator.ofFloat(cv01, "translationX", 0, cv01X);
                        orAnimator01.setDuration(500);
                        animatorSet.play(orAnimator01).with(oaAnimator01);
                        animatorSet.start();
                        break;
                    case 1:
                        cv02.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv02X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(1));
                        long cv02Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(1));
                        ObjectAnimator oaAnimator02 = ObjectAnimator.ofFloat(cv02, "translationY", 0, cv02Y);
                        oaAnimator02.setDuration(500);
                        ObjectAnimator orAnimator02 = ObjectAnimator.ofFloat(cv02, "translationX", 0, cv02X);
                        orAnimator02.setDuration(500);
                        animatorSet.play(orAnimator02).with(oaAnimator02);
                        animatorSet.start();
                        break;
                    case 2:
                        cv03.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv03X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(2));
                        long cv03Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(2));
                        ObjectAnimator oaAnimator03 = ObjectAnimator.ofFloat(cv03, "translationY", 0, cv03Y);
                        oaAnimator03.setDuration(500);
                        ObjectAnimator orAnimator03 = ObjectAnimator.ofFloat(cv03, "translationX", 0, cv03X);
                        orAnimator03.setDuration(500);
                        animatorSet.play(orAnimator03).with(oaAnimator03);
                        animatorSet.start();
                        break;
                    case 3:
                        cv04.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv04X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(3));
                        long cv04Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(3));
                        ObjectAnimator oaAnimator04 = ObjectAnimator.ofFloat(cv04, "translationY", 0, cv04Y);
                        oaAnimator04.setDuration(500);
                        ObjectAnimator orAnimator04 = ObjectAnimator.ofFloat(cv04, "translationX", 0, cv04X);
                        orAnimator04.setDuration(500);
                        animatorSet.play(orAnimator04).with(oaAnimator04);
                        animatorSet.start();
                        break;
                    case 4:
                        cv05.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv05X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(4));
                        long cv05Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(4));
                        ObjectAnimator oaAnimator05 = ObjectAnimator.ofFloat(cv05, "translationY", 0, cv05Y);
                        oaAnimator05.setDuration(500);
                        ObjectAnimator orAnimator05 = ObjectAnimator.ofFloat(cv05, "translationX", 0, cv05X);
                        orAnimator05.setDuration(500);
                        animatorSet.play(orAnimator05).with(oaAnimator05);
                        animatorSet.start();
                        break;
                    case 5:
                        cv06.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv06X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(5));
                        long cv06Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(5));
                        ObjectAnimator oaAnimator06 = ObjectAnimator.ofFloat(cv06, "translationY", 0, cv06Y);
                        oaAnimator06.setDuration(500);
                        ObjectAnimator orAnimator06 = ObjectAnimator.ofFloat(cv06, "translationX", 0, cv06X);
                        orAnimator06.setDuration(500);
                        animatorSet.play(orAnimator06).with(oaAnimator06);
                        animatorSet.start();
                        break;
                    case 6:
                        cv07.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv07X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(6));
                        long cv07Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(6));
                        ObjectAnimator oaAnimator07 = ObjectAnimator.ofFloat(cv07, "translationY", 0, cv07Y);
                        oaAnimator07.setDuration(500);
                        ObjectAnimator orAnimator07 = ObjectAnimator.ofFloat(cv07, "translationX", 0, cv07X);
                        orAnimator07.setDuration(500);
                        animatorSet.play(orAnimator07).with(oaAnimator07);
                        animatorSet.start();
                        break;
                    case 7:
                        cv08.getLocationOnScreen(location);
                        //用当前所到达的位置-之前在原始位置 便可以得到位移数值
                        long cv08X = Long.parseLong(video_studX.get(rankLocation)) - Long.parseLong(video_studX.get(7));
                        long cv08Y = Long.parseLong(video_studY.get(rankLocation)) - Long.parseLong(video_studY.get(7));
                        ObjectAnimator oaAnimator08 = ObjectAnimator.ofFloat(cv08, "translationY", 0, cv08Y);
                        oaAnimator08.setDuration(500);
                        ObjectAnimator orAnimator08 = ObjectAnimator.ofFloat(cv08, "translationX", 0, cv08X);
                        orAnimator08.setDuration(500);
                        animatorSet.play(orAnimator08).with(oaAnimator08);
                        animatorSet.start();
                        break;
                }
            }
        }
    }

    //    开视频
    private void kaishiping(String tencent_user_id) {
        // Restores video for a student slot: the video view becomes visible again and the
        // placeholder switches back to the student image. Only the first matching slot is changed.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    video_stud01.setVisibility(View.VISIBLE);
                    ivBlack01.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 1) {
                    video_stud02.setVisibility(View.VISIBLE);
                    ivBlack02.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 2) {
                    video_stud03.setVisibility(View.VISIBLE);
                    ivBlack03.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 3) {
                    video_stud04.setVisibility(View.VISIBLE);
                    ivBlack04.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 4) {
                    video_stud05.setVisibility(View.VISIBLE);
                    ivBlack05.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 5) {
                    video_stud06.setVisibility(View.VISIBLE);
                    ivBlack06.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 6) {
                    video_stud07.setVisibility(View.VISIBLE);
                    ivBlack07.setBackgroundResource(R.mipmap.student_kb);
                } else if (i == 7) {
                    video_stud08.setVisibility(View.VISIBLE);
                    ivBlack08.setBackgroundResource(R.mipmap.student_kb);
                }
                break;
            }
        }
        // The teacher has no separate video view to show here, only a placeholder image, so the
        // teacher's id changes just that image.
        if (tencent_user_id.equals(TeacherId)) {
            ivBlack.setBackgroundResource(R.mipmap.teacher_kb);
        }
    }

    //    禁视频
    private void jinshiping(String tencent_user_id) {
        // Blocks video for a student slot: the video view becomes GONE and the slot shows a black
        // placeholder. For the teacher's id the teacher placeholder turns black instead.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    video_stud01.setVisibility(View.GONE);
                    ivBlack01.setBackgroundResource(R.mipmap.black);
                } else if (i == 1) {
                    video_stud02.setVisibility(View.GONE);
                    ivBlack02.setBackgroundResource(R.mipmap.black);
                } else if (i == 2) {
                    video_stud03.setVisibility(View.GONE);
                    ivBlack03.setBackgroundResource(R.mipmap.black);
                } else if (i == 3) {
                    video_stud04.setVisibility(View.GONE);
                    ivBlack04.setBackgroundResource(R.mipmap.black);
                } else if (i == 4) {
                    video_stud05.setVisibility(View.GONE);
                    ivBlack05.setBackgroundResource(R.mipmap.black);
                } else if (i == 5) {
                    video_stud06.setVisibility(View.GONE);
                    ivBlack06.setBackgroundResource(R.mipmap.black);
                } else if (i == 6) {
                    video_stud07.setVisibility(View.GONE);
                    ivBlack07.setBackgroundResource(R.mipmap.black);
                } else if (i == 7) {
                    video_stud08.setVisibility(View.GONE);
                    ivBlack08.setBackgroundResource(R.mipmap.black);
                }
                break;
            }
        }
        if (tencent_user_id.equals(TeacherId)) {
            ivBlack.setBackgroundResource(R.mipmap.black);
        }
    }

    /**
     * Plays the trophy animation: an 800×800 Lottie view appears centred in rlGif with a sound,
     * then shrinks to 0.2× while flying along a curve towards the target student's slot, and is
     * removed once the flight ends.
     */
    private void runGif(String accurateId) {
        LottieAnimationView gifLightAnimation = new LottieAnimationView(this);
        gifLightAnimation.setAnimation("gif.json");
        gifLightAnimation.loop(false);
        gifLightAnimation.setImageAssetsFolder("gifs/");
        RelativeLayout.LayoutParams layoutParamsGif = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsGif.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsGif.alignWithParent = true;
        layoutParamsGif.width = 800;
        layoutParamsGif.height = 800;
        // Centres the 800-px view horizontally: with rlControl 1920 px wide, the left margin is
        // 960 − 400 = 560.
        layoutParamsGif.leftMargin = rlControl.getWidth() / 2 - 400;
        rlGif.addView(gifLightAnimation, layoutParamsGif);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet set = new AnimatorSet();
        //        先缩小到0.2倍
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(gifLightAnimation, "scaleX", 1, 0.2f);
        objectAnimator.setDuration(500);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(gifLightAnimation, "scaleY",1, 0.2f);
        objectAnimatorY.setDuration(500);
        int[] ints = new int[2];
        int[] ints02 = new int[2];
        // Reference positions of the first slot in each row (stud01, stud03, stud05, stud07) give
        // the vertical end offsets for the lower rows.
        video_stud01.getLocationOnScreen(ints02);
        int[] ints03 = new int[2];
        video_stud03.getLocationOnScreen(ints03);
        int[] ints104 = new int[2];
        video_stud05.getLocationOnScreen(ints104);
        int[] ints105 = new int[2];
        video_stud07.getLocationOnScreen(ints105);
        int[] parentQLocation = new int[2];
        rlControl.getLocationOnScreen(parentQLocation);
        Path path = new Path();
        // An id not found in StudentList gives -1, which matches no case, so the path stays empty.
        int index = getStudentLocation(accurateId);
        switch (index) {
            case 0:
                video_stud01.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -ints[1], ints[0] + video_stud01.getWidth() / 2 - 400, -30);
                // Slots 0 and 1 end at y = −30. Slots 2–3, 4–5 and 6–7 add the screen-y gap
                // between stud01 and the first slot of their row. The control point's y is −(view
                // y) for the first four slots and a fixed −500 for the last four.
                break;
            case 1:
                video_stud02.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -ints[1], ints[0] + video_stud01.getWidth() / 2 - 400, -30);
                break;
            case 2:
                video_stud03.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -ints[1], ints[0] + video_stud01.getWidth() / 2 - 400, ints03[1] - 30 - ints02[1]);
                break;
            case 3:
                video_stud04.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -ints[1], ints[0] + video_stud01.getWidth() / 2 - 400, ints03[1] - 30 - ints02[1]);
                break;
            case 4:
                video_stud05.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -500, ints[0] + video_stud01.getWidth() / 2 - 400, ints104[1] - ints02[1] - 30);
                break;
            case 5:
                video_stud06.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -500, ints[0] + video_stud01.getWidth() / 2 - 400, ints104[1] - ints02[1] - 30);
                break;
            case 6:
                video_stud07.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -500, ints[0] + video_stud01.getWidth() / 2 - 400, ints105[1] - ints02[1] - 30);
                break;
            case 7:
                video_stud08.getLocationOnScreen(ints);
                //        起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + parentQLocation[1] - ints[1]);
                //        设置贝塞尔曲线的终点(控制点x,控制点y,传入的点x,传入的点y)
                path.quadTo(ints[0] - rlControl.getWidth() / 2, -500, ints[0] + video_stud01.getWidth() / 2 - 400, ints105[1] - ints02[1] - 30);
                break;
        }
        // Drives the view's X and Y from the path over 1.5 s; it starts only once the Lottie
        // playback has ended.
        ObjectAnimator finalBezierAnimator = ObjectAnimator.ofFloat(gifLightAnimation, LottieAnimationView.X, LottieAnimationView.Y, path);
        finalBezierAnimator.setDuration(1500);
        gifLightAnimation.playAnimation();
        gifLightAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The sound starts with the Lottie playback, unless it is already playing from an
                // earlier award.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start(); // 开始播放
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the Lottie playback ends, the shrink starts at once and the flight 500 ms
                // later, so the view shrinks before it moves.
                set.play(objectAnimator).with(objectAnimatorY);
                set.start();
                animatorSet.play(finalBezierAnimator);
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
//        飞行动画结束后移除奖杯动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view when the flight ends keeps rlGif from collecting leftover
                // trophy views across awards.
                rlGif.removeView(gifLightAnimation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    //    奖杯增减
    private void jiangbei(String tencent_user_id, boolean bool) {
        // An increase always plays the animation, even for an id that matches no slot; the row and
        // count update only for students in StudentList.
        if (bool) {
            runGif(tencent_user_id);//增加奖杯的gif
            for (int i = 0; i < StudentList.size(); i++) {
                if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                    if (i == 0) {
                        llJiangbei01.setVisibility(View.VISIBLE);
                        tv_Num01.setText(jiayi(tv_Num01.getText().toString()));
                    } else if (i == 1) {
                        llJiangbei02.setVisibility(View.VISIBLE);
                        tv_Num02.setText(jiayi(tv_Num02.getText().toString()));
                    } else if (i == 2) {
                        llJiangbei03.setVisibility(View.VISIBLE);
                        tv_Num03.setText(jiayi(tv_Num03.getText().toString()));
                    } else if (i == 3) {
                        llJiangbei04.setVisibility(View.VISIBLE);
                        tv_Num04.setText(jiayi(tv_Num04.getText().toString()));
                    } else if (i == 4) {
                        llJiangbei05.setVisibility(View.VISIBLE);
                        tv_Num05.setText(jiayi(tv_Num05.getText().toString()));
                    } else if (i == 5) {
                        llJiangbei06.setVisibility(View.VISIBLE);
                        tv_Num06.setText(jiayi(tv_Num06.getText().toString()));
                    } else if (i == 6) {
                        llJiangbei07.setVisibility(View.VISIBLE);
                        tv_Num07.setText(jiayi(tv_Num07.getText().toString()));
                    } else if (i == 7) {
                        llJiangbei08.setVisibility(View.VISIBLE);
                        tv_Num08.setText(jiayi(tv_Num08.getText().toString()));
                    }
                    break;
                }
            }
        } else {
            for (int i = 0; i < StudentList.size(); i++) {
                if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                    if (i == 0) {
                        // The row is hidden when the current count is "1", because this decrement
                        // brings it to zero.
                        if (tv_Num01.getText().toString().equals("1")) {
                            llJiangbei01.setVisibility(View.GONE);
                        }
                        tv_Num01.setText(jianyi(tv_Num01.getText().toString()));
                    } else if (i == 1) {
                        if (tv_Num02.getText().toString().equals("1")) {
                            llJiangbei02.setVisibility(View.GONE);
                        }
                        tv_Num02.setText(jianyi(tv_Num02.getText().toString()));
                    } else if (i == 2) {
                        if (tv_Num03.getText().toString().equals("1")) {
                            llJiangbei03.setVisibility(View.GONE);
                        }
                        tv_Num03.setText(jianyi(tv_Num03.getText().toString()));
                    } else if (i == 3) {
                        if (tv_Num04.getText().toString().equals("1")) {
                            llJiangbei04.setVisibility(View.GONE);
                        }
                        tv_Num04.setText(jianyi(tv_Num04.getText().toString()));
                    } else if (i == 4) {
                        if (tv_Num05.getText().toString().equals("1")) {
                            llJiangbei05.setVisibility(View.GONE);
                        }
                        tv_Num05.setText(jianyi(tv_Num05.getText().toString()));
                    } else if (i == 5) {
                        if (tv_Num06.getText().toString().equals("1")) {
                            llJiangbei06.setVisibility(View.GONE);
                        }
                        tv_Num06.setText(jianyi(tv_Num06.getText().toString()));
                    } else if (i == 6) {
                        if (tv_Num07.getText().toString().equals("1")) {
                            llJiangbei07.setVisibility(View.GONE);
                        }
                        tv_Num07.setText(jianyi(tv_Num07.getText().toString()));
                    } else if (i == 7) {
                        if (tv_Num08.getText().toString().equals("1")) {
                            llJiangbei08.setVisibility(View.GONE);
                        }
                        tv_Num08.setText(jianyi(tv_Num08.getText().toString()));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses the displayed count and adds one, so "3" becomes "4". Text that is not an integer,
     * including an empty label, throws NumberFormatException.
     */
    private String jiayi(String string) {
        int a = Integer.parseInt(string) + 1;
        return a + "";
    }

    /**
     * Subtracts one with no lower bound, so "0" becomes "-1".
     */
    private String jianyi(String string) {
        int a = Integer.parseInt(string) - 1;
        return a + "";
    }

    //    关闭PPT权限
    private void jinppt(String tencent_user_id) {
        // Hides the PPT icon on the first matching student slot; ids not in StudentList change
        // nothing.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    ivJinppt01.setVisibility(View.GONE);
                } else if (i == 1) {
                    ivJinppt02.setVisibility(View.GONE);
                } else if (i == 2) {
                    ivJinppt03.setVisibility(View.GONE);
                } else if (i == 3) {
                    ivJinppt04.setVisibility(View.GONE);
                } else if (i == 4) {
                    ivJinppt05.setVisibility(View.GONE);
                } else if (i == 5) {
                    ivJinppt06.setVisibility(View.GONE);
                } else if (i == 6) {
                    ivJinppt07.setVisibility(View.GONE);
                } else if (i == 7) {
                    ivJinppt08.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    //    打开PPT权限
    private void kaippt(String tencent_user_id) {
        // Shows the PPT icon on the first matching student slot; ids not in StudentList change
        // nothing.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    ivJinppt01.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ivJinppt02.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    ivJinppt03.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    ivJinppt04.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    ivJinppt05.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    ivJinppt06.setVisibility(View.VISIBLE);
                } else if (i == 6) {
                    ivJinppt07.setVisibility(View.VISIBLE);
                } else if (i == 7) {
                    ivJinppt08.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    //   打开麦
    private void kaimai(String tencent_user_id) {
        // Hides the muted-mic icon for the first matching student slot.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    ivJinmai01.setVisibility(View.GONE);
                } else if (i == 1) {
                    ivJinmai02.setVisibility(View.GONE);
                } else if (i == 2) {
                    ivJinmai03.setVisibility(View.GONE);
                } else if (i == 3) {
                    ivJinmai04.setVisibility(View.GONE);
                } else if (i == 4) {
                    ivJinmai05.setVisibility(View.GONE);
                } else if (i == 5) {
                    ivJinmai06.setVisibility(View.GONE);
                } else if (i == 6) {
                    ivJinmai07.setVisibility(View.GONE);
                } else if (i == 7) {
                    ivJinmai08.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    //    禁麦
    private void jinmai(String tencent_user_id) {
        // Shows the muted-mic icon for the first matching student slot.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    ivJinmai01.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ivJinmai02.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    ivJinmai03.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    ivJinmai04.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    ivJinmai05.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    ivJinmai06.setVisibility(View.VISIBLE);
                } else if (i == 6) {
                    ivJinmai07.setVisibility(View.VISIBLE);
                } else if (i == 7) {
                    ivJinmai08.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Binds a remote student's stream to that student's fixed slot view and sets the slot's name
     * label. Ids not in StudentList, or at index 8 and above, are ignored.
     */
    private void startRemoStudent(String tencent_user_id) {
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(tencent_user_id)) {
                if (i == 0) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud01);
                    tv_stud01.setText(StudentList.get(0).getNickname_en());
                } else if (i == 1) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud02);
                    tv_stud02.setText(StudentList.get(1).getNickname_en());
                } else if (i == 2) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud03);
                    tv_stud03.setText(StudentList.get(2).getNickname_en());
                } else if (i == 3) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud04);
                    tv_stud04.setText(StudentList.get(3).getNickname_en());
                } else if (i == 4) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud05);
                    tv_stud05.setText(StudentList.get(4).getNickname_en());
                } else if (i == 5) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud06);
                    tv_stud06.setText(StudentList.get(5).getNickname_en());
                } else if (i == 6) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud07);
                    tv_stud07.setText(StudentList.get(6).getNickname_en());
                } else if (i == 7) {
                    mTRTCCloud.startRemoteView(tencent_user_id, video_stud08);
                    tv_stud08.setText(StudentList.get(7).getNickname_en());
                }
                break;
            }
        }
    }

    /**
     * Looked up in initView and not otherwise used by this class.
     */
    private LinearLayout llZhibo8;

    /**
     * Binds every slot view by id, then wires the back button and creates both dialogs. It must
     * run before any SDK callback, since those callbacks use these fields directly.
     */
    private void initView() {
        rlControl = findViewById(R.id.rl_control);
        rlGif = findViewById(R.id.rl_gif);

        txCloudVideoView = findViewById(R.id.txCloudVideoView);

        video_stud01 = findViewById(R.id.video_stud01);
        video_stud02 = findViewById(R.id.video_stud02);
        video_stud03 = findViewById(R.id.video_stud03);
        video_stud04 = findViewById(R.id.video_stud04);
        video_stud05 = findViewById(R.id.video_stud05);
        video_stud06 = findViewById(R.id.video_stud06);
        video_stud07 = findViewById(R.id.video_stud07);
        video_stud08 = findViewById(R.id.video_stud08);

        tv_stud01 = findViewById(R.id.tv_stud01);
        tv_stud02 = findViewById(R.id.tv_stud02);
        tv_stud03 = findViewById(R.id.tv_stud03);
        tv_stud04 = findViewById(R.id.tv_stud04);
        tv_stud05 = findViewById(R.id.tv_stud05);
        tv_stud06 = findViewById(R.id.tv_stud06);
        tv_stud07 = findViewById(R.id.tv_stud07);
        tv_stud08 = findViewById(R.id.tv_stud08);

        ivJinmai01 = findViewById(R.id.iv_jinmai01);
        ivJinmai02 = findViewById(R.id.iv_jinmai02);
        ivJinmai03 = findViewById(R.id.iv_jinmai03);
        ivJinmai04 = findViewById(R.id.iv_jinmai04);
        ivJinmai05 = findViewById(R.id.iv_jinmai05);
        ivJinmai06 = findViewById(R.id.iv_jinmai06);
        ivJinmai07 = findViewById(R.id.iv_jinmai07);
        ivJinmai08 = findViewById(R.id.iv_jinmai08);

        tv_Num01 = findViewById(R.id.tv_num01);
        tv_Num02 = findViewById(R.id.tv_num02);
        tv_Num03 = findViewById(R.id.tv_num03);
        tv_Num04 = findViewById(R.id.tv_num04);
        tv_Num05 = findViewById(R.id.tv_num05);
        tv_Num06 = findViewById(R.id.tv_num06);
        tv_Num07 = findViewById(R.id.tv_num07);
        tv_Num08 = findViewById(R.id.tv_num08);

        tv_Teacher = findViewById(R.id.tv_teacher);

        llJiangbei01 = findViewById(R.id.ll_jiangbei01);
        llJiangbei02 = findViewById(R.id.ll_jiangbei02);
        llJiangbei03 = findViewById(R.id.ll_jiangbei03);
        llJiangbei04 = findViewById(R.id.ll_jiangbei04);
        llJiangbei05 = findViewById(R.id.ll_jiangbei05);
        llJiangbei06 = findViewById(R.id.ll_jiangbei06);
        llJiangbei07 = findViewById(R.id.ll_jiangbei07);
        llJiangbei08 = findViewById(R.id.ll_jiangbei08);

        ivBlack = findViewById(R.id.iv_black);
        ivBlack01 = findViewById(R.id.iv_black01);
        ivBlack02 = findViewById(R.id.iv_black02);
        ivBlack03 = findViewById(R.id.iv_black03);
        ivBlack04 = findViewById(R.id.iv_black04);
        ivBlack05 = findViewById(R.id.iv_black05);
        ivBlack06 = findViewById(R.id.iv_black06);
        ivBlack07 = findViewById(R.id.iv_black07);
        ivBlack08 = findViewById(R.id.iv_black08);

        ivJinppt01 = findViewById(R.id.iv_jinppt01);
        ivJinppt02 = findViewById(R.id.iv_jinppt02);
        ivJinppt03 = findViewById(R.id.iv_jinppt03);
        ivJinppt04 = findViewById(R.id.iv_jinppt04);
        ivJinppt05 = findViewById(R.id.iv_jinppt05);
        ivJinppt06 = findViewById(R.id.iv_jinppt06);
        ivJinppt07 = findViewById(R.id.iv_jinppt07);
        ivJinppt08 = findViewById(R.id.iv_jinppt08);

        ivBack = findViewById(R.id.iv_back2);
        boardViewContainer = findViewById(R.id.board_view_container);

        // The cvNN cards are what reRank shows, hides and slides; the tvBoardNN labels are shown
        // while a slot's video sits in a floating window.
        cvIM = findViewById(R.id.cv_im);
        cv01 = findViewById(R.id.cv01);
        cv02 = findViewById(R.id.cv02);
        cv03 = findViewById(R.id.cv03);
        cv04 = findViewById(R.id.cv04);
        cv05 = findViewById(R.id.cv05);
        cv06 = findViewById(R.id.cv06);
        cv07 = findViewById(R.id.cv07);
        cv08 = findViewById(R.id.cv08);
        tv_boardTeacher = findViewById(R.id.tvBoardTeacher);

        tv_Board01 = findViewById(R.id.tvBoard01);
        tv_Board02 = findViewById(R.id.tvBoard02);
        tv_Board03 = findViewById(R.id.tvBoard03);
        tv_Board04 = findViewById(R.id.tvBoard04);
        tv_Board05 = findViewById(R.id.tvBoard05);
        tv_Board06 = findViewById(R.id.tvBoard06);
        tv_Board07 = findViewById(R.id.tvBoard07);
        tv_Board08 = findViewById(R.id.tvBoard08);

        llZhibo8=findViewById(R.id.ll_zhibo8);
        ivBack.setOnClickListener(this);
        waitDialog = new WaitDialog(this);
        // The class-over dialog's button ends the class at once instead of waiting for the
        // three-second automatic end.
        xiakeDialog = new XiakeDialog(this, () -> {
            xiakeDialog.dismiss();
            end();
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId,"end", "student_dialog_end");
        });
    }

    /**
     * Time of the last accepted back press, used for the one-second debounce.
     */
    private long mLastTimePressed = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back2:
                long current = System.currentTimeMillis();
                // Presses less than 1000 ms apart are ignored, so a quick double tap calls end()
                // only once.
                if (current - mLastTimePressed >= 1000) {
                    mLastTimePressed = current;
                    end();
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "back_end");
                }
                break;
        }
    }

    //    白板上动态添加的视频窗口
    private CardView cvIM, cv01, cv02, cv03, cv04, cv05, cv06, cv07, cv08;
    private TextView tv_boardTeacher, tv_Board01, tv_Board02, tv_Board03, tv_Board04, tv_Board05, tv_Board06, tv_Board07, tv_Board08;

    /**
     * initWidth is the board width recorded from the last unscaled window. Scaled windows divide
     * by it, falling back to the DTO's own initial width while it is still 0.
     */
    private float initWidth = 0, initHeight = 0;

    /**
     * Builds a floating video window for one user on top of the board. Any previous window for the
     * same slot is removed first, and the user's video is then moved into the new view. Ids
     * outside StudentList, the teacher included, use the teacher's window slot.
     */
    private void addTXCloudVideoView(String tencent_user_id, BoardDto boardDto, boolean isScaled, boolean isFullScreen) {
        switch (getStudentLocation(tencent_user_id)) {
            // Any previous window for the slot is found through its tag on rlControl and removed.
            // This keeps each user to a single floating window.
            case -1:
                if (rlControl.getTag(R.id.rlteacher) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rlteacher));
                }
                break;
            case 0:
                if (rlControl.getTag(R.id.rl01) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl01));
                }
                break;
            case 1:
                if (rlControl.getTag(R.id.rl02) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl02));
                }
                break;
            case 2:
                if (rlControl.getTag(R.id.rl03) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl03));
                }
                break;
            case 3:
                if (rlControl.getTag(R.id.rl04) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl04));
                }
                break;
            case 4:
                if (rlControl.getTag(R.id.rl05) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl05));
                }
                break;

            case 5:
                if (rlControl.getTag(R.id.rl06) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl06));
                }
                break;

            case 6:
                if (rlControl.getTag(R.id.rl07) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl07));
                }
                break;

            case 7:
                if (rlControl.getTag(R.id.rl08) != null) {
                    rlControl.removeView((View) rlControl.getTag(R.id.rl08));
                }
                break;
        }
        RelativeLayout cardBackground = new RelativeLayout(this);
//        通过规则来指定位置
        TXCloudVideoView videoView = new TXCloudVideoView(this);
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#F3BC38"));
        textView.setBackgroundResource(R.mipmap.bg_name);
        textView.setTextSize(Dp2PxUtil.px2sp(20f, 2f));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams text_Param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        text_Param.addRule(RelativeLayout.ALIGN_BOTTOM);
        text_Param.alignWithParent = true;
        // The name label is a fixed 34 px high band aligned to the bottom of the window.
        text_Param.height = 34;
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Fullscreen covers all of rlControl. Otherwise the window takes slot 01's size,
        // multiplied by the scale factor when the window is scaled.
        if (isFullScreen) {
            cardBackground.addView(videoView, rlControl.getWidth(), rlControl.getHeight());
            relativeLayoutParams.height = rlControl.getHeight();
            relativeLayoutParams.width = rlControl.getWidth();
        } else {
            if (isScaled) {
//                屏幕比例
                float width = 1f;
                if (initWidth != 0) {
                    // Scale = current board width / initial board width. With an initial width of
                    // 200 and a new width of 300 the factor is 1.5, so a 160×90 slot becomes
                    // 240×135.
                    width = boardDto.getWidth() / initWidth;
                } else {
                    width = boardDto.getWidth() / boardDto.getInitWidth();
                }
                cardBackground.addView(videoView, (int) (video_stud01.getWidth() * width), (int) (video_stud01.getHeight() * width));
                relativeLayoutParams.height = (int) (video_stud01.getHeight() * width);
                relativeLayoutParams.width = (int) (video_stud01.getWidth() * width);
            } else {
                cardBackground.addView(videoView, video_stud01.getWidth(), video_stud01.getHeight());
                relativeLayoutParams.height = video_stud01.getHeight();
                relativeLayoutParams.width = video_stud01.getWidth();
                // An unscaled window keeps the slot size, and its initial board width becomes the
                // reference for later scaled windows.
                initWidth = boardDto.getInitWidth();
                initHeight = boardDto.getInitHeight();
            }
        }
//        根据比例获得实际距离结果
        relativeLayoutParams.leftMargin = (int) (boardDto.getPercentX() * rlControl.getWidth() / 100.0);
        // Percentages of rlControl become pixel margins: percentX 25 on a 1920-px-wide control
        // gives a left margin of 480.
        relativeLayoutParams.topMargin = (int) (boardDto.getPercentY() * rlControl.getHeight() / 100.0);
        cardBackground.addView(textView, text_Param);
        rlControl.addView(cardBackground, relativeLayoutParams);
        // This device's own camera preview is stopped and restarted inside the new view. Any other
        // user's remote view is stopped and rebound, since a stream can only render into one view
        // at a time.
        if (tencent_user_id.equals(ChildrentencentId)) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.startLocalPreview(true, videoView);
        } else {
            mTRTCCloud.stopRemoteView(tencent_user_id);
            mTRTCCloud.startRemoteView(tencent_user_id, videoView);
        }
        // The new window is stored under its slot tag so that later changes and removals can find
        // it, and the slot's "on board" label is shown.
        switch (getStudentLocation(tencent_user_id)) {
            case -1:
                rlControl.setTag(R.id.rlteacher, cardBackground);
                tv_boardTeacher.setVisibility(View.VISIBLE);
                textView.setText(TeachNick);
                break;
            case 0:
                rlControl.setTag(R.id.rl01, cardBackground);
                tv_Board01.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(0).getNickname_en());
                break;
            case 1:
                rlControl.setTag(R.id.rl02, cardBackground);
                tv_Board02.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(1).getNickname_en());
                break;
            case 2:
                rlControl.setTag(R.id.rl03, cardBackground);
                tv_Board03.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(2).getNickname_en());
                break;
            case 3:
                rlControl.setTag(R.id.rl04, cardBackground);
                tv_Board04.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(3).getNickname_en());
                break;
            case 4:
                rlControl.setTag(R.id.rl05, cardBackground);
                tv_Board05.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(4).getNickname_en());
                break;
            case 5:
                rlControl.setTag(R.id.rl06, cardBackground);
                tv_Board06.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(5).getNickname_en());
                break;
            case 6:
                rlControl.setTag(R.id.rl07, cardBackground);
                tv_Board07.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(6).getNickname_en());
                break;
            case 7:
                rlControl.setTag(R.id.rl08, cardBackground);
                tv_Board08.setVisibility(View.VISIBLE);
                textView.setText(StudentList.get(7).getNickname_en());
                break;
        }
    }

    /**
     * Sends a user's video back from the floating window to its fixed view. For this device it
     * restarts the local preview in its own slot; for others it stops the remote view, then
     * removes the tagged window and rebinds the stream to the teacher view or to the student's
     * slot.
     */
    private void deleteTXCloudVideoView(String tencent_user_id) {
        if (tencent_user_id.equals(ChildrentencentId)) {
            mTRTCCloud.stopLocalPreview();
            // The slot is looked up again from StudentList; an own id missing from the list
            // restarts no preview.
            int student = getLocation(ChildrentencentId);
            if (student == 0) {
                mTRTCCloud.startLocalPreview(true, video_stud01);
                tv_stud01.setText(StudentList.get(0).getNickname_en());
            } else if (student == 1) {
                mTRTCCloud.startLocalPreview(true, video_stud02);
                tv_stud02.setText(StudentList.get(1).getNickname_en());
            } else if (student == 2) {
                mTRTCCloud.startLocalPreview(true, video_stud03);
                tv_stud03.setText(StudentList.get(2).getNickname_en());
            } else if (student == 3) {
                mTRTCCloud.startLocalPreview(true, video_stud04);
                tv_stud04.setText(StudentList.get(3).getNickname_en());
            } else if (student == 4) {
                mTRTCCloud.startLocalPreview(true, video_stud05);
                tv_stud05.setText(StudentList.get(4).getNickname_en());
            } else if (student == 5) {
                mTRTCCloud.startLocalPreview(true, video_stud06);
                tv_stud06.setText(StudentList.get(5).getNickname_en());
            } else if (student == 6) {
                mTRTCCloud.startLocalPreview(true, video_stud07);
                tv_stud07.setText(StudentList.get(6).getNickname_en());
            } else if (student == 7) {
                mTRTCCloud.startLocalPreview(true, video_stud08);
                tv_stud08.setText(StudentList.get(7).getNickname_en());
            }
        } else {
            mTRTCCloud.stopRemoteView(tencent_user_id);
        }
        // The removal uses the stored tag, so removing a user with no floating window just passes
        // whatever tag is stored, or null.
        switch (getStudentLocation(tencent_user_id)) {
            case -1:
                rlControl.removeView((View) rlControl.getTag(R.id.rlteacher));
                mTRTCCloud.startRemoteView(tencent_user_id, txCloudVideoView);
                tv_boardTeacher.setVisibility(View.GONE);
                break;
            case 0:
                rlControl.removeView((View) rlControl.getTag(R.id.rl01));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud01);
                tv_Board01.setVisibility(View.GONE);
                break;
            case 1:
                rlControl.removeView((View) rlControl.getTag(R.id.rl02));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud02);
                tv_Board02.setVisibility(View.GONE);
                break;
            case 2:
                rlControl.removeView((View) rlControl.getTag(R.id.rl03));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud03);
                tv_Board03.setVisibility(View.GONE);
                break;
            case 3:
                rlControl.removeView((View) rlControl.getTag(R.id.rl04));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud04);
                tv_Board04.setVisibility(View.GONE);
                break;
            case 4:
                rlControl.removeView((View) rlControl.getTag(R.id.rl05));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud05);
                tv_Board05.setVisibility(View.GONE);
                break;
            case 5:
                rlControl.removeView((View) rlControl.getTag(R.id.rl06));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud06);
                tv_Board06.setVisibility(View.GONE);
                break;

            case 6:
                rlControl.removeView((View) rlControl.getTag(R.id.rl07));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud07);
                tv_Board07.setVisibility(View.GONE);
                break;

            case 7:
                rlControl.removeView((View) rlControl.getTag(R.id.rl08));
                mTRTCCloud.startRemoteView(tencent_user_id, video_stud08);
                tv_Board08.setVisibility(View.GONE);
                break;
        }
    }

    //    移除旧窗口后按新的位置和大小重新添加
    private void changeTXCtloudVideoView(String tencent_user_id, BoardDto boardDto, boolean isTransSrceen) {
        // Drops the slot's current floating window, then rebuilds it as a scaled window, or a
        // fullscreen one when the flag is set.
        switch (getStudentLocation(tencent_user_id)) {
            case -1:
                rlControl.removeView((View) rlControl.getTag(R.id.rlteacher));
                break;
            case 0:
                rlControl.removeView((View) rlControl.getTag(R.id.rl01));
                break;
            case 1:
                rlControl.removeView((View) rlControl.getTag(R.id.rl02));
                break;
            case 2:
                rlControl.removeView((View) rlControl.getTag(R.id.rl03));
                break;
            case 3:
                rlControl.removeView((View) rlControl.getTag(R.id.rl04));
                break;
            case 4:
                rlControl.removeView((View) rlControl.getTag(R.id.rl05));
                break;
            case 5:
                rlControl.removeView((View) rlControl.getTag(R.id.rl06));
                break;

            case 6:
                rlControl.removeView((View) rlControl.getTag(R.id.rl07));
                break;

            case 7:
                rlControl.removeView((View) rlControl.getTag(R.id.rl08));
                break;
        }
        addTXCloudVideoView(tencent_user_id, boardDto, true, isTransSrceen);
    }

    /**
     * Same lookup as getLocation. The window helpers read -1 as the teacher slot.
     */
    private int getStudentLocation(String tencent_user_id) {
        for (int i = 0; i < StudentList.size(); i++) {
            if (tencent_user_id.equals(StudentList.get(i).getTencent_user_id())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Tears the class down: leaves the IM group if one was joined, leaves the video room, clears
     * the board view and every pending retry, destroys the shared TRTC instance, releases the
     * board and sound player, then finishes the activity.
     */
    private void end() {
        if (timGroupManager != null) {
            timGroupManager.quitGroup(RoomId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.e(TAG, "群组退出失败" + "code:" + code + "   desc:" + desc);
                }

                @Override
                public void onSuccess() {
                    LogUtil.e(TAG, "群组退出成功");
                }
            });
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        boardViewContainer.removeAllViews();
        // Clearing the handler drops pending board retries, polls, automatic ends and the delayed
        // IM and room retries posted as lambdas, so nothing restarts after teardown.
        handler.removeCallbacksAndMessages(null);
        // Destroying the shared instance makes the next initVideo call create a new one instead of
        // reusing this class's room state.
        TRTCCloud.destroySharedInstance();
        if (mBoard != null) {
            mBoard.uninit();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        finish();
    }

    /**
     * True while the teacher's stream is present. Set by a video-available event for TeacherId and
     * cleared when the teacher leaves; students are ranked only while it is false.
     */
    private boolean teacher = false;
    /**
     * Students currently shown in ranked order. A list position is a rank, and reRank moves each
     * card to the slot with that index.
     */
    private List<StudentDto> studentDtos = new ArrayList<>();

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback can fire after only some permissions are granted, so all required
        // permissions are checked again before startup resumes with the stored class info.
        if (EasyPermissions.hasPermissions(CourseMonitorActivity.this, Constant.permissions)) {
            initVideo(classInfoDto);
        } else {
            showToast("没有授予必要权限");
            finish();
        }
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
    }

    /**
     * Any denial closes the screen, because video cannot start without these permissions.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("没有授予必要权限");
        finish();
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
    }


}
