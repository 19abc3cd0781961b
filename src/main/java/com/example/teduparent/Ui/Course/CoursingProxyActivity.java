/*
 * Runs a student's or parent's view of a live lesson: it loads the room details from the course
 * API, then joins an IM group, a real-time audio and video room and an interactive whiteboard. The
 * startup chain is fixed: getData fetches room info and, once permissions are held, calls
 * initVideo; initVideo polls every five seconds until the teacher starts the class and then calls
 * initIM; a successful IM login enters the video room; a successful room entry calls InitBoard;
 * the board's init callback sets Board. Until Board is true, incoming and outgoing IM messages are
 * ignored. After that, "code:100…" text from the teacher drives linking, microphone state,
 * teacher-window layout and the end of class, and all other text goes to the chat list. A single
 * Handler holds the delayed retries and timeouts, and end() releases every SDK and finishes the
 * screen.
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
import com.example.teduparent.Ui.Course.Adapter.AvatarAdapter;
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
import com.tencent.imsdk.TIMGroupMemberInfo;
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
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/***
 *  这个类是用来进行真正的上课，包括白板和直播的操作，以及视频数据的请求
 */
public class CoursingProxyActivity extends BaseActivity implements View.OnClickListener, OnImReceiveListener, OnImSendListener, EasyPermissions.PermissionCallbacks {
    //TODO 主播控件
    private RelativeLayout rlControl;
    //TODO 白板布局
    private FrameLayout boardViewContainer;
    /**
     * Whiteboard controller. InitBoard replaces it on each retry, and end() uninitialises it.
     */
    private TEduBoardController mBoard;
    private TEduBoardController.TEduBoardAuthParam authParam;
    private TEduBoardController.TEduBoardInitParam initParam;
    private TextView tv_boardTeacher;
    //IM通信系统
    private TIMManager timManager;
    private TIMConversation timConversation;
    private TIMGroupManager timGroupManager;

    //IM接收内容

    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBq;//表情面板
    private RelativeLayout rlBq;//表情按钮
    private RelativeLayout rlSend;//发送按钮
    private EditText etMassege;//输入框
    private ImageView ivBack;
    private CustomMessageAdapter customMessageAdapter;
    private CustomBqAdapter customBqAdapter;//表情适配器
    private List<CustomMessageDto> customMessageData = new ArrayList<>();

    /**
     * Read from the launch bundle in onGetBundle. getData refuses to load anything while this or
     * sdkToken is empty.
     */
    private String classHourId = "";//课程Id
    private String sdkToken = "";//用户token
    /**
     * "1" selects the role-3 class-info request and hides the send card in initView. Any other
     * value, including the default "0", uses getClassInfo2.
     */
    private String parent = "";//角色
    /**
     * Set only in onTEBInit. It gates onImReceive and onImSend, and it stops the handler's
     * board-retry loop.
     */
    private boolean Board = false;
    /**
     * Face list from the class info. It is filled after IM login and passed to every chat adapter
     * and to the face grid, so a face index sent as "face:<n>" refers to a position in this list.
     */
    private List<String> DataBq = new ArrayList<>();

    //课程房间信息
    private ClassInfoDto classInfoDto;
    /**
     * Copied from the class info in getData. Control messages are accepted only from this sender,
     * and only this remote user is shown in the main video view.
     */
    private String TeacherId;
    private String TeachNick;
    private String TeacherAvatar;
    /**
     * Room id kept as a string. InitBoard parses it back to int, IM uses it as the group id, and
     * Hawk uses it as the key for the one-time wait dialog.
     */
    private String RoomId;
    private int AppId;
    private String UserSign;
    private String ChildrenId;
    private String ChildrentencentId;//腾讯Id

    //RTC
    //融合CDN
    private TXCloudVideoView txCloudVideoView;
    /**
     * Shared TRTC instance, fetched again on every initVideo call and destroyed in end().
     */
    private TRTCCloud mTRTCCloud;
    /**
     * Enter-room parameters. The delayed retry in onEnterRoom and the stream ids built for
     * publishing reuse them.
     */
    private TRTCCloudDef.TRTCParams trtcParams;
    private TextView tv_Teacher;

    //下课对话框
    private XiakeDialog xiakeDialog;

    //视频连麦
    private ImageView ivHr;
    private ImageView ivHrn;
    private ImageView ivBlack;
    private LinearLayout llLianmai;
    private CircleImageView ivBenren;
    private ImageView ivLianmai;
    private CircleImageView ivTaecher;
    private TextView tvSname;
    private TextView tvTname;
    RecyclerView recyclerViewAvatar;
    AvatarAdapter avatarAdapter;
    /**
     * Students shown in the avatar row: group members that match studentList, followed by one
     * entry per studentInventList item. The list is rebuilt on each group event.
     */
    List<ClassInfoDto.StudentListBean> Avatars = new ArrayList<>();

    /**
     * Roster from the class info, cleared and refilled on each successful fetch. Sender ids are
     * matched against getTencent_user_id to find display names and avatars.
     */
    List<ClassInfoDto.StudentListBean> studentList = new ArrayList<>();
    /**
     * Filled only when the invent count is non-zero; otherwise it stays empty after the clear.
     */
    List<ClassInfoDto.StudentInventListBean> studentInventList = new ArrayList<>();
    /**
     * Holds the last getInvent_num value. The assignment inside the if condition both stores it
     * and tests it.
     */
    private int Invent = 0;
    private WaitDialog waitDialog;
    private TextView tvOnline;
    private String TAG = "CoursingProxyActivity";
    private CardView cvSend;
    /**
     * True while a link session is active. It stops start and end notices from being added twice
     * when 10016 or 10017 arrives repeatedly or the audio callback ends the link first.
     */
    private Boolean lianmaing = false;
    /**
     * Set by command 10018 with a "true" flag and cleared by 10019.
     */
    private Boolean freedom = false;

