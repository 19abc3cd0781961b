/*
 * Runs a live class screen for a student or a parent. It fetches class info from the course API
 * and polls every 5 s until the teacher has started. Then it logs in to Tencent IM, joins the
 * room's group, enters the TRTC video room and, once the room is entered, starts the whiteboard.
 * Once onTEBInit sets Board to true, incoming and outgoing IM text is handled: plain text goes to
 * the chat list, and text containing "code:100" is read as a command that ends the class, starts
 * or stops co-host audio, or moves the floating teacher video window over the board. The handler
 * drives the class-start poll, the auto-exit after the class-end dialog, and a 2 s board-init
 * retry; end() tears all of this down and finishes.
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.BroadcastReceiver.OnImReceiveListener;
import com.example.teduparent.BroadcastReceiver.OnImSendListener;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dialog.WaitDialog;
import com.example.teduparent.Dialog.XiakeDialog;
import com.example.teduparent.Dto.BoardDto;
import com.example.teduparent.Dto.ClassInfoDto;
import com.example.teduparent.Dto.CustomMessageDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Course.Adapter.CustomBqAdapter;
import com.example.teduparent.Ui.Course.Adapter.CustomMessageAdapter;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;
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
 * Receives view clicks, IM messages received and sent (the listeners are registered with the
 * application class in init), and EasyPermissions results.
 */