    /**
     * Main-thread dispatcher for the three delayed actions. what 0 re-fetches class info while the
     * teacher has not started, 1 auto-ends class when the dismissal dialog is still open, and 2
     * re-runs InitBoard when the board has not initialised. end() clears all of them together.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0://获取信息
                    getData();
                    break;
                case 1://下课
                    // The dismissal dialog is checked again here, so if the user already closed it
                    // through its own button (which calls end), the timed path does nothing.
                    if (!isFinishing()) {
                        if (xiakeDialog.isShowing()) {
                            xiakeDialog.dismiss();
                            end();
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "auto_end");
                        }
                    }
                    break;
                case 2://白板
                    // Each InitBoard posts another what-2 message, so this repeats every two
                    // seconds until onTEBInit sets Board and removes the pending message.
                    if (!Board) {
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "fail and again");
                        InitBoard();
                    }
                    break;
            }
        }
    };

    //网络质量
    private int countNet = 5;

    /**
     * parent defaults to "0" when the key is absent, so only an explicit "1" switches to the
     * role-3 path.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        classHourId = bundle.getString("classHourId", "");
        parent = bundle.getString("parent", "0");
    }

    /**
     * Orientation and fullscreen flags are applied here because the base class asks for the layout
     * id before inflating it.
     */
    @Override
    protected int getViewId() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_main_proxy;
    }

    /**
     * The IM listeners are registered before the brought-to-front check. An instance that finishes
     * at once has still replaced the application's listener references with itself.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        com.example.teduparent.App.MyApplication.setImReceiveListener(this);
        com.example.teduparent.App.MyApplication.setImSendListener(this);
        //基础数据
        sdkToken = Http.sessionId;
        // When the launch only brought an existing task to the front, this new instance closes
        // without building views or fetching data.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishSimple();
            return;
        }
        getSwipeBackLayout().setEnableGesture(false);
        initView();
        // A true value is stored under "refresh" in Hawk storage on every fresh start of the
        // screen.
        Hawk.put("refresh", true);
        customMessageData.clear();
    }

    /**
     * Loading starts here and not in init, so returning from the permission screen or from the
     * background retries the fetch until classInfoDto is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Once a fetch has succeeded, further resumes do not reload, and later polling goes
        // through the handler instead.
        if (classInfoDto != null) {
            return;
        }
        if (Util.isNetworkConnected(this)) {
            getData();
        } else {
            showToast("无网络状态！");
        }
    }

    /**
     * Builds a new whiteboard for the room from the app id, the user's Tencent id and its
     * signature. It then waits two seconds for onTEBInit and re-runs itself through handler
     * message 2 if that callback has not arrived.
     */
    private void InitBoard() {
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "init");
        LogUtil.e(TAG, "初始化白板中");
        // Each retry releases the earlier controller before a new one is made, so only the latest
        // controller holds callbacks.
        if (mBoard != null) {
            mBoard.uninit();
        }
        // 白板登录鉴权信息
        authParam = new TEduBoardController.TEduBoardAuthParam(AppId, ChildrentencentId, UserSign);
        //实例化白板初始化参数
        initParam = new TEduBoardController.TEduBoardInitParam();
        //创建小白板控制器
        mBoard = new TEduBoardController(this);
        //添加回调
        mBoard.addCallback(new TEduBoardController.TEduBoardCallback() {
            @Override
            public void onTEBAddBoard(List<String> boardIdList, String fileId) {

            }

            @Override
            public void onTEBAddImageElement(String fileId) {

            }

            @Override
            public void onTEBAddImagesFile(String fileId) {

            }

            @Override
            public void onTEBAddTranscodeFile(String fileId) {

            }

            @Override
            public void onTEBBackgroundH5StatusChanged(String url, String boardId, int status) {

            }

            @Override
            public void onTEBDeleteBoard(List<String> boardIdList, String fileId) {

            }

            @Override
            public void onTEBDeleteFile(String fileId) {

            }

            // Errors are only logged. Recovery relies on the two-second retry, which runs only
            // while Board is still false.
            @Override
            public void onTEBError(int code, String msg) {
                LogUtil.e(TAG, "onTEBError:" + code + "desc:" + msg);
            }

            @Override
            public void onTEBFileTranscodeProgress(String fileId, String url, String boardId, TEduBoardController.TEduBoardTranscodeFileResult result) {

            }

            @Override
            public void onTEBFileUploadProgress(String fileId, int totalBytes, int uploadedBytes, int currentSpeedKbps, float percent) {

            }

            @Override
            public void onTEBFileUploadStatus(String fileId, int status, int code, String msg) {

            }

            @Override
            public void onTEBGotoBoard(String fileId, String boardId) {

            }

            @Override
            public void onTEBGotoStep(int step, int groupId) {

            }

            @Override
            public void onTEBH5FileStatusChanged(String boardId, int status) {

            }

            @Override
            public void onTEBH5PPTStatusChanged(int status, String boardId, String msg) {

            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {

            }

            @Override
            public void onTEBImageStatusChanged(String url, String boardId, int status) {

            }

            // Marks the board ready, which opens the IM handlers. It then sends two fixed control
            // codes to the group and mounts the board's render view full size.
            @Override
            public void onTEBInit() {
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "success");
                LogUtil.e(TAG, "白板初始化成功");
                Board = true;
                // These go through sendMassege, so they are sent only when the IM conversation
                // already exists. In the normal order it does, because the board is created only
                // after IM login and room entry.
                sendMassege("code:10012");
                sendMassege("code:10020");
                // Cancels the pending two-second retry so that a successful init is not followed
                // by a second InitBoard.
                handler.removeMessages(2);
                View view = mBoard.getBoardRenderView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                // Any render view left from an earlier controller is replaced by this one, so a
                // reinitialised board does not stack a second view.
                boardViewContainer.removeAllViews();
                boardViewContainer.addView(view, layoutParams);
                // The board's video-status sync is turned off on this controller.
                mBoard.setSyncVideoStatusEnable(false);
            }

            @Override
            public void onTEBRectSelected() {

            }

            @Override
            public void onTEBRedoStatusChanged(boolean canRedo) {

            }

            @Override
            public void onTEBRefresh() {

            }

            @Override
            public void onTEBSetBackgroundImage(String url) {

            }

            @Override
            public void onTEBSnapshot(String cosPath, int width, String ex) {

            }

            @Override
            public void onTEBSwitchFile(String fileId) {

            }

            @Override
            public void onTEBSyncData(String data) {

            }

            @Override
            public void onTEBUndoStatusChanged(boolean canUndo) {

            }

            @Override
            public void onTEBVideoStatusChanged(String boardId, int status, float startTime, float durationTime) {

            }

            @Override
            public void onTEBWarning(int code, String msg) {
                LogUtil.e(TAG, "onTEBWarning:" + code + "   desc:" + msg);
            }
        });
        //初始化白板
        mBoard.init(authParam, Integer.parseInt(RoomId), initParam);
        // Schedules the retry check. If onTEBInit runs first, it removes this message. Otherwise
        // handler case 2 calls InitBoard again.
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessageDelayed(message, 2000);
    }

    /**
     * @des 获取课程信息
     **/
    private void getData() {
        // Both branches parse the reply in the same way and differ only in the endpoint. The
        // role-3 getClassInfo is used for parent "1", and getClassInfo2 otherwise. Nothing is
        // requested when either the class id or the session token is empty.
        if (!classHourId.equals("") && !sdkToken.equals("")) {
            // In both branches the request parameters are sorted by key, joined as key=value pairs
            // with '&', the trailing '&' is cut off, and an MD5 is taken with a suffix appended.
            if (parent.equals("1")) {
                String Time = System.currentTimeMillis() + "";
                Map<String, String> map = new HashMap<>();
                map.put("class_hour_id", classHourId);
                map.put("sdk_token", sdkToken);
                map.put("time", Time);
                map.put("role", 3 + "");
                Map<String, String> sortedParams84 = Util.sortByKeyAsc(map);
                Set<Map.Entry<String, String>> entrys84 = sortedParams84.entrySet();
                String baseString84 = "";
                for (Map.Entry<String, String> param : entrys84) {
                    baseString84 += param.getKey() + "=" + param.getValue() + "&";
                }
                baseString84 = baseString84.substring(0, baseString84.length() - 1);
                String sign = Util.md5Decode32(baseString84 + "YOUR_SIGN_SALT");

                // The reply arrives through the CallBack success or fail methods. On failure only
                // the loading state is dismissed and the event is logged with "unknown" ids, with
                // no retry from here.
                Api.COURSEAPI.getClassInfo(classHourId, sdkToken, 3 + "").enqueue(new CallBack<ClassInfoDto>() {
                    @Override
                    public void success(ClassInfoDto response) {
                        // Storing the reply first makes onResume skip later fetches and gives
                        // onPermissionsGranted the data it passes to initVideo.
                        classInfoDto = response;
                        TeacherId = response.getTeacher();
                        TeachNick = response.getTeacher_nickname();
                        TeacherAvatar = response.getTeacher_avatar();
                        // The numeric room id is turned into text with + "" here and parsed back
                        // to an int in InitBoard.
                        RoomId = response.getRoom_id() + "";
                        AppId = response.getSdk_appid();
                        UserSign = response.getUser_sign();
                        ChildrentencentId = response.getUser_name();
                        // The roster is cleared before it is refilled, so repeated polling while
                        // the teacher has not started does not add duplicate students.
                        studentList.clear();
                        studentList.addAll(response.getStudent_list());
                        studentInventList.clear();
                        if ((Invent = response.getInvent_num()) != 0) {
                            studentInventList.addAll(response.getInvent_arr());
                        }
                        // Finds this user's children_id by matching the Tencent user name against
                        // the roster. If nothing matches, ChildrenId keeps its earlier value (null
                        // on the first load), and event logging passes that value on.
                        for (int i = 0; i < studentList.size(); i++) {
                            if (ChildrentencentId.equals(studentList.get(i).getTencent_user_id())) {
                                ChildrenId = studentList.get(i).getChildren_id();
                                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                            }
                        }
                        // With all permissions granted, video setup starts at once. Otherwise the
                        // system dialog is shown and onPermissionsGranted or onPermissionsDenied
                        // continues the flow.
                        if (EasyPermissions.hasPermissions(CoursingProxyActivity.this, Constant.permissions)) {// Have permissions, do the thing!
                            initVideo(response);
                        } else {// Ask for permissions
                            EasyPermissions.requestPermissions(CoursingProxyActivity.this, "程序运行需要存储权限和相机权限", Constant.RC_PERMISSIONS, Constant.permissions);
                        }
                    }

                    @Override
                    public void fail(String subCode, String message) {
                        dismissLoading();
                        OkhttpUtils.event(classHourId, "unknown", "unknown", "interface", "class.infoList_fail");
                    }
                });
            } else {
                String Time = System.currentTimeMillis() + "";
                Map<String, String> map = new HashMap<>();
                map.put("class_hour_id", classHourId);
                map.put("sdk_token", sdkToken);
                map.put("time", Time);
                Map<String, String> sortedParams84 = Util.sortByKeyAsc(map);
                Set<Map.Entry<String, String>> entrys84 = sortedParams84.entrySet();
                String baseString84 = "";
                for (Map.Entry<String, String> param : entrys84) {
                    baseString84 += param.getKey() + "=" + param.getValue() + "&";
                }
                baseString84 = baseString84.substring(0, baseString84.length() - 1);
                String sign = Util.md5Decode32(baseString84 + "YOUR_SIGN_SALT");

                // Same handling as the role-3 branch above, but with no role sent.
                Api.COURSEAPI.getClassInfo2(classHourId, sdkToken).enqueue(new CallBack<ClassInfoDto>() {
                    @Override
                    public void success(ClassInfoDto response) {
                        classInfoDto = response;
                        TeacherId = response.getTeacher();
                        TeachNick = response.getTeacher_nickname();
                        TeacherAvatar = response.getTeacher_avatar();
                        RoomId = response.getRoom_id() + "";
                        AppId = response.getSdk_appid();
                        UserSign = response.getUser_sign();
                        ChildrentencentId = response.getUser_name();
                        studentList.clear();
                        studentList.addAll(response.getStudent_list());
                        studentInventList.clear();
                        if ((Invent = response.getInvent_num()) != 0) {
                            studentInventList.addAll(response.getInvent_arr());
                        }
                        for (int i = 0; i < studentList.size(); i++) {
                            if (ChildrentencentId.equals(studentList.get(i).getTencent_user_id())) {
                                ChildrenId = studentList.get(i).getChildren_id();
                                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                            }
                        }
                        if (EasyPermissions.hasPermissions(CoursingProxyActivity.this, Constant.permissions)) {// Have permissions, do the thing!
                            initVideo(response);
                        } else {// Ask for permissions
                            EasyPermissions.requestPermissions(CoursingProxyActivity.this, "程序运行需要存储权限和相机权限", Constant.RC_PERMISSIONS, Constant.permissions);
                        }
                    }

                    @Override
                    public void fail(String subCode, String message) {
                        dismissLoading();
                        OkhttpUtils.event(classHourId, "unknown", "unknown", "interface", "class.infoList_fail");
                    }
                });
            }
        } else {
            showToast("信息不完整，不能获取教室信息");
        }
    }

    /**
     * Configures the shared TRTC instance and its listener from the reply, but does not enter the
     * room. Room entry happens only after IM login in initIM. While the teacher has not started
     * the class, it schedules another getData in five seconds, which loops back here.
     */
    private void initVideo(ClassInfoDto response) {
        // Called again on each poll, so the encoder settings and listener are reapplied to the
        // same shared instance each time.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = response.getSdk_appid();
        trtcParams.userId = response.getUser_name();
        trtcParams.userSig = response.getUser_sign();
        trtcParams.roomId = response.getRoom_id();
        // The encoder is set to 15 frames per second at a 600 kbps bitrate, with the resolution
        // and mode values given as constants.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 62;
        encParam.videoResolutionMode = 0;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        mTRTCCloud.setVideoEncoderParam(encParam);
        mTRTCCloud.setLocalViewMirror(2);
        // This listener connects room events to the UI. Room entry starts the board, the teacher's
        // arrival and departure move his video, and loss of remote audio ends an active link.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            //房间事件错误
            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                super.onError(errorCode, errorMsg, extraInfo);
                if (CoursingProxyActivity.this != null) {
                    // For this error code the room is exited and no retry is scheduled here.
                    if (errorCode == -3301) {//进房失败
                        mTRTCCloud.exitRoom();
                    }
                }
            }

            //进入房间事件
            @Override
            public void onEnterRoom(long result) {
                // A positive result is the time the entry took in milliseconds. Zero or a negative
                // value is an error code, which triggers a retry.
                if (result > 0) {
                    LogUtil.e(TAG, "进房成功，总计耗时" + result + "ms");
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "success");
                    InitBoard();
                } else {
                    LogUtil.e(TAG, "进房失败，错误码" + result);
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "fail and again");
                    mTRTCCloud.exitRoom();
                    // The retry re-enters with the same parameters after five seconds. Because
                    // end() clears all handler callbacks, a retry still pending at the end of
                    // class is cancelled.
                    handler.postDelayed(() -> mTRTCCloud.enterRoom(trtcParams, 1), 5000);
                }
            }

            //用户是否推流音频的回调 也就是连麦成功与拒绝
            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                // Any remote user's audio becoming unavailable ends the local link view while a
                // link is active; the userId is not checked.
                if (!available) {//拒绝连麦
                    if (lianmaing) {
                        ivHr.setVisibility(View.GONE);
                        ivHrn.setVisibility(View.VISIBLE);
                        llLianmai.setVisibility(View.GONE);
                        lianmaing = false;
                        CustomMessageDto messageDto = new CustomMessageDto();
                        messageDto.setMessage("连麦结束");
                        messageDto.setSystem(true);
                        customMessageData.add(messageDto);
                        // Each chat update builds a new adapter and layout manager over the same
                        // list and scrolls to the last item, so the newest entry is always in
                        // view.
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    }
                }
            }

            @Override
            public void onExitRoom(int reason) {
                LogUtil.e(TAG, "onExitRoom: reason = " + reason);
            }

            //网络质量
            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                super.onNetworkQuality(localQuality, remoteQuality);
                // countNet starts at 5, so the first poor report (quality above 3) shows a toast
                // at once. After a toast the counter restarts at 0 and must exceed 5 again. For
                // example, reports 1 to 5 after a toast are silent and the sixth poor one shows
                // the toast.
                countNet++;
                if (localQuality.quality > 3) {
                    if (countNet > 5) {
                        showToast("Your network is poor~");
                        countNet = 0;
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "network", "notice:" + localQuality.quality);
                    }
                }
            }

            //老师上课
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                // Only the teacher's stream goes to the main video view. Other users entering the
                // room are not rendered here.
                if (userId.equals(TeacherId)) {
                    tv_Teacher.setText(TeachNick);
                    tv_Teacher.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, txCloudVideoView);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                LogUtil.e(TAG, "onRemoteUserLeaveRoom：" + userId);
                // When the teacher leaves, the placeholder image is restored and any floating
                // teacher window is removed. deleteTXCloudVideoView then binds the teacher's id
                // back to the main view.
                if (userId.equals(TeacherId)) {
                    ivBlack.setBackgroundResource(R.mipmap.black);
                    tv_Teacher.setText("暂无老师");
                    tv_Teacher.setVisibility(View.GONE);
                    deleteTXCloudVideoView(userId);
                }

                super.onRemoteUserLeaveRoom(userId, reason);
            }
        });
        // 0 means the teacher has not started, so class info is fetched again in five seconds
        // through handler message 0. IM, room entry and the board all wait for this flag.
        if (response.getIf_click_start() == 0) {
            LogUtil.e(TAG, "老师未点击开始 ");
            //老师未点击开始时，5s后重新获取课程信息
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessageDelayed(message, 5 * 1000);
        } else {
            // The Hawk key is the room id, so the wait dialog appears once per room even across
            // restarts of the screen.
            if (!Hawk.get(RoomId, false) && !waitDialog.isShowing()) {
                waitDialog.show();
                Hawk.put(RoomId, true);
            }
        }

        // Only an exact 1 starts IM. Any other non-zero value shows the wait dialog but leaves the
        // chain stopped.
        if (response.getIf_click_start() == 1) {
            //老师已点击
            LogUtil.e(TAG, "老师已点击开始 ");
            initIM(response);
        }
    }

    /**
     * @desc 收到IM消息
     * 这里可以进行自己的操作
     */
    @Override
    public void onImReceive(String sender, String message) {
        // Everything that arrives before the whiteboard has initialised is dropped, including the
        // teacher's control commands.
        if (Board) {
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImReceive", sender + ":  " + message);
            LogUtil.e(TAG, "onImReceive:sender:" + sender + "    onImReceive:message:" + message);
            // Text containing "code:100" is read as a command in the form code:<command>:<target
            // id>[:<flag>][&<json>]. Any other text is a chat line.
            if (message.contains("code:100")) {
                // Commands from anyone but the teacher are ignored, so other students cannot drive
                // this screen.
                if (!sender.equals(TeacherId)) {
                    return;
                }
                // param[1] is the command code, param[2] is usually a target user id and param[3]
                // a flag. A command with too few fields throws when those indexes are read.
                String[] param = message.split(":");
                switch (param[1]) {
                    case "10000":
                        // Shows the class-over dialog and arms a three-second auto end. A repeat
                        // of 10000 posts another timer, but only the first one to find the dialog
                        // open ends the class.
                        if (!isFinishing()) {
                            if (!xiakeDialog.isShowing()) {
                                xiakeDialog.show();
                            }
                            Message handlerMessage = Message.obtain();
                            handlerMessage.what = 1;
                            // If the dialog is still open when this fires, handler case 1 closes
                            // it and ends the class.
                            handler.sendMessageDelayed(handlerMessage, 3 * 1000);
                        }
                        break;
                    case "10014"://收到主持人禁麦消息
                        // A "false" flag shows ivHr and hides ivHrn; any other flag reverses that.
                        if (param[3].equals("false")) {
                            ivHr.setVisibility(View.VISIBLE);
                            ivHrn.setVisibility(View.GONE);
                        } else {
                            ivHr.setVisibility(View.GONE);
                            ivHrn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "10016":
                        //todo 开始连麦
                        CustomMessageDto messageDto = new CustomMessageDto();
                        llLianmai.setVisibility(View.VISIBLE);
                        // param[2] is the linked student. Their avatar and English nickname fill
                        // the link panel and the notice text. If no student matches, the notice
                        // has no text.
                        for (int i = 0; i < studentList.size(); i++) {
                            if (studentList.get(i).getTencent_user_id().equals(param[2])) {
                                GlideUtil.loadPicture(studentList.get(i).getHead_portrait(), ivBenren);
                                tvSname.setText(studentList.get(i).getNickname_en());
                                messageDto.setMessage(TeachNick + "正在与" + studentList.get(i).getNickname_en() + "连麦中");
                            }
                        }
                        tvTname.setText(TeachNick);
                        GlideUtil.loadPicture(TeacherAvatar, ivTaecher, R.mipmap.avatar_default);
                        GlideUtil.loadPicture(R.drawable.lianmai, ivLianmai);
                        // Local audio is started and published only on the device of the student
                        // being linked. Other devices just show the link panel.
                        if (param[2].equals(ChildrentencentId)) {//如果是自己
                            mTRTCCloud.startLocalAudio();
                            // The stream id is "<sdkAppId>_<roomId>_<userId>_mian". For example,
                            // app 1400, room 88 and user s1 give "1400_88_s1_mian".
                            mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", 0);
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
                        }
                        messageDto.setSystem(true);
                        // The notice is added only on the change into a link, so a repeated 10016
                        // refreshes the panel without adding a second notice.
                        if (!lianmaing) {
                            customMessageData.add(messageDto);
                        }
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        lianmaing = true;
                        break;
                    case "10017":
                        ivHr.setVisibility(View.GONE);
                        ivHrn.setVisibility(View.VISIBLE);
                        llLianmai.setVisibility(View.GONE);
                        //todo 连麦结束
                        if (param[2].equals(ChildrentencentId)) {//如果是自己
                            mTRTCCloud.stopLocalAudio();
                            mTRTCCloud.stopPublishing();
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "stop");
                        }
                        CustomMessageDto messageDto1 = new CustomMessageDto();
                        messageDto1.setMessage("连麦结束");
                        messageDto1.setSystem(true);
                        // The end notice appears only if a link was active, so a 10017 after the
                        // audio callback has already ended the link adds nothing.
                        if (lianmaing) {
                            customMessageData.add(messageDto1);
                        }
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        lianmaing = false;
                        break;
                    case "10018":
                        //todo 开麦
                        if (param.length > 3 && param[3].equals("true")) {
                            mTRTCCloud.startLocalAudio();
                            mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", 0);
                            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
                            CustomMessageDto cg = new CustomMessageDto();
                            cg.setMessage("全体自由麦");
                            cg.setSystem(true);
                            customMessageData.add(cg);
                            recyclerView.setAdapter(null);
                            customMessageAdapter = new CustomMessageAdapter(customMessageData);
                            customMessageAdapter.setDataBq(DataBq);
                            recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                            recyclerView.setAdapter(customMessageAdapter);
                            recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                            freedom = true;
                        }
                        break;
                    case "10019"://todo 关麦
                        // Stops local audio and publishing on every device without checking
                        // param[2], and always adds an end notice, even when free talk was not
                        // active.
                        mTRTCCloud.stopLocalAudio();
                        mTRTCCloud.stopPublishing();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "stop");
                        CustomMessageDto cg = new CustomMessageDto();
                        cg.setMessage("连麦结束");
                        cg.setSystem(true);
                        customMessageData.add(cg);
                        recyclerView.setAdapter(null);
                        customMessageAdapter = new CustomMessageAdapter(customMessageData);
                        customMessageAdapter.setDataBq(DataBq);
                        recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                        recyclerView.setAdapter(customMessageAdapter);
                        recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                        freedom = false;
                        break;
                    case "10013": {//todo 老师开启直播
                        JSONObject jsonObject;
                        try {
                            // "code:10013:" is 11 characters, so substring(11) starts at the JSON
                            // object. Each key is a Tencent user id. Each value is itself a code
                            // string: its part after the first '&' is the BoardDto JSON, and its
                            // second ':' field is "10035" when that window should fill the control
                            // area.
                            jsonObject = new JSONObject(message.substring(11));
                            Iterator<String> iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                LogUtil.e(TAG, "key:" + key + "    value:" + jsonObject.getString(key));
                                // For each key the value's JSON part after '&' gives the window's
                                // position and size, and the same value's command field selects
                                // full or scaled layout.
                                BoardDto boardDto = JsonUtil.fromJson(jsonObject.getString(key).split("&")[1], BoardDto.class);
                                // Windows are added with doube true, so they are sized relative to
                                // the stored initWidth. Only a 10035 value fills the whole control
                                // area.
                                if (jsonObject.getString(key).split(":")[1].equals("10035")) {
                                    addTXCloudVideoView(key, boardDto, true, true);
                                } else {
                                    addTXCloudVideoView(key, boardDto, true, false);
                                }
                                LogUtil.e(TAG, "boardDto.toString:" + boardDto.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case "10036": {//老师视频窗口按比例重建
                        // The layout JSON follows the first '&' in the whole message, and param[2]
                        // names the user whose window is rebuilt.
                        BoardDto boardDto = JsonUtil.fromJson(message.split("&")[1], BoardDto.class);
                        changeTXCtloudVideoView(param[2], boardDto, false);
                    }
                    break;
                    case "10035": {//老师视频窗口铺满
                        BoardDto boardDto = JsonUtil.fromJson(message.split("&")[1], BoardDto.class);
                        changeTXCtloudVideoView(param[2], boardDto, true);
                    }
                    break;
                    case "10034": {
                        BoardDto boardDto = JsonUtil.fromJson(message.split("&")[1], BoardDto.class);
                        changeTXCtloudVideoView(param[2], boardDto, false);
                    }
                    break;
                    case "10033": {
                        BoardDto boardDto = JsonUtil.fromJson(message.split("&")[1], BoardDto.class);
                        changeTXCtloudVideoView(param[2], boardDto, false);
                    }
                    break;
                    // Removes the floating window and puts the named user's stream back into the
                    // main view.
                    case "10032":
                        deleteTXCloudVideoView(param[2]);
                        break;
                    case "10031":
                        // Adds a window at the base size, which also records initWidth and
                        // initHeight for later scaled windows.
                        BoardDto boardDto = JsonUtil.fromJson(message.split("&")[1], BoardDto.class);
                        addTXCloudVideoView(param[2], boardDto, false, false);
                        break;
                }
            } else {
                // Drops a chat line identical to the previous one if it arrives within 200 ms. The
                // send path shares the same last-message fields, so a message this device just
                // sent and then receives back right away is shown only once.
                if (!(System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(message))) {
                    CustomMessageDto messageDto = new CustomMessageDto();
                    messageDto.setMessage(message);
                    messageDto.setUserId(sender);
                    // The sender's raw id is replaced by a display name: TeachNick for the
                    // teacher, or the matching student's English nickname. An unknown sender keeps
                    // the raw id.
                    if (sender.equals(TeacherId)) {
                        //老师
                        messageDto.setTeacher(true);
                        messageDto.setUserId(TeachNick);
                    } else {
                        messageDto.setTeacher(false);
                        // The whole roster is scanned, so with duplicate ids the last match
                        // decides the nickname.
                        for (int i = 0; i < studentList.size(); i++) {
                            if (sender.equals(studentList.get(i).getTencent_user_id())) {
                                messageDto.setUserId(studentList.get(i).getNickname_en());
                            }
                        }
                    }
                    customMessageData.add(messageDto);
                    recyclerView.setAdapter(null);
                    customMessageAdapter = new CustomMessageAdapter(customMessageData);
                    customMessageAdapter.setDataBq(DataBq);
                    recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                    recyclerView.setAdapter(customMessageAdapter);
                    recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    // Records time and text for the 200 ms duplicate check used by both
                    // onImReceive and onImSend.
                    mLastTime = System.currentTimeMillis();
                    mLastMessage = message;
                }

            }
        }
    }

    /**
     * Shared by onImReceive and onImSend. Starting with an empty string and 0 means the first
     * message always passes the duplicate check.
     */
    private long mLastTime = 0;
    private String mLastMessage = "";


    /**
     * @desc 发送IM消息，业务自身操作回调
     * 这里可以进行自己的操作
     */
    @Override
    public void onImSend(String sender, String message) {
        // Like onImReceive, this is inactive until the board is ready.
        if (Board) {
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImSend", message);
            LogUtil.e(TAG, "ImSend:sender:" + sender + "    ImSend:message:" + message);
            // Sent control codes are never shown in the chat; only plain text and face messages
            // are.
            if (!message.contains("code:100")) {
                if (!(System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(message))) {
                    CustomMessageDto messageDto = new CustomMessageDto();
                    messageDto.setMessage(message);
                    // The sender's id is matched against the roster for a nickname. If nothing
                    // matches, the user id stays unset.
                    for (int i = 0; i < studentList.size(); i++) {
                        if (sender.equals(studentList.get(i).getTencent_user_id())) {
                            messageDto.setUserId(studentList.get(i).getNickname_en());
                        }
                    }
                    messageDto.setTeacher(false);
                    customMessageData.add(messageDto);
                    recyclerView.setAdapter(null);
                    customMessageAdapter = new CustomMessageAdapter(customMessageData);
                    customMessageAdapter.setDataBq(DataBq);
                    recyclerView.setLayoutManager(new LinearLayoutManager(CoursingProxyActivity.this));
                    recyclerView.setAdapter(customMessageAdapter);
                    recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
                    mLastTime = System.currentTimeMillis();
                    mLastMessage = message;
                }
            }
        }
    }


    /**
     * @Des 初始化IM系统
     **/
    private void initIM(ClassInfoDto classInfoDto) {
        // Starts the IM SDK with the room's app id, registers the status and group listeners, and
        // logs in with the user's name and signature. Login success opens the group conversation,
        // joins the group, builds the face panel and then enters the video room, which continues
        // the chain to the board.
        timManager = TIMManager.getInstance();
        // SDK log printing is enabled at level 3.
        TIMSdkConfig config = new TIMSdkConfig(classInfoDto.getSdk_appid())
                .enableLogPrint(true)
                .setLogLevel(3);
        timManager.init(this, config);
        TIMUserConfig timUserConfig = new TIMUserConfig();
        // Being logged out because the account signed in elsewhere ends the class at once. An
        // expired signature is not handled.
        timUserConfig.setUserStatusListener(new TIMUserStatusListener() {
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
        // On each group event the member list is fetched, and the avatar row is rebuilt from the
        // members that are on the roster.
        timUserConfig.setGroupEventListener(timGroupCacheInfo -> {
            timGroupManager.getGroupMembers(timGroupCacheInfo.getGroupId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    // Cleared first so repeated group events do not duplicate avatars. The outer
                    // loop runs over members and the inner over the roster, so avatars follow the
                    // group's member order.
                    Avatars.clear();
                    for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                        for (int j = 0; j < studentList.size(); j++) {
                            if (timGroupMemberInfos.get(i).getUser().equals(studentList.get(j).getTencent_user_id())) {
                                Avatars.add(studentList.get(j));
                            }
                        }
                    }
                    // The extra students from the invent list are always added after the real
                    // members, with nickname and head image only.
                    for (int i = 0; i < studentInventList.size(); i++) {
                        Avatars.add(new ClassInfoDto.StudentListBean(studentInventList.get(i).getNickname(), studentInventList.get(i).getHead()));
                    }
                    avatarAdapter = new AvatarAdapter(Avatars);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CoursingProxyActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewAvatar.setLayoutManager(linearLayoutManager);
                    recyclerViewAvatar.setAdapter(avatarAdapter);
                }
            });
        });
        timManager.setUserConfig(timUserConfig);
        // Everything that needs the conversation, the group manager or the video room is set up
        // only after this login succeeds. A failed login is logged and not retried here.
        timManager.login(classInfoDto.getUser_name(), classInfoDto.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e(TAG, "IM登陆失败code:" + i + "desc:" + s);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "fail and again");
            }

            @Override
            public void onSuccess() {
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "success");
                LogUtil.e(TAG, "IM登陆成功");
                // The group conversation uses the room id as the group id; sendMassege needs it to
                // be non-null.
                timConversation = timManager.getConversation(
                        TIMConversationType.Group,        //会话类型：群聊
                        classInfoDto.getRoom_id() + "");            //群组Id
                timGroupManager = TIMGroupManager.getInstance();
                // The join request is only logged. The room entry below does not wait for its
                // result.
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
                // The faces come from the class info passed in, and the grid shows four per row.
                DataBq.clear();
                DataBq.addAll(classInfoDto.getFace_list());
                customBqAdapter = new CustomBqAdapter(DataBq);
                recyclerViewBq.setLayoutManager(new GridLayoutManager(CoursingProxyActivity.this, 4));
                recyclerViewBq.setAdapter(customBqAdapter);
                // Picking a face sends "face:<position>" as ordinary text and closes the panel.
                customBqAdapter.setOnItemClickListener((view, position) -> {
                    sendMassege("face:" + position);
                    recyclerViewBq.setVisibility(View.GONE);
                });
                // Entering the room here ties video to IM login. onEnterRoom then creates the
                // whiteboard.
                mTRTCCloud.enterRoom(trtcParams, 1);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "begin");
            }
        });
    }

    /**
     * Base window width and height recorded by the last unscaled add (command 10031). Scaled
     * windows use initWidth as the divisor.
     */
    private float initWidth = 0, initHeight = 0;

    /**
     * Builds a floating window for the teacher, holding a video view with a name label at the
     * bottom, and places it inside rlControl. full uses the size of rlControl. doube scales the
     * size of ivBlack by boardDto width over the base width. Otherwise the plain size of ivBlack
     * is used and the base recorded. The user's remote stream is then moved into the new view.
     */
    private void addTXCloudVideoView(String id, BoardDto boardDto, boolean doube, boolean full) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TXCloudVideoView txCloudVideoView2 = new TXCloudVideoView(this);
        TextView tv_Name = new TextView(this);
        tv_Name.setTextColor(Color.parseColor("#F3BC38"));
        tv_Name.setBackgroundResource(R.mipmap.bg_name);
        tv_Name.setTextSize(Dp2PxUtil.px2sp(20, 2));
        tv_Name.setGravity(Gravity.CENTER);
        // The label spans the window width at a fixed height of 34 px, placed at the bottom of its
        // parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        layoutParams.alignWithParent = true;
        layoutParams.height = 34;
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
        // Sizes are read from laid-out views, so until rlControl and ivBlack have been measured
        // their widths and heights are zero.
        if (full) {
            relativeLayout.addView(txCloudVideoView2, rlControl.getWidth(), rlControl.getHeight());
            layoutParams1.height = rlControl.getHeight();
            layoutParams1.width = rlControl.getWidth();
        } else {
            // Scale is the board width divided by the stored base width. For example, a base of
            // 400 and a board width of 600 give 1.5, so a 320×180 ivBlack becomes a 480×270
            // window.
            if (doube) {
                float Scale;
                // Until a 10031 has set initWidth, the message's own initWidth is the divisor.
                if (initWidth != 0) {
                    Scale = boardDto.getWidth() / initWidth;
                } else
                    Scale = boardDto.getWidth() / boardDto.getInitWidth();
                relativeLayout.addView(txCloudVideoView2, (int) (ivBlack.getWidth() * Scale), (int) (ivBlack.getHeight() * Scale));
                layoutParams1.height = (int) (ivBlack.getHeight() * Scale);
                layoutParams1.width = (int) (ivBlack.getWidth() * Scale);
            } else {
                relativeLayout.addView(txCloudVideoView2, ivBlack.getWidth(), ivBlack.getHeight());
                layoutParams1.height = ivBlack.getHeight();
                layoutParams1.width = ivBlack.getWidth();
                // Only this unscaled path records the base size that later scaled windows divide
                // by.
                initWidth = boardDto.getInitWidth();
                initHeight = boardDto.getInitHeight();
            }
        }
        // The left edge is percentX of the width of rlControl, capped at that width minus
        // ivBlack's width. For example, with 1000 and 320 and percentX 80, 800 exceeds 680, so the
        // margin is 680.
        if ((rlControl.getWidth() - ivBlack.getWidth()) < (int) (boardDto.getPercentX() * rlControl.getWidth() / 100.0)) {
            layoutParams1.leftMargin = (rlControl.getWidth() - ivBlack.getWidth());
        } else {
            layoutParams1.leftMargin = (int) (boardDto.getPercentX() * rlControl.getWidth() / 100.0);
        }
        // The top edge is percentY of the height of rlControl, with no cap.
        layoutParams1.topMargin = (int) (boardDto.getPercentY() * rlControl.getHeight() / 100.0);
        relativeLayout.addView(tv_Name, layoutParams);
        rlControl.addView(relativeLayout, layoutParams1);
        // Stopping first unbinds the stream from any earlier view so it renders only in the new
        // window.
        mTRTCCloud.stopRemoteView(id);
        mTRTCCloud.startRemoteView(id, txCloudVideoView2);
        // Only the newest window is kept in this tag. change and delete remove that one, so a
        // window added before another one stays on screen.
        rlControl.setTag(R.id.rlteacher, relativeLayout);
        tv_boardTeacher.setVisibility(View.VISIBLE);
        tv_Name.setText(TeachNick);
    }

    /**
     * Rebuilds the teacher window by removing the tagged container and adding a new one with
     * scaling on, and filling the area when full is true.
     */
    private void changeTXCtloudVideoView(String id, BoardDto boardDto, boolean full) {
        rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
        addTXCloudVideoView(id, boardDto, true, full);
    }

    /**
     * Takes the tagged window down and sends the user's stream back to the main video view, hiding
     * the board-teacher label.
     */
    private void deleteTXCloudVideoView(String id) {
        mTRTCCloud.stopRemoteView(id);
        rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
        // Any user id passed here is rendered in the main view, which elsewhere shows only the
        // teacher.
        mTRTCCloud.startRemoteView(id, txCloudVideoView);
        tv_boardTeacher.setVisibility(View.GONE);
    }

    /**
     * @Desc 初始化视图
     **/
    private void initView() {
        // Binds every view, wires the four click targets and creates both dialogs. It must run
        // before any SDK callback, because those callbacks use these fields.
        tv_boardTeacher = findViewById(R.id.tvBoardTeacher);
        rlControl = findViewById(R.id.rl_control);
        recyclerViewAvatar = findViewById(R.id.rv_avatar);
        tv_Teacher = findViewById(R.id.tv_teacher);
        tvOnline = findViewById(R.id.tv_online);
        txCloudVideoView = findViewById(R.id.txCloudVideoView);
        ivBlack = findViewById(R.id.iv_black);
        ivBack = findViewById(R.id.iv_back2);
        ivHr = findViewById(R.id.iv_hr);
        ivHrn = findViewById(R.id.iv_hrn);
        ivTaecher = findViewById(R.id.iv_teacher);
        ivLianmai = findViewById(R.id.iv_lianmai);
        ivBenren = findViewById(R.id.iv_benren);
        llLianmai = findViewById(R.id.ll_lianmai);
        tvSname = findViewById(R.id.tv_Sname);
        tvTname = findViewById(R.id.tv_Tname);
        ivHr.setOnClickListener(this);
        boardViewContainer = findViewById(R.id.board_view_container);
        recyclerView = findViewById(R.id.rv);
        recyclerViewBq = findViewById(R.id.rv_bq);
        rlBq = findViewById(R.id.rl_bq);
        rlSend = findViewById(R.id.rl_send);
        etMassege = findViewById(R.id.et_massege);
        cvSend = findViewById(R.id.cv_send);
        ivBack.setOnClickListener(this);
        rlBq.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        // Parent mode has no chat input. Messages can still be received and shown.
        if (parent.equals("1")) {
            cvSend.setVisibility(View.GONE);
        }
        waitDialog = new WaitDialog(this);
        // The dialog's confirm action ends the class at once, which also cancels the three-second
        // auto end because end() clears the handler.
        xiakeDialog = new XiakeDialog(this, () -> {
            xiakeDialog.dismiss();
            end();
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "student_dialog_end");
        });
    }

    /**
     * Handles the four clickable views: back ends the class, the face button opens the face grid,
     * send posts the typed text, and ivHr sends a request code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back2://todo 结束上课
                end();
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "back_end");
                break;
            case R.id.rl_bq:
                recyclerViewBq.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_send:
                // Only the exact empty string is rejected; text made only of spaces is sent.
                String s = etMassege.getText().toString() + "";
                if (s.equals("")) {
                    showToast("不能发空消息");
                } else {
                    sendMassege(s);
                }
                break;
            case R.id.iv_hr:
                ivHr.setVisibility(View.GONE);
                ivHrn.setVisibility(View.VISIBLE);
                // Switches the two icons and sends "code:10015:<own Tencent id>" to the group.
                sendMassege("code:10015:" + ChildrentencentId);
                break;
        }
    }

    /**
     * Wraps the text in a single text element and sends it to the group conversation. Before IM
     * login the conversation is null, so nothing is sent and a toast says class has not started.
     */
    private void sendMassege(String content) {
        // 1. 创建消息对象
        TIMMessage msg = new TIMMessage();
        // 2. 添加消息内容。创建 TIMElem 对象并初始化，再调用 TIMMessage 的 addElement 接口添加消息内容。
        // 2.1 添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        // Control codes from onTEBInit or the ivHr click are also dropped when the conversation is
        // null.
        if (timConversation == null) {
            showToast("老师还未开课");
        } else {
            timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    showToast("发送消息失败code:" + i + "desc:" + s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    // 一个 TIMMessage 对象就是一条消息，通过 TIMElem 对象来设置消息内容
                    if (timMessage.getElement(0) instanceof TIMTextElem) {
                        String text = ((TIMTextElem) timMessage.getElement(0)).getText();
                    }
                    // Every successful send clears the input box, including sends of faces and
                    // control codes.
                    etMassege.setText("");
                }
            });
        }
    }

    /**
     * @des 下课
     **/
    private void end() {
        // Leaves the IM group if login got that far. The result is only logged.
        if (timGroupManager != null) {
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
        }
        // Room exit is asked for before the shared instance is destroyed below, so the room is
        // left before the SDK is released.
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        if (boardViewContainer != null) {
            boardViewContainer.removeAllViews();
        }
        // Cancels every pending poll, board retry, auto end and room re-entry, so none of them
        // runs against released SDKs.
        handler.removeCallbacksAndMessages(null);
        // Destroys the SDK's shared instance. The mTRTCCloud field still refers to the old object.
        TRTCCloud.destroySharedInstance();
        if (mBoard != null) {
            mBoard.uninit();
        }
        // The same release steps run from the back button, both dialog paths, forced logout and
        // onDestroy, so end() can run more than once for one session.
        finish();
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Releases every resource when the activity is destroyed, through end().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        end();
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The granted callback can report only some of the requested permissions, so the full set is
     * checked again. If any is still missing, the screen closes.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Continues with the class info kept by getData, which made the permission request.
        if (EasyPermissions.hasPermissions(this, Constant.permissions)) {// Have permissions, do the thing!
            initVideo(classInfoDto);
        } else {
            showToast("没有授予必要权限");
            finish();
        }
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
    }

    /**
     * Any denial closes the screen, and the event is still logged with the current ids.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("没有授予必要权限");
        finish();
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
    }
}