public class CoursingOpenActivity extends BaseActivity implements View.OnClickListener, OnImReceiveListener,OnImSendListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = CoursingOpenActivity.class.getSimpleName();
    /**
     * 白板功能
     */
    private boolean Board = false;
    /**
     * 即时通信功能
     */
    private TIMManager timManager;

    /**
     * Null until IM login succeeds; sendMassege refuses to send while it is null, so nothing can
     * be sent before the class has started.
     */
    private TIMConversation timConversation;
    /**
     * Chat history shown in recyclerView. Items are only ever appended, and each append rebuilds
     * the adapter over this same list.
     */
    private List<CustomMessageDto> customMessageData = new ArrayList<>();
    private CustomMessageAdapter customMessageAdapter;
    /**
     * Set only inside the IM login success callback; end() quits the group only when it is
     * non-null.
     */
    private TIMGroupManager timGroupManager;
    /**
     * 视频功能
     */
    private TRTCCloud mTRTCCloud;
    /**
     * Built in initVideo and reused by every enterRoom retry and by the stream id passed to
     * startPublishing.
     */
    private TRTCCloudDef.TRTCParams trtcParams;
    /**
     * The SDK app id from class info, used for whiteboard authentication.
     */
    private int AppId;
    /**
     * Room id as a string, filled from the numeric room id. It serves as the IM group id and as
     * the Hawk key for the once-per-room wait dialog, and it is parsed back to an int for board
     * init.
     */
    private String RoomId;
    private String UserSign;
    /**
     * Kept so that onPermissionsGranted can resume initVideo after the permission prompt on the
     * parent path.
     */
    private ClassInfoDto classInfoDto;

    /**
     * 控件
     * 白板,视频控件
     */
    private FrameLayout boardViewContainer;
    private ImageView ivBack;
    /**
     * Paired with ivHr: the code switches the two so that exactly one of them is visible,
     * depending on whether raising a hand is allowed.
     */
    private ImageView ivHrn;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBq;
    private RelativeLayout rlBq;
    private RelativeLayout rlSend;
    private TextView tv_Teacher;
    private TXCloudVideoView txCloudVideoView;
    private TextView tv_boardTeacher;
    private ImageView ivBlack;
    private EditText etMassege;
    private CardView cvSend;
    //举手按钮
    private ImageView ivHr;
    private LinearLayout llLianmai;//连麦布局
    private CircleImageView ivTaecher;
    private ImageView ivLianmai;
    private CircleImageView ivBenren;
    private TextView tvSname;
    private TextView tvTname;
    /**
     * Teacher avatar and nickname from class info, used for the co-host panel, the chat sender
     * label and the floating window label.
     */
    private String TeacherAvatar;
    private String TeachNick;
    /**
     * Parent layout for the floating teacher window; the window currently shown is stored in this
     * view's tag under R.id.rlteacher.
     */
    private RelativeLayout rlControl;
    //dialog
    private XiakeDialog xiakeDialog;
    /**
     * Shown at most once per room, the first time the class is found started.
     */
    private WaitDialog waitDialog;
    /**
     * 白板初始化参数
     */
    private TEduBoardController mBoard;
    private TEduBoardController.TEduBoardAuthParam authParam;
    private TEduBoardController.TEduBoardInitParam initParam;
    /**
     * The teacher's Tencent user id, compared against remote TRTC users and IM senders.
     */
    private String TeacherId;
    /**
     * Only students that have a non-empty Tencent user id; refilled from scratch on every class
     * info fetch.
     */
    private List<ClassInfoDto.StudentListBean> StudentList = new ArrayList<>();
    /**
     * An empty value makes getData refuse to fetch.
     */
    private String classHourId = "";
    /**
     * Stays null when no listed student matches this client's user name, and events then carry
     * null.
     */
    private String ChildrenId;
    /**
     * This client's IM and TRTC user id (the class info user_name).
     */
    private String ChildrentencentId;
    private String sdkToken = "";
    /**
     * "1" selects the parent path: role 3 in the request, a runtime permission check, and a hidden
     * send card. Any other value, including the default "0", is the student path.
     */
    private String parent = "";
    /**
     * Face list from class info, shared by the emoji grid and handed to every rebuilt message
     * adapter.
     */
    private List<String> DataBq = new ArrayList<>();
    private CustomBqAdapter customBqAdapter;
    /**
     * True while a co-host session is shown; it keeps the "started" and "ended" system messages
     * from being added twice.
     */
    private Boolean lianmaing = false;
    /**
     * Set true when an all-students free mic starts (10018) and false when it stops (10019).
     */
    private Boolean freedom = false;
    /**
     * Set by end() so that onDestroy does not exit the room or uninit the board a second time.
     */
    private boolean ended = false;
    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing class hour id leaves the empty string, which getData treats as incomplete.
        classHourId = bundle.getString("classHourId", "");
        parent = bundle.getString("parent", "0");
    }

    /**
     * Created on the UI thread, so callbacks run there. what 0 re-polls class info, what 1
     * auto-closes after the class-end dialog, and what 2 is the board-init watchdog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    // Skipped when the dialog is already gone, because its own button has then
                    // already called end(); this prevents a second teardown.
                    if (!isFinishing() && xiakeDialog.isShowing()) {
                        xiakeDialog.dismiss();
                        end();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "auto_end");
                    }
                    break;
                case 2:
                    // Board is still false 2 s after InitBoard, so onTEBInit has not fired;
                    // InitBoard runs again and first uninits the old controller.
                    if (!Board) {
                        LogUtil.e(TAG, "Board:" + Board);
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "fail and again");
                        InitBoard();
                    }
                    break;
            }
        }
    };

    /**
     * Starts at 5 so that the very first poor-quality report can warn right away: the first
     * increment makes it 6, which is greater than 5.
     */
    private int countNet = 5;

    @Override
    protected int getViewId() {
        // Landscape and full screen are set here because the base activity asks for the layout id
        // before it inflates the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_coursing_open;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Does not fetch data itself; the first getData comes from the onResume that follows.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        com.example.teduparent.App.MyApplication.setImReceiveListener(this);
        com.example.teduparent.App.MyApplication.setImSendListener(this);
        // The session id from the HTTP layer becomes the sdk_token for class info requests; if it
        // is empty, getData refuses to fetch.
        sdkToken = Http.sessionId;
        //已有实例被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An existing instance brought to the front is closed instead of starting a second
            // class session.
            finishSimple();
            return;
        }
        //断掉滑动关闭页面的功能
        getSwipeBackLayout().setEnableGesture(false);
        // Views and dialogs must exist before any network callback touches them.
        initView();
        Hawk.put("refresh",true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network only a toast is shown; the fetch waits for the next resume.
        if (!Util.isNetworkConnected(this)) {
            showToast("无网络状态！");
        } else if (mTRTCCloud == null) {
            getData();
        }
    }

    /**
     * Runs after the video room is entered, and again from the watchdog.
     */
    private void InitBoard() {
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "init");
        LogUtil.e(TAG, "初始化白板中");
        // The previous controller is released so that a retry never keeps two boards alive.
        if (mBoard != null)
            mBoard.uninit();
        // Authenticates the board with the same app id, user id and signature used for IM and
        // TRTC.
        authParam = new TEduBoardController.TEduBoardAuthParam(AppId, ChildrentencentId, UserSign);
        initParam = new TEduBoardController.TEduBoardInitParam();
        mBoard = new TEduBoardController(this);
        mBoard.addCallback(new TEduBoardController.TEduBoardCallback() {
            @Override
            public void onTEBInit() {
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "success");
                LogUtil.e(TAG, "白板初始化成功");
                // From here on, onImReceive and onImSend process messages.
                Board = true;
                // Two control codes are sent to the group once the board is ready; IM is already
                // logged in, because room entry (and so board init) is started only after login
                // succeeds.
                sendMassege("code:" + 10020);
                sendMassege("code:" + 10012);
                // The board is ready, so the pending retry is cancelled.
                handler.removeMessages((2));
                View boardView = mBoard.getBoardRenderView();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Any render view left from an earlier controller is replaced by this one.
                boardViewContainer.removeAllViews();
                boardViewContainer.addView(boardView, lp);
            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {
            }

            @Override
            public void onTEBRefresh() {
            }

            @Override
            public void onTEBAddBoard(List<String> boardIds, String fileId) {
            }

            @Override
            public void onTEBGotoBoard(String boardId, String fileId) {
            }

            @Override
            public void onTEBDeleteBoard(List<String> boardIds, String fileId) {
            }

            @Override
            public void onTEBGotoStep(int totalSteps, int step) {
            }

            @Override
            public void onTEBAddTranscodeFile(String fileId) {
            }

            @Override
            public void onTEBAddImagesFile(String fileId) {
            }

            @Override
            public void onTEBAddImageElement(String fileId) {
            }

            @Override
            public void onTEBDeleteFile(String fileId) {
            }

            @Override
            public void onTEBUndoStatusChanged(boolean bCanUndo) {
            }

            @Override
            public void onTEBRedoStatusChanged(boolean bCanRedo) {
            }

            @Override
            public void onTEBSwitchFile(String fileId) {
            }

            @Override
            public void onTEBRectSelected() {
            }

            @Override
            public void onTEBBackgroundH5StatusChanged(String url, String page, int status) {
            }

            @Override
            public void onTEBVideoStatusChanged(String videoId, int status, float duration, float playTime) {
            }

            @Override
            public void onTEBSetBackgroundImage(String boardId) {
            }

            @Override
            public void onTEBFileUploadProgress(String fileId, int totalBytes, int uploadedBytes, int currentBytes, float uploadSpeed) {
            }

            @Override
            public void onTEBFileUploadStatus(String fileId, int uploadType, int status, String statusMsg) {
            }

            @Override
            public void onTEBFileTranscodeProgress(String fileId, String url, String errorInfo, TEduBoardController.TEduBoardTranscodeFileResult result) {
            }

            @Override
            public void onTEBSyncData(String data) {
            }

            @Override
            public void onTEBSnapshot(String url, int status, String msg) {
            }

            @Override
            public void onTEBH5PPTStatusChanged(int status, String fileId, String url) {
            }

            @Override
            public void onTEBImageStatusChanged(String fileId, String url, int status) {
            }

            @Override
            public void onTEBError(int code, String msg) {
                LogUtil.e(TAG, "onTEBError:" + code + "desc:" + msg);
            }

            @Override
            public void onTEBWarning(int code, String msg) {
                LogUtil.e(TAG, "onTEBWarning:" + code + "   desc:" + msg);
            }

            @Override
            public void onTEBH5FileStatusChanged(String page, int loadStatus) {
            }
        });
        // The room id string was built from an int, so parsing it back gives the same number.
        mBoard.init(authParam, Integer.parseInt(RoomId), initParam);
        // Watchdog: if onTEBInit has not removed this message within 2 s, handler case 2 retries.
        Message m = Message.obtain();
        m.what = 2;
        handler.sendMessageDelayed(m, 2000);
    }

    /**
     * 获取数据，初始化
     */
    private void getData() {
        // Both ids are required; with either missing, nothing is fetched and no poll is scheduled.
        if (classHourId.equals("") || sdkToken.equals("")) {
            showToast("信息不完整，不能获取教室信息");
            return;
        }
        //家长端
        if (parent.equals("1")) {
            Long a = System.currentTimeMillis();
            String time = a + "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("class_hour_id", classHourId);
            map.put("sdk_token", sdkToken);
            map.put("time", time);
            map.put("role", "3");
            Map<String, String> sortedMap = Util.sortByKeyAsc(map);
            String sig1 = "";
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                sig1 = sig1 + entry.getKey() + "=" + entry.getValue() + "&";
            }
            sig1 = sig1.substring(0, sig1.length() - 1) + "SIGN_SALT_PLACEHOLDER";
            Util.md5Decode32(sig1);
            // Parent path: asks for class info with role "3".
            Api.COURSEAPI.getClassInfo(classHourId, sdkToken, "3").enqueue(new CallBack<ClassInfoDto>() {
                @Override
                public void success(ClassInfoDto response) {
                    classInfoDto = response;
                    // Cleared first so that repeated polls do not duplicate students.
                    StudentList.clear();
                    for (int i = 0; i < response.getStudent_list().size(); i++) {
                        if (response.getStudent_list().get(i).getTencent_user_id() != null && !response.getStudent_list().get(i).getTencent_user_id().equals(""))
                            StudentList.add(response.getStudent_list().get(i));
                    }
                    TeacherId = response.getTeacher();
                    TeachNick = response.getTeacher_nickname();
                    TeacherAvatar = response.getTeacher_avatar();
                    RoomId = response.getRoom_id() + "";
                    AppId = response.getSdk_appid();
                    UserSign = response.getUser_sign();
                    // The user name returned by the server is this client's Tencent id; the loop
                    // below finds its student entry to get ChildrenId.
                    ChildrentencentId = response.getUser_name();
                    // If several entries match, the last one wins, and one success event is sent
                    // for each match.
                    for (int i = 0; i < StudentList.size(); i++) {
                        if (ChildrentencentId.equals(StudentList.get(i).getTencent_user_id())) {
                            ChildrenId = StudentList.get(i).getChildren_id();
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                        }
                    }
                    // The parent path checks camera and storage permissions first; when they are
                    // missing, the grant callback resumes with classInfoDto.
                    if (EasyPermissions.hasPermissions(CoursingOpenActivity.this, Constant.permissions)) {
                        initVideo(response);
                    } else {
                        EasyPermissions.requestPermissions(CoursingOpenActivity.this, "程序运行需要存储权限和相机权限", Constant.RC_PERMISSIONS, Constant.permissions);
                    }
                }

                @Override
                public void fail(String requestFlag, String errorMsg) {
                    dismissLoading();
                    OkhttpUtils.event(classHourId, "unknown", "unknown", "interface", "class.infoList_fail");
                }
            });
        } else {
            Long a = System.currentTimeMillis();
            String time = a + "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("class_hour_id", classHourId);
            map.put("sdk_token", sdkToken);
            map.put("time", time);
            Map<String, String> sortedMap = Util.sortByKeyAsc(map);
            String sig1 = "";
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                sig1 = sig1 + entry.getKey() + "=" + entry.getValue() + "&";
            }
            sig1 = sig1.substring(0, sig1.length() - 1) + "SIGN_SALT_PLACEHOLDER";
            Util.md5Decode32(sig1);
            // Student path: no role argument and no permission check before initVideo.
            Api.COURSEAPI.getClassInfo2(classHourId, sdkToken).enqueue(new CallBack<ClassInfoDto>() {
                @Override
                public void success(ClassInfoDto response) {
                    classInfoDto = response;
                    StudentList.clear();
                    for (int i = 0; i < response.getStudent_list().size(); i++) {
                        if (response.getStudent_list().get(i).getTencent_user_id() != null && !response.getStudent_list().get(i).getTencent_user_id().equals(""))
                            StudentList.add(response.getStudent_list().get(i));
                    }
                    TeacherId = response.getTeacher();
                    TeachNick = response.getTeacher_nickname();
                    TeacherAvatar = response.getTeacher_avatar();
                    RoomId = response.getRoom_id() + "";
                    AppId = response.getSdk_appid();
                    UserSign = response.getUser_sign();
                    ChildrentencentId = response.getUser_name();
                    for (int i = 0; i < StudentList.size(); i++) {
                        if (ChildrentencentId.equals(StudentList.get(i).getTencent_user_id())) {
                            ChildrenId = StudentList.get(i).getChildren_id();
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                        }
                    }
                    initVideo(response);
                }

                @Override
                public void fail(String requestFlag, String errorMsg) {
                    dismissLoading();
                    OkhttpUtils.event(classHourId, "unknown", "unknown", "interface", "class.infoList_fail");
                }
            });
        }
    }

    /**
     * 初始化视频
     */
    private void initVideo(ClassInfoDto response) {
        //获取TRTCCloud单例
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // Runs again on every poll; TRTCCloud.sharedInstance returns the shared instance, and the
        // parameters and listener are replaced each time.
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = response.getSdk_appid();
        trtcParams.userId = response.getUser_name();
        trtcParams.userSig = response.getUser_sign();
        trtcParams.roomId = response.getRoom_id();
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 62;
        encParam.videoResolutionMode = 0;
        // Frames per second and bitrate (kbps) for the local encoder, used when this client
        // publishes during co-hosting.
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCCloud.setLocalViewMirror(2);
        //关键回调
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                if (CoursingOpenActivity.this != null) {
                    // On this one error code the room is exited, and no re-entry is scheduled.
                    if (errCode == -3301) {
                        mTRTCCloud.exitRoom();
                    }
                }
            }

            @Override
            public void onEnterRoom(long elapsed) {
                // A positive value is the time taken to enter; anything else means failure. Only
                // success leads to board init.
                if (elapsed > 0) {
                    LogUtil.e(TAG, "进房成功，总计耗时" + elapsed + "ms");
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "success");
                    InitBoard();
                } else {
                    LogUtil.e(TAG, "进房失败，错误码" + elapsed);
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "fail and again");
                    // On failure, leaves and tries again after 5 s with the same trtcParams; this
                    // repeats until entry succeeds.
                    mTRTCCloud.exitRoom();
                    handler.postDelayed(() -> mTRTCCloud.enterRoom(trtcParams, 0), 5000);
                }
            }

            @Override
            public void onExitRoom(int s) {
                LogUtil.e(TAG, "onExitRoom: reason = " + s);
            }

            @Override
            public void onUserAudioAvailable(String s, boolean available) {
                // Any remote user turning audio off ends a co-host display that is showing; which
                // user it was is not checked.
                if (!available) {
                    //远端麦克风不可用
                    if (lianmaing) {
                        ivHr.setVisibility(View.GONE);
                        ivHrn.setVisibility(View.VISIBLE);
                        llLianmai.setVisibility(View.GONE);
                        lianmaing = false;
                        CustomMessageDto customMessageDto = new CustomMessageDto();
                        customMessageDto.setMessage("连麦结束");
                        customMessageDto.setSystem(true);
                        customMessageData.add(customMessageDto);
                        // The list is rebound with a fresh adapter and layout manager instead of
                        // being notified. Scrolling to count - 1 shows the item just appended; for
                        // example, 7 items scroll to position 6.
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CoursingOpenActivity.this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    }
                }
            }

            @Override
            public void onRemoteUserEnterRoom(String userid) {
                // Only the teacher's stream is shown, in the main video view; other users entering
                // are ignored.
                if (userid.equals(TeacherId)) {
                    tv_Teacher.setText(TeachNick);
                    tv_Teacher.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userid, txCloudVideoView);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userid, int i) {
                LogUtil.e(TAG, "离开房间的ID：" + userid);
                // When the teacher leaves, the main view is blanked, the label is hidden, and the
                // floating window, if any, is removed.
                if (userid.equals(TeacherId)) {
                    ivBlack.setBackgroundResource(R.mipmap.black);
                    tv_Teacher.setText("暂无老师");
                    tv_Teacher.setVisibility(View.GONE);
                    deleteTXCloudVideoView(userid);
                }
                super.onRemoteUserLeaveRoom(userid, i);
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                super.onNetworkQuality(localQuality, remoteQuality);
                //卡顿提示
                countNet++;
                // Quality values above 3 are treated as poor. After a warning countNet is reset to
                // 0, so at least six reports pass before the next warning (for example, reports 1
                // to 5 stay silent and report 6 may warn).
                if(localQuality.quality>3&&countNet>5){
                    showToast("Your network is poor~");
                    countNet=0;
                    OkhttpUtils.event(classHourId,ChildrenId,ChildrentencentId,"network","notice:"+localQuality.quality);
                }
            }
        });
        //进入轮询
        if (response.getIf_click_start() == 0) {
            LogUtil.e(TAG, "老师未点击开始 ");
            // The teacher has not started yet: re-run getData in 5 s, which comes back here until
            // the start flag changes.
            Message m = Message.obtain();
            m.what = 0;
            handler.sendMessageDelayed(m, 5000);
        } else {
            //老师已点击开始，初始化即时通信，视频，白板
            if (!(boolean) Hawk.get(RoomId, false) && !waitDialog.isShowing()) {
                // Hawk persists the flag under the room id, so the wait dialog appears only on the
                // first launch for that room.
                waitDialog.show();
                Hawk.put(RoomId, true);
            }
            // Only a start flag of exactly 1 starts IM; other non-zero values show the dialog
            // without joining.
            if (response.getIf_click_start() == 1) {
                LogUtil.e(TAG, "老师已点击开始 ");
                //初始化即时通信
                initIM(response);
            }
        }
    }

    //收到消息后刷新
    @Override
    public void onImReceive(String UserId, String content) {
        // All messages are ignored until the board is ready.
        if (Board) {
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImReceive", UserId + ":  " + content);
            LogUtil.e(TAG, "收消息：" + UserId + ":" + content);
            // Commands look like "code:<code>:<userId>[:<extra>]", and splitting on ":" gives the
            // code in s[1]; for example, "code:10017:u7" gives s = [code, 10017, u7].
            if (content.contains("code:100")) {
                String[] s = content.split(":");
                // Drops commands with fewer than three parts, except 10000 and 10019, which need
                // no user id.
                if (s.length < 3 && !s[1].equals("10000") && !s[1].equals("10019")) return;
                switch (s[1]) {
                    case "10000":
                        //下课
                        if(!isFinishing()) {
                            if (!xiakeDialog.isShowing()) {
                                xiakeDialog.show();
                            }
                            Message m = Message.obtain();
                            m.what = 1;
                            handler.sendMessageDelayed(m, 3000);
                        }
                        break;
                    case "10013":
                        //白板
                        try {
                            // The text after the "code:10013:" prefix is a JSON object that maps
                            // each user id to a string. Its second ":" part is a code and the JSON
                            // after its first "&" is the window layout; a code of 10035 makes the
                            // window fill the control area.
                            JSONObject jsonObject = new JSONObject(content.substring("code:10013:".length()));
                            Iterator<String> sIterator = jsonObject.keys();
                            while (sIterator.hasNext()) {
                                String key = sIterator.next();
                                LogUtil.e(TAG, "key:" + key + "    value:" + jsonObject.getString(key));
                                String obj = jsonObject.getString(key).split("&")[1];
                                BoardDto boardDto = JsonUtil.fromJson(obj, BoardDto.class);
                                if (jsonObject.getString(key).split(":")[1].equals("10035")) {
                                    addTXCloudVideoView(key, boardDto, true, true);
                                }else {
                                    addTXCloudVideoView(key, boardDto, true, false);
                                }
                                LogUtil.e(TAG, "boardDto.toString:" + boardDto.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "10014":
                        //麦克风状态
                        if (s.length < 4) break;
                        if (s[3].equals("false")) {
                            ivHr.setVisibility(View.VISIBLE);
                            ivHrn.setVisibility(View.GONE);
                        } else {
                            ivHr.setVisibility(View.GONE);
                            ivHrn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "10016":
                        //连麦
                        CustomMessageDto customMessageDto = new CustomMessageDto();
                        llLianmai.setVisibility(View.VISIBLE);
                        for (int i = 0; i < StudentList.size(); i++) {
                            if (StudentList.get(i).getTencent_user_id().equals(s[2])) {
                                GlideUtil.loadPicture(StudentList.get(i).getHead_portrait(), ivBenren);
                                tvSname.setText(StudentList.get(i).getNickname_en());
                                customMessageDto.setMessage(TeachNick + "正在与" + StudentList.get(i).getNickname_en() + "连麦中");
                            }
                        }
                        tvTname.setText(TeachNick);
                        GlideUtil.loadPicture(TeacherAvatar, ivTaecher, R.mipmap.avatar_default);
                        GlideUtil.loadPicture(R.drawable.lianmai, ivLianmai);
                        //开启连麦推流
                        if (s[2].equals(ChildrentencentId)) {
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
                            mTRTCCloud.startLocalAudio();
                            mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", 0);
                        }
                        customMessageDto.setSystem(true);
                        // An ongoing co-host session does not add a second "started" message.
                        if(!lianmaing) {
                            customMessageData.add(customMessageDto);
                        }
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        lianmaing = true;
                        break;
                    case "10017":
                        //结束连麦
                        ivHr.setVisibility(View.GONE);
                        ivHrn.setVisibility(View.VISIBLE);
                        llLianmai.setVisibility(View.GONE);
                        //关闭连麦推流
                        if (s[2].equals(ChildrentencentId)) {
                            mTRTCCloud.stopLocalAudio();
                            mTRTCCloud.stopPublishing();
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "stop");
                        }
                        customMessageDto = new CustomMessageDto();
                        customMessageDto.setMessage("连麦结束");
                        customMessageDto.setSystem(true);
                        // The "ended" message is added only if a session was being shown, so
                        // repeated end commands do not duplicate it.
                        if(lianmaing) {
                            customMessageData.add(customMessageDto);
                        }
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        lianmaing = false;
                        break;
                    case "10018":
                        // Free mic for everyone: every client starts audio and publishing, with no
                        // user id check, but only when the fourth part is "true".
                        if (s.length>3&&s[3].equals("true")) {
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
                            mTRTCCloud.startLocalAudio();
                            mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", 0);
                            customMessageDto = new CustomMessageDto();
                            customMessageDto.setMessage("全体自由麦");
                            customMessageDto.setSystem(true);
                            customMessageData.add(customMessageDto);
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                            freedom = true;
                        }
                        break;
                    case "10019":
                        // Stops this client's audio and publishing without checking any user id.
                        mTRTCCloud.stopLocalAudio();
                        mTRTCCloud.stopPublishing();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "stop");
                        customMessageDto = new CustomMessageDto();
                        customMessageDto.setMessage("连麦结束");
                        customMessageDto.setSystem(true);
                        customMessageData.add(customMessageDto);
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        freedom = false;
                        break;
                    case "10031":
                        //添加老师视频窗口
                        BoardDto boardDto = JsonUtil.fromJson(content.split("&")[1], BoardDto.class);
                        addTXCloudVideoView(s[2], boardDto, false, false);
                        break;
                    case "10032":
                        // Moves the teacher's stream back to the main view.
                        deleteTXCloudVideoView(s[2]);
                        break;
                    case "10033":
                        String obj = content.split("&")[1];
                        BoardDto boardDto2 = JsonUtil.fromJson(obj, BoardDto.class);
                        // 10033, 10034 and 10036 rebuild the window scaled to the board; 10035
                        // rebuilds it filling the whole control area.
                        changeTXCtloudVideoView(s[2], boardDto2, false);
                        break;
                    case "10034":
                        String obj2 = content.split("&")[1];
                        BoardDto boardDto3 = JsonUtil.fromJson(obj2, BoardDto.class);
                        changeTXCtloudVideoView(s[2], boardDto3, false);
                        break;
                    case "10035":
                        String obj3 = content.split("&")[1];
                        BoardDto boardDto4 = JsonUtil.fromJson(obj3, BoardDto.class);
                        changeTXCtloudVideoView(s[2], boardDto4, true);
                        break;
                    case "10036":
                        String obj4 = content.split("&")[1];
                        BoardDto boardDto5 = JsonUtil.fromJson(obj4, BoardDto.class);
                        changeTXCtloudVideoView(s[2], boardDto5, false);
                        break;
                }
            } else {
                // The same text arriving again within 200 ms is dropped. mLastTime and
                // mLastMessage are shared with onImSend, so the echo of a just-sent message is
                // suppressed too.
                if (System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(content)) {
                } else {
                    CustomMessageDto messageDto = new CustomMessageDto();
                    messageDto.setMessage(content);
                    messageDto.setUserId(UserId);
                    // The teacher is shown by nickname. A listed student is shown by English
                    // nickname, and an unknown sender keeps the raw user id.
                    if (UserId.equals(TeacherId)) {
                        messageDto.setTeacher(true);
                        messageDto.setUserId(TeachNick);
                    } else {
                        messageDto.setTeacher(false);
                        for (int i = 0; i < StudentList.size(); i++) {
                            if (UserId.equals(StudentList.get(i).getTencent_user_id())) {
                                messageDto.setUserId(StudentList.get(i).getNickname_en());
                            }
                        }
                    }
                    customMessageData.add(messageDto);
                    recyclerView.setAdapter(null);
                    customMessageAdapter = new CustomMessageAdapter(customMessageData);
                    customMessageAdapter.setDataBq(DataBq);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(customMessageAdapter);
                    recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    mLastTime = System.currentTimeMillis();
                    mLastMessage = content;
                }
            }
        }
    }

    //发消息监听
    private long mLastTime = 0;
    /**
     * Last chat text and the time it was added, shared by onImReceive and onImSend for the 200 ms
     * duplicate check.
     */
    private String mLastMessage = "";
    @Override
    public void onImSend(String UserId, String content) {
        // Commands sent by this client are not shown in the chat list; plain text is added as a
        // non-teacher message under this client's nickname.
        if (Board) {
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImSend",  content);
            LogUtil.e(TAG, "发消息：" + content);
            if (content.contains("code:100")) {
            } else {
                if (System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(content)) {
                } else {
                    CustomMessageDto messageDto = new CustomMessageDto();
                    messageDto.setMessage(content);
                    for (int i = 0; i < StudentList.size(); i++) {
                        if (UserId.equals(StudentList.get(i).getTencent_user_id())) {
                            messageDto.setUserId(StudentList.get(i).getNickname_en());
                        }
                    }
                    messageDto.setTeacher(false);
                    customMessageData.add(messageDto);
                    recyclerView.setAdapter(null);
                    customMessageAdapter = new CustomMessageAdapter(customMessageData);
                    customMessageAdapter.setDataBq(DataBq);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(customMessageAdapter);
                    recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    mLastTime = System.currentTimeMillis();
                    mLastMessage = content;
                }
            }
        }
    }

    /**
     * 初始化即时通信
     */
    private void initIM(ClassInfoDto response) {
        // Runs again on every login retry, so the SDK is initialized again each time.
        timManager = TIMManager.getInstance();
        TIMSdkConfig config = new TIMSdkConfig(response.getSdk_appid())
                .enableLogPrint(true)
                .setLogLevel(0);
        timManager.init(this, config);
        //设置用户状态监听
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        end();
                        showToast("该账号已在别的地方进入课室！");
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "squeeze_end");
                    }

                    @Override
                    public void onUserSigExpired() {
                    }
                });
        timManager.setUserConfig(userConfig);
        // Login failures retry every 5 s with no limit; only onDestroy's
        // removeCallbacksAndMessages cancels a pending retry.
        timManager.login(response.getUser_name(), response.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e(TAG, "IM登陆失败code:" + i + "desc:" + s);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "fail and again");
                handler.postDelayed(() -> initIM(response), 5000);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "IM登陆成功");
                //建立群聊会话
                timConversation = timManager.getConversation(
                        TIMConversationType.Group,
                        response.getRoom_id() + ""
                );
                //申请加群
                timGroupManager = TIMGroupManager.getInstance();
                // A failed group join is only logged; the conversation and room entry go ahead
                // anyway.
                timGroupManager.applyJoinGroup(RoomId + "", "学生", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtil.e(TAG, "申请加群失败code:" + i + "   desc:" + s);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG, "申请加群成功");
                    }
                });
                // The emoji grid is refilled from this response; tapping item n sends "face:n"
                // (the third emoji sends "face:2") and hides the grid.
                DataBq.clear();
                DataBq.addAll(response.getFace_list());
                customBqAdapter = new CustomBqAdapter(DataBq);
                recyclerViewBq.setLayoutManager(new GridLayoutManager(CoursingOpenActivity.this, 4));
                recyclerViewBq.setAdapter(customBqAdapter);
                customBqAdapter.setOnItemClickListener((itemView, position) -> {
                    sendMassege("face:" + position);
                    recyclerViewBq.setVisibility(View.GONE);
                });
                // The video room is entered only after the conversation exists, so the codes sent
                // from onTEBInit, which follows room entry, can reach the group.
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "success");
                //进视频房间
                mTRTCCloud.enterRoom(trtcParams, 0);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "begin");
            }
        });
    }

    /**
     * 新增老师视频窗口
     */
    private void addTXCloudVideoView(String userId, BoardDto boarddata, boolean a, boolean b) {
        // Builds a floating teacher window. If b is set, it fills rlControl. Otherwise, if a is
        // set, it is scaled from iv_black's size by board width over reference width. With neither
        // set, it takes iv_black's size and records the reference board size.
        float scaleW = 0;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TXCloudVideoView tx = new TXCloudVideoView(this);
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#F3BC38"));
        textView.setBackgroundResource(R.mipmap.bg_name);
        textView.setTextSize(Dp2PxUtil.px2sp(20,2));
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_BOTTOM);
        lp2.alignWithParent = true;
        lp2.height = 34;
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (b) {
            relativeLayout.addView(tx, rlControl.getWidth(), rlControl.getHeight());
            rlp.height = rlControl.getHeight();
            rlp.width = rlControl.getWidth();
        } else {
            if (a) {
                // The layout's own initWidth is used until an unscaled add has recorded one. For
                // example, width 320 against 1280 gives 0.25, so a 400x300 iv_black gives a 100x75
                // window.
                if (initWidth == 0)
                    scaleW = ((float) boarddata.getWidth()) / ((float) boarddata.getInitWidth());
                else
                    scaleW = ((float) boarddata.getWidth()) / ((float) initWidth);
                relativeLayout.addView(tx, (int)(ivBlack.getWidth()*scaleW), (int) (ivBlack.getHeight() * scaleW));
                rlp.height = (int) (ivBlack.getHeight() * scaleW);
                rlp.width = (int) (ivBlack.getWidth() * scaleW);
            } else {
                relativeLayout.addView(tx, ivBlack.getWidth(), ivBlack.getHeight());
                rlp.height = ivBlack.getHeight();
                rlp.width = ivBlack.getWidth();
                initWidth = (float) boarddata.getInitWidth();
                initHeight = (float) boarddata.getInitHeight();
            }
        }
        // Keeps the left edge no further right than the control width minus iv_black's width. For
        // example, width 1000, iv_black 400 and percentX 80 give 800, which is clamped to 600. The
        // top margin is not clamped.
        if (rlControl.getWidth() - ivBlack.getWidth() < (int) (boarddata.getPercentX() * rlControl.getWidth() / 100.0)) {
            rlp.leftMargin = rlControl.getWidth() - ivBlack.getWidth();
        } else {
            rlp.leftMargin = (int) (boarddata.getPercentX() * rlControl.getWidth() / 100.0);
        }
        rlp.topMargin = (int) (boarddata.getPercentY() * rlControl.getHeight() / 100.0);
        relativeLayout.addView(textView, lp2);
        rlControl.addView(relativeLayout, rlp);
        // The stream is stopped first so it can be rebound to the new view.
        mTRTCCloud.stopRemoteView(userId);
        mTRTCCloud.startRemoteView(userId, tx);
        // Only the latest window is remembered; a new add replaces the tag, and change and delete
        // remove only that one.
        rlControl.setTag(R.id.rlteacher, relativeLayout);
        tv_boardTeacher.setVisibility(View.VISIBLE);
        textView.setText(TeachNick);
    }

    /**
     * 更新老师视频窗口
     */
    private void changeTXCtloudVideoView(String userid, BoardDto boarddata, boolean b) {
        // Removes the remembered window, then adds a scaled one (or a full one when b is set) in
        // its place.
        rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
        addTXCloudVideoView(userid, boarddata, true, b);
    }

    /**
     * 删除老师视频窗口，画面回到主视频控件
     */
    private void deleteTXCloudVideoView(String userid) {
        // The stream is unbound from the floating view, the view is removed, and the stream is
        // rebound to the main video view.
        mTRTCCloud.stopRemoteView(userid);
        rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
        mTRTCCloud.startRemoteView(userid, txCloudVideoView);
        tv_boardTeacher.setVisibility(View.GONE);
    }

    /**
     * Reference board width from the last unscaled add; 0 means none yet, and scaling then uses
     * the width sent in the layout.
     */
    private float initWidth = 0;
    private float initHeight = 0;

    /**
     * 初始化控件
     */
    private void initView() {
        tv_boardTeacher = findViewById(R.id.tvBoardTeacher);
        rlControl = findViewById(R.id.rl_control);
        tv_Teacher = findViewById(R.id.tv_teacher);
        txCloudVideoView = findViewById(R.id.txCloudVideoView);
        ivBlack = findViewById(R.id.iv_black);
        ivBack = findViewById(R.id.iv_back2);
        boardViewContainer = findViewById(R.id.board_view_container);
        recyclerView = findViewById(R.id.rv);
        recyclerViewBq = findViewById(R.id.rv_bq);
        rlBq = findViewById(R.id.rl_bq);
        rlSend = findViewById(R.id.rl_send);
        etMassege = findViewById(R.id.et_massege);
        cvSend = findViewById(R.id.cv_send);
        ivHr = findViewById(R.id.iv_hr);
        ivHrn = findViewById(R.id.iv_hrn);
        ivTaecher = findViewById(R.id.iv_teacher);
        ivLianmai = findViewById(R.id.iv_lianmai);
        ivBenren = findViewById(R.id.iv_benren);
        llLianmai = findViewById(R.id.ll_lianmai);
        tvSname = findViewById(R.id.tv_Sname);
        tvTname = findViewById(R.id.tv_Tname);
        ivHr.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlBq.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        // The parent path hides the send card.
        if (parent.equals("1")) {
            cvSend.setVisibility(View.GONE);
        }
        waitDialog = new WaitDialog(this);
        // The dialog's own button ends the class at once, without waiting for the 3 s auto-end.
        xiakeDialog = new XiakeDialog(this,() -> {
            xiakeDialog.dismiss();
            end();
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "student_dialog_end");
        });
    }

    @Override
    public void onClick(View view) {
        // Back ends the class. Raise hand hides the button and sends "code:10015:<own id>", for
        // example "code:10015:u7". The emoji area shows the grid, and send posts the typed text.
        switch (view.getId()) {
            case R.id.iv_back2:
                end();
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "back_end");
                break;
            //点击举手
            case R.id.iv_hr:
                ivHr.setVisibility(View.GONE);
                ivHrn.setVisibility(View.VISIBLE);
                sendMassege("code:" + 10015 + ":" + ChildrentencentId);
                break;
            case R.id.rl_bq:
                recyclerViewBq.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_send:
                String s = "" + etMassege.getText().toString();
                // Empty text is rejected before anything is sent.
                if (s.equals("")) {
                    showToast("不能发空消息");
                    break;
                }
                sendMassege(s);
                break;
        }
    }

    /**
     * Sends any string as a text message to the group, including commands. On success the input
     * box is cleared, even when the message was a command.
     */
    private void sendMassege(String s) {
        TIMMessage message = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(s);
        message.addElement(textElem);
        // Before IM login there is no conversation, so the message is dropped with a "class not
        // started" toast.
        if (timConversation == null) {
            showToast("老师还未开课");
            return;
        }
        timConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                showToast("发送消息失败code:" + i + "desc:" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                etMassege.setText("");
            }
        });
    }

    private void end() {
        // The group quit is asynchronous; the rest of the teardown does not wait for it.
        if (timGroupManager != null)
            timGroupManager.quitGroup(RoomId, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.e(TAG, "群组退出失败code:" + i + "   desc:" + s);
                }

                @Override
                public void onSuccess() {
                    LogUtil.e(TAG, "群组退出成功");
                }
            });
        if (mTRTCCloud != null)
            mTRTCCloud.exitRoom();
        // Poll and board-retry messages are cancelled so that they cannot restart the class after
        // leaving.
        boardViewContainer.removeAllViews();
        handler.removeMessages(0);
        handler.removeMessages(2);
        // Marked before finish so that onDestroy skips its own exit and board uninit.
        ended = true;
        TRTCCloud.destroySharedInstance();
        if (mBoard != null)
            mBoard.uninit();
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes every pending message and posted retry, including room re-entry and IM login
        // retries.
        handler.removeCallbacksAndMessages(null);
        // Without end(), the room is exited and the board released here; the shared TRTC instance
        // is not destroyed on this path.
        if (!ended) {
            if (mTRTCCloud != null)
                mTRTCCloud.exitRoom();
            if (mBoard != null)
                mBoard.uninit();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant callback can carry only part of the set, so the full list is checked again
        // before resuming with the stored class info.
        if (EasyPermissions.hasPermissions(this, Constant.permissions)) {
            initVideo(classInfoDto);
        } else {
            showToast("没有授予必要权限");
            finish();
        }
        Util.event(CoursingOpenActivity.this, classHourId, ChildrenId, ChildrentencentId);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial closes the screen, since video cannot start without the permissions.
        showToast("没有授予必要权限");
        Util.event(CoursingOpenActivity.this, classHourId, ChildrenId, ChildrentencentId);
        finish();
    }
}
