/*
 * Runs a student's live-class screen. It polls the class-info endpoint every 5 s until the teacher
 * has started, then logs into the IM SDK, enters the TRTC room, and creates the whiteboard only
 * after room entry succeeds. When the board finishes initialising, it fetches per-student
 * permissions and trophy counts. Students are bound to eight fixed video slots by their index in
 * StudentList, and the per-slot helpers map a user id to that index before touching the matching
 * widgets. Teacher commands arrive through onImReceive as colon-separated text and drive
 * microphone, camera, whiteboard, trophy and floating-window changes, while plain text fills the
 * chat list. A main-thread Handler carries the poll, the board retry, the auto-end and the
 * page-step reset, and end() tears the session down in a fixed order.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.BroadcastReceiver.OnImReceiveListener;
import com.example.teduparent.BroadcastReceiver.OnImSendListener;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dialog.WaitDialog;
import com.example.teduparent.Dialog.XiakeDialog;
import com.example.teduparent.Dto.BoardDto;
import com.example.teduparent.Dto.ClassInfoDto;
import com.example.teduparent.Dto.CustomMessageDto;
import com.example.teduparent.Dto.StudentDto;
import com.example.teduparent.Dto.StudentQuanxianDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class CoursingActivity extends BaseActivity implements View.OnClickListener, OnImReceiveListener, OnImSendListener, EasyPermissions.PermissionCallbacks {


    /**
     * rlControl hosts the floating video frames built by addTXCloudVideoView. Its width, height
     * and on-screen position are also used to compute frame margins and the trophy flight path.
     */
    private RelativeLayout rlControl;//控制层
    /**
     * rlGif receives one temporary Lottie view per trophy award. runGif adds it, and the flight
     * animation's end listener removes it.
     */
    private RelativeLayout rlGif;//礼物动画层
    /**
     * The teacher's fixed video window. Remote teacher video starts here when the teacher's stream
     * becomes available, and again when a floating teacher frame is deleted.
     */
    private TXCloudVideoView txCloudVideoView;//老师本人窗口
    /**
     * Slot views 01 to 08 correspond to StudentList indices 0 to 7, and every per-slot if-chain
     * relies on that order. A student at index 8 or above matches no branch and gets no widget
     * updates.
     */
    private TXCloudVideoView video_stud01;//视频窗口1~8
    private TXCloudVideoView video_stud02;
    private TXCloudVideoView video_stud03;
    private TXCloudVideoView video_stud04;
    private TXCloudVideoView video_stud05;
    private TXCloudVideoView video_stud06;
    private TXCloudVideoView video_stud07;
    private TXCloudVideoView video_stud08;
    /**
     * Slot name labels, filled from getNickname_en when the slot starts a local preview or remote
     * playback.
     */
    private TextView tv_stud01; //名字1~8
    private TextView tv_stud02;
    private TextView tv_stud03;
    private TextView tv_stud04;
    private TextView tv_stud05;
    private TextView tv_stud06;
    private TextView tv_stud07;
    private TextView tv_stud08;
    private TextView tv_Teacher;//老师名字
    /**
     * Microphone-off badges. jinmai and reUI (when is_micro is "0") set them VISIBLE; kaimai sets
     * them GONE.
     */
    private ImageView ivJinmai01; //1~8禁麦
    private ImageView ivJinmai02;
    private ImageView ivJinmai03;
    private ImageView ivJinmai04;
    private ImageView ivJinmai05;
    private ImageView ivJinmai06;
    private ImageView ivJinmai07;
    private ImageView ivJinmai08;
    /**
     * Trophy counters hold the count as decimal text. jiayi and jianyi parse it back with
     * Integer.parseInt, so the text must stay a plain integer.
     */
    private TextView tv_Num01;//1~8获得奖杯数量
    private TextView tv_Num02;
    private TextView tv_Num03;
    private TextView tv_Num04;
    private TextView tv_Num05;
    private TextView tv_Num06;
    private TextView tv_Num07;
    private TextView tv_Num08;
    /**
     * Trophy rows are hidden when a count reaches 0 and shown again by jiangbei on an award.
     */
    private LinearLayout llJiangbei01;//1~8奖杯布局
    private LinearLayout llJiangbei02;
    private LinearLayout llJiangbei03;
    private LinearLayout llJiangbei04;
    private LinearLayout llJiangbei05;
    private LinearLayout llJiangbei06;
    private LinearLayout llJiangbei07;
    private LinearLayout llJiangbei08;
    /**
     * Backdrop images for each video view. kaishiping sets the placeholder image, and jinshiping
     * sets the black image while hiding the slot's video view.
     */
    private ImageView ivBlack;//老师黑屏
    private ImageView ivBlack01;//学生1~8 黑屏
    private ImageView ivBlack02;
    private ImageView ivBlack03;
    private ImageView ivBlack04;
    private ImageView ivBlack05;
    private ImageView ivBlack06;
    private ImageView ivBlack07;
    private ImageView ivBlack08;
    /**
     * Board-permission badges per slot. They are VISIBLE when kaippt ran for that student or reUI
     * saw is_ppt "1", and GONE after jinppt.
     */
    private ImageView ivJinppt01; //白板权限标识
    private ImageView ivJinppt02;
    private ImageView ivJinppt03;
    private ImageView ivJinppt04;
    private ImageView ivJinppt05;
    private ImageView ivJinppt06;
    private ImageView ivJinppt07;
    private ImageView ivJinppt08;
    private ImageView ivBack;//返回按钮
    private ImageView ivSwit;//切换按钮
    /**
     * Receives the board controller's render view in onTEBInit, replacing any earlier child; end()
     * empties it.
     */
    private FrameLayout boardViewContainer;//白板
    private RecyclerView recyclerView;//IM接收消息列表
    /**
     * cvIM and llZhibo8 are toggled in opposite directions by the switch button, so after each tap
     * exactly one of the chat card and the video row is visible.
     */
    private CardView cvIM;//IM可视化布局
    /**
     * Slot cards that reRank shows or hides and translation slides. A card's layout position stays
     * fixed; only its translationX and translationY change.
     */
    private CardView cv01; //学生1-8 布局交换
    private CardView cv02;
    private CardView cv03;
    private CardView cv04;
    private CardView cv05;
    private CardView cv06;
    private CardView cv07;
    private CardView cv08;
    /**
     * Board-area name labels. addTXCloudVideoView shows one while the matching person has a
     * floating frame on rlControl, and deleteTXCloudVideoView hides it.
     */
    private TextView tv_boardTeacher;//白板中老师名字
    private TextView tv_Board01;//白板中1~8名字
    private TextView tv_Board02;
    private TextView tv_Board03;
    private TextView tv_Board04;
    private TextView tv_Board05;
    private TextView tv_Board06;
    private TextView tv_Board07;
    private TextView tv_Board08;
    private LinearLayout llZhibo8;//切换直播布局
    private RecyclerView recyclerViewBq;// 表情
    private RelativeLayout rlBq;//发送表情按钮
    private RelativeLayout rlSend;//发送消息按钮
    private EditText etMassege;//发送消息编辑


    /**
     * Shared TRTC instance obtained in initVideo. It stays null until class info has loaded and
     * permissions are granted. reUI and the IM command handlers call it directly, so they depend
     * on initVideo having run first.
     */
    private TRTCCloud mTRTCCloud;//腾讯视频云
    /**
     * Room credentials copied from the class-info response. kaishipingSelf re-enters the room and
     * rebuilds the publishing id from this same object.
     */
    private TRTCCloudDef.TRTCParams trtcParams;//腾讯视频云ID参数
    private TIMManager timManager;//腾讯IM
    private TIMGroupManager timGroupManager;//腾讯IM 管理群组
    /**
     * Group conversation for the room id. It stays null until IM login succeeds, and sendMassege
     * checks for null before sending.
     */
    private TIMConversation timConversation;//腾讯IM 建立教室
    /**
     * Rebuilt on each InitBoard call; the previous controller is uninitialised first.
     */
    private TEduBoardController mBoard;//腾讯白板
    private TEduBoardController.TEduBoardInitParam initParam;//腾讯白板初始化参数
    private TEduBoardController.TEduBoardAuthParam authParam;//腾讯白板鉴权参数

    private WaitDialog waitDialog;//等待弹窗
    private XiakeDialog xiakeDialog;//下课弹窗
    /**
     * Board becomes true only in onTEBInit. Until then, onImReceive and onImSend drop every
     * message, and the 2 s retry message keeps recreating the board.
     */
    private boolean Board = false;//白板状态
    private CustomMessageAdapter customMessageAdapter;
    private LinearLayout llToolbar; //白板工具栏
    private ImageView ivPre;
    private ImageView ivReset;//清空白板

    private View view;//监听按钮
    private ImageView ivPaint;//画笔开关
    private ImageView ivColor;//选择画笔颜色按钮
    @BindView(R.id.ll_color2)
    LinearLayout llColor2;//色盘集合
    /**
     * Chat history shown in the message list. Each new chat entry appends here, and a new adapter
     * is built over this same list.
     */
    private List<CustomMessageDto> customMessageData = new ArrayList<>();
    private CustomBqAdapter customBqAdapter;
    /**
     * Empty until onGetBundle fills it. getData and getDataJjiangBei refuse to run while this or
     * sdkToken is empty.
     */
    private String classHourId = "";//课id
    private String sdkToken = "";
    /**
     * Emoji list copied from face_list on IM login. The emoji grid adapter and every chat adapter
     * are built over this list.
     */
    private List<String> DataBq = new ArrayList<>();
    private ClassInfoDto classInfoDto;
    private String TAG = "CoursingActivity";
    /**
     * AppId, RoomId and UserSign are overwritten by each successful class-info response. They feed
     * the board auth, the board room number and the IM group calls.
     */
    private int AppId;
    private String RoomId;
    private String UserSign;
    /**
     * Own user id from the response's user_name. reUI compares its second underscore-separated
     * part with the server's children_id.
     */
    private String ChildrentencentId;//自己腾讯id
    private String ChildrenId;//自己课id
    private String TeacherId;
    private String TeachNick;
    /**
     * Own index in StudentList, found by matching user_name; it stays 0 when no student matches.
     * kaishipingSelf uses it to pick the preview slot.
     */
    private int locationUser = 0;
    /**
     * Students whose user id is non-empty, in server order. A student's index here is their slot
     * number.
     */
    private List<ClassInfoDto.StudentListBean> StudentList = new ArrayList<>();
    /**
     * Server permissions and trophy counts from getClassConfigList. Each entry is matched to
     * StudentList by children_id.
     */
    private List<StudentQuanxianDto> studentQuanxianDtoList = new ArrayList<>();
    /**
     * Screen X and Y of the eight slot video views, stored as decimal strings at indices 0 to 7.
     * translation subtracts these values to get slide distances, so initLocation must fill them
     * before any reRank or LocalPreview.
     */
    private List<String> video_studX = new ArrayList<>();//视频窗口的初始坐标X数据
    private List<String> video_studY = new ArrayList<>();//视频窗口的初始坐标Y数据

    /**
     * IM上麦下麦队列坐标
     */
    private List<StudentDto> studentDtos = new ArrayList<>();
    /**
     * Cleared by reUI when is_chat is "0" and by command 10004, and set again only by 10003. While
     * it is false, sendMassege sends nothing, emoji and the board-ready code included.
     */
    private boolean speak = true; //IM是否禁言 默认未禁言
    /**
     * Gates the iv_pre, iv_reset and overlay step clicks in onClick. iv_paint and the colour
     * swatches do not check it.
     */
    private boolean ppt = false;//是否允许操作白板
    private boolean paint = false;//是否可以画画
    /**
     * Set on each overlay step tap and cleared by handler message 3 half a second later.
     */
    private boolean press = false;//是否触发白板翻页
    /**
     * Turns true when the teacher's video becomes available and false when the teacher leaves.
     * While it is false, arriving student videos are queued into studentDtos and the cards are
     * re-slotted.
     */
    private boolean teacher = false;//是否有老师frame


    /**
     * Released and nulled in onDestroy; runGif checks for null before starting it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Handle
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message codes: 0 polls class info, 1 ends the class after the dismissal dialog's
            // wait, 2 retries a board that did not initialise within 2 s, 3 clears the page-step
            // flag. The Handler is created with the activity on the main thread, so each case
            // touches views directly.
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    //下课弹窗未处理时自动结束
                    if (!isFinishing() && xiakeDialog.isShowing()) {
                        // Checking isShowing means the end only happens if the student has not
                        // already used the dialog's own button, which dismisses the dialog and
                        // calls end itself.
                        xiakeDialog.dismiss();
                        end();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "auto_end");
                    }
                    break;
                case 2:
                    //白板初始化未成功则重试
                    if (!Board) {
                        // InitBoard uninitialises the current controller and queues another
                        // message 2. Retries therefore repeat every 2 s until onTEBInit sets
                        // Board.
                        LogUtil.e(TAG, "Board:" + Board);
                        InitBoard();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "fail and again");
                    }
                    break;
                case 3:
                    // Resets the flag set by the overlay step click 500 ms earlier.
                    press = false;
                    LogUtil.e(TAG, "Handle:" + press);
                    break;
            }

        }
    };
    /**
     * Starts at 5, so the first poor-quality report shows a toast at once (5 becomes 6, which is
     * above 5). After a toast the counter resets to 0, so the next toast needs six more quality
     * callbacks.
     */
    private int countNet = 5;
    private boolean imStarted = false;//IM setup has been started for this screen

    /**
     * Board reference size stored by the last unscaled frame creation (command 10031). Scaled
     * frames divide the incoming width by initWidth when it is non-zero. initHeight is stored
     * alongside but is not used in any size calculation.
     */
    private float initWidth = 0;
    private float initHeight = 0;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key leaves classHourId empty, which makes both network fetches return early
        // with a toast.
        classHourId = bundle.getString("classHourId", "");

    }

    /**
     * Besides returning the layout id, this forces landscape orientation and sets the full-screen
     * window flag.
     */
    @Override
    protected int getViewId() {
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_coursing2;

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Both IM listeners are registered before the brought-to-front check below, so they are
        // set even when this instance finishes at once.
        com.example.teduparent.App.MyApplication.setImReceiveListener(this);
        com.example.teduparent.App.MyApplication.setImSendListener(this);
        // The HTTP session id is used as sdk_token for both class endpoints; if it is empty, both
        // fetches are blocked.
        sdkToken = Http.sessionId;
        // A launch that only brought an existing task to the front finishes this new instance at
        // once, before any view or SDK setup runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishSimple();
            return;
        }
        // Disables the swipe-back gesture, so this screen cannot be closed by swiping.
        getSwipeBackLayout().setEnableGesture(false);

        // initView must bind the views before the layout listener below reads rlControl and the
        // slot views.
        initView();
        // The trophy sound is loaded once here, so runGif only has to start playback.
        initMediaPlayer();
        Hawk.put("refresh", true);
        //获取学生位置坐标
        rlControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first limits initLocation to a single run; otherwise every
                // later layout pass would record the positions again.
                rlControl.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 布局构造完成后执行该方法 移除Listener
                initLocation();

            }
        });

    }

    /**
     * Records each slot's on-screen origin, in slot order 0 to 7. translation reads index i as the
     * target slot and index j as the card's own origin. Clearing first keeps exactly eight entries
     * per list.
     */
    private void initLocation() {
        //位置记录必须在onGlobalLayout()里去记录 不能放在resume中，因为resume时控件可能还未显示出来
        video_studX.clear();
        video_studY.clear();
        // One array is reused for all eight reads; each pair is copied into the lists as strings
        // before the next call overwrites it.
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

    /**
     * Loads jiangbei.mp3 from assets into a MediaPlayer and prepares it asynchronously. Any
     * exception is swallowed, leaving a player without a prepared source.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd=null;
        try {
            afd = getApplicationContext().getAssets().openFd("jiangbei.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
        }finally {
            // The asset descriptor is closed in finally. MediaPlayer's setDataSource with a
            // FileDescriptor lets the caller close it once the call has returned.
            try {
                if(afd!=null){
                    afd.close();
                }
            }catch (IOException e){
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-fetches class info when the network is up. Returning from the permission
        // dialog or the background therefore runs getData and, on success, initVideo again.
        if (!Util.isNetworkConnected(this)) {
            showToast("无网络状态！");
        } else {
            getData();
        }

    }


    @Override
    public void onDestroy() {
        // Only the media player is released here; TRTC, IM and the board are released in end().
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Schedules the next poll and lets a started-class response run the IM setup again.
     */
    private void retryFromPoll() {
        // A finishing activity queues nothing, so no poll is scheduled after end() has called
        // finish.
        if (isFinishing()) {
            return;
        }
        // Clearing imStarted lets the next response with if_click_start 1 call initIM again.
        imStarted = false;
        // Removing any pending message 0 first keeps at most one poll queued, whichever path
        // called this.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000 * 5);
    }

    /**
     * 获取学生权限和奖杯数据
     */
    private void getDataJjiangBei() {
        // Same precondition as getData: with no class id or token, the method toasts and makes no
        // request.
        if (classHourId.equals("") || sdkToken.equals("")) {
            showToast("信息不完整，不能获取学生信息");
            return;
        }
        // Builds a query-style string from the keys in ascending order. Example: class_hour_id 12,
        // sdk_token ab and time 1700 give "class_hour_id=12&sdk_token=ab&time=1700&" before the
        // trim below.
        String jsonStr = "";
        String time = "" + System.currentTimeMillis();
        Map<String, String> maps = new HashMap<>();
        maps.put("class_hour_id", classHourId);
        maps.put("sdk_token", sdkToken);
        maps.put("time", time);

        // sortByKeyAsc fixes the key order, so the built string does not depend on HashMap
        // iteration order.
        Map<String, String> mapsSort = Util.sortByKeyAsc(maps);
        Iterator<Map.Entry<String, String>> iterator = mapsSort.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> element = iterator.next();
            jsonStr += element.getKey() + "=" + element.getValue() + "&";
        }
        // Drops the trailing '&' left by the loop.
        String parameter = jsonStr.substring(0, jsonStr.length() - 1);
        Util.md5Decode32(parameter + "SIGN_SALT_PLACEHOLDER");
        // The request itself carries only classHourId and sdkToken. On success, the whole
        // permission list is replaced and reUI reapplies it. The failure callback is empty, so
        // badges and local state keep their previous values.
        Api.COURSEAPI.getClassConfigList(classHourId, sdkToken).enqueue(new CallBack<List<StudentQuanxianDto>>() {
            @Override
            public void success(List<StudentQuanxianDto> response) {
                studentQuanxianDtoList.clear();
                studentQuanxianDtoList.addAll(response);
                reUI();
            }

            @Override
            public void fail(String code, String message) {

            }
        });


    }

    /**
     * 调整UI
     */
    private void reUI() {
        // Each block picks the widget set by the matched position j in StudentList; entry i of
        // the server permission list supplies the values. Only slots 0 to 7 have widgets.
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // Each match reads split("_")[1] of every student id, so every id in StudentList must
            // contain an underscore. Only a match at j from 0 to 7 reaches a widget branch.
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
                        // Only a count of "0" changes visibility here (to GONE). The number text
                        // is set either way, which later lets jiayi and jianyi parse it.
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei01.setVisibility(View.GONE);
                        }
                        tv_Num01.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 1) {//1
                        if (studentQuanxianDtoList.get(i).getTrophy().equals("0")) {
                            llJiangbei02.setVisibility(View.GONE);
                        }
                        tv_Num02.setText(studentQuanxianDtoList.get(i).getTrophy());
                    } else if (j == 2) {//2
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

        //IS_MICRO 麦克风权限是否开启(1--开启,0--关闭
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // is_micro "0" shows the slot's microphone-off badge. "1" leaves the badge as it is;
            // only command 10005 through kaimai hides it again.
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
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
        //判断PPT权限
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // is_ppt "1" shows the slot's board badge; other values leave it untouched. jinppt is
            // the only path that hides it.
            for (int j = 0; j < StudentList.size(); j++) {

                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
                    if (j == 0) {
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

        //IS_VIDEO 视频权限是否开启(1--开启,0--关闭 为0时显示黑色默认头像，
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // A matched student with is_video "0" gets jinshiping on their own user id, which
            // hides that slot's video view and sets the black backdrop. Only the first eight
            // permission entries reach a branch.
            for (int j = 0; j < StudentList.size(); j++) {
                if (StudentList.get(j).getTencent_user_id().split("_")[1].equals(studentQuanxianDtoList.get(i).getChildren_id())) {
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

        //按服务端权限同步自己的音视频、发言和白板状态
        //IS_MICRO
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            // These four loops apply the server's values to this device itself. They use
            // mTRTCCloud and mBoard, which exist here because reUI runs from onTEBInit, which
            // follows room entry.
            if (studentQuanxianDtoList.get(i).getChildren_id().equals(ChildrentencentId.split("_")[1])) {
                if (studentQuanxianDtoList.get(i).getIs_micro().equals("0")) {
                    // The event is reported before muting. Only "0" mutes; nothing in this loop
                    // unmutes, so a muted microphone stays muted until command 10005.
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "audio", "pause");
                    mTRTCCloud.muteLocalAudio(true);
                }
            }

        }
        //IS_VIDEO
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            if (studentQuanxianDtoList.get(i).getChildren_id().equals(ChildrentencentId.split("_")[1])) {
                if (studentQuanxianDtoList.get(i).getIs_video().equals("0")) {
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "pause");
                    // Own video off: the local stream is muted, then kaishiping runs for the own
                    // id, which shows the slot's video view with the placeholder backdrop.
                    mTRTCCloud.muteLocalVideo(true);
                    kaishiping(ChildrentencentId);
                }
            }
        }
        //IS_CHAT
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            if (studentQuanxianDtoList.get(i).getChildren_id().equals(ChildrentencentId.split("_")[1])) {
                // Only "0" clears speak; "1" does not set it back, which takes command 10003.
                if (studentQuanxianDtoList.get(i).getIs_chat().equals("0")) {
                    speak = false;//禁言
                }
            }
        }
        //IS_PPT
        for (int i = 0; i < studentQuanxianDtoList.size(); i++) {
            if (studentQuanxianDtoList.get(i).getChildren_id().equals(ChildrentencentId.split("_")[1])) {
                // Both the "0" and "1" branches set draw permission, the ppt gate and toolbar
                // visibility together, keeping the three in step. Any other value changes none of
                // them.
                if (studentQuanxianDtoList.get(i).getIs_ppt().equals("0")) {
                    mBoard.setDrawEnable(false);//禁止画画
                    ppt = false;//禁止ppt
                    llToolbar.setVisibility(View.INVISIBLE);
                } else if (studentQuanxianDtoList.get(i).getIs_ppt().equals("1")) {
                    mBoard.setDrawEnable(true);//允许画画
                    ppt = true;//允许ppt
                    llToolbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 创建白板。
     */
    private void InitBoard() {
        // Each call reports an init event, so board retries appear as repeated init events.
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "init");
        LogUtil.e(TAG, "初始化白板中");
        // The old controller is uninitialised before the new one is built. Its render view stays
        // in the container until the next onTEBInit replaces the container's children.
        if (mBoard != null) {
            mBoard.uninit();
        }
        // Auth uses the credentials getData copied into fields. Room entry, which triggers this
        // method, only follows a successful getData, so they are set by then.
        authParam = new TEduBoardController.TEduBoardAuthParam(AppId, ChildrentencentId, UserSign);
        initParam = new TEduBoardController.TEduBoardInitParam();
        //创建白板
        mBoard = new TEduBoardController(this);
        // Of the callbacks below, only onTEBInit, onTEBError and onTEBWarning have non-empty
        // bodies; errors and warnings are only logged.
        mBoard.addCallback(new TEduBoardController.TEduBoardCallback() {

            @Override
            public void onTEBError(int code, String msg) {
                LogUtil.e(TAG, "onTEBError:" + code + "desc:" + msg);
            }

            @Override
            public void onTEBWarning(int code, String msg) {
                LogUtil.e(TAG, "onTEBWarning:" + code + "   desc:" + msg);
            }

            @Override
            public void onTEBInit() {
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "board", "success");
                LogUtil.e(TAG, "白板初始化成功");
                // Setting Board opens onImReceive and onImSend to messages, and turns any message
                // 2 already being dispatched into a no-op.
                Board = true;
                // Announces board readiness to the group as control code 10012. sendMassege drops
                // it with a toast if speak is false.
                sendMassege("code:10012");//白板初始化成功
                //取消白板初始化重试
                handler.removeMessages(2);
                // The render view fills the board container, so its size follows the layout's
                // container.
                View boardRenderView = mBoard.getBoardRenderView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Any render view left from an earlier controller is replaced by this one.
                boardViewContainer.removeAllViews();
                boardViewContainer.addView(boardRenderView, params);
                //获取学生权限和奖杯数据
                getDataJjiangBei();

            }

            @Override
            public void onTEBSetBackgroundImage(String s) {

            }

            @Override
            public void onTEBImageStatusChanged(String s, String s1, int i) {

            }

            @Override
            public void onTEBRefresh() {

            }

            @Override
            public void onTEBUndoStatusChanged(boolean b) {

            }

            @Override
            public void onTEBRedoStatusChanged(boolean b) {

            }

            @Override
            public void onTEBAddImageElement(String s) {

            }

            @Override
            public void onTEBSyncData(String syncdata) {

            }

            @Override
            public void onTEBAddBoard(List<String> list, String s) {

            }

            @Override
            public void onTEBDeleteBoard(List<String> list, String s) {

            }

            @Override
            public void onTEBGotoBoard(String s, String s1) {

            }

            @Override
            public void onTEBGotoStep(int i, int i1) {

            }

            @Override
            public void onTEBHistroyDataSyncCompleted() {

            }

            @Override
            public void onTEBSnapshot(String s, int i, String s1) {

            }

            @Override
            public void onTEBAddTranscodeFile(String s) {

            }

            @Override
            public void onTEBAddImagesFile(String s) {

            }

            @Override
            public void onTEBSwitchFile(String s) {

            }

            @Override
            public void onTEBDeleteFile(String s) {

            }

            @Override
            public void onTEBVideoStatusChanged(String s, int i, float v, float v1) {

            }

            @Override
            public void onTEBRectSelected() {

            }

            @Override
            public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {

            }

            @Override
            public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {

            }

            @Override
            public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult teduBoardTranscodeFileResult) {

            }

            @Override
            public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {

            }

            @Override
            public void onTEBH5PPTStatusChanged(int i, String s, String s1) {

            }

            @Override
            public void onTEBH5FileStatusChanged(String s, int i) {

            }
        });
        //初始化白板
        mBoard.init(authParam, Integer.parseInt(RoomId), initParam);
        // Message 2 is queued after init is requested. If onTEBInit runs within 2 s it removes the
        // message; otherwise the handler calls InitBoard again.
        Message message = Message.obtain();
        message.what = 2;
        //白板如果2秒内没有初始化成功则重新初始化
        this.handler.sendMessageDelayed(message, 1000 * 2);
    }

    /**
     * 获取信息
     */
    private void getData() {
        // Same precondition as getDataJjiangBei. Until IM setup has started, a failed response
        // schedules the next poll as well.
        if (classHourId.equals("") || sdkToken.equals("")) {
            // Same precondition as getDataJjiangBei: nothing is requested without a class id and
            // token.
            showToast("信息不完整，不能获取教室信息");
            return;
        }
        // Builds the same sorted "key=value&" string as getDataJjiangBei, with the current time in
        // milliseconds as the time value.
        String jsonStr = "";
        String time = "" + System.currentTimeMillis();
        Map<String, String> maps = new HashMap<>();
        maps.put("class_hour_id", classHourId);
        maps.put("sdk_token", sdkToken);
        maps.put("time", time);

        Map<String, String> mapsSort = Util.sortByKeyAsc(maps);
        Iterator<Map.Entry<String, String>> iterator = mapsSort.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> element = iterator.next();
            jsonStr += element.getKey() + "=" + element.getValue() + "&";
        }
        String parameter = jsonStr.substring(0, jsonStr.length() - 1);
        Util.md5Decode32(parameter + "SIGN_SALT_PLACEHOLDER");
        // Only classHourId and sdkToken go into the request. A success overwrites the class fields
        // and may start video, IM and the board.
        Api.COURSEAPI.getClassInfo2(classHourId, sdkToken).enqueue(new CallBack<ClassInfoDto>() {
            @Override
            public void success(ClassInfoDto response) {
                classInfoDto = response;
                //筛选StudentList 剔出tencent_user_id 为空的Student
                StudentList.clear();
                // Students without a user id are dropped before indexing, so slot numbers count
                // only students with ids. Example: [A with id a, B with an empty id, C with id c]
                // gives StudentList [A, C], and C uses slot index 1 (video_stud02).
                for (int i = 0; i < response.getStudent_list().size(); i++) {
                    if (response.getStudent_list().get(i).getTencent_user_id() != null && !response.getStudent_list().get(i).getTencent_user_id().equals("")) {
                        StudentList.add(response.getStudent_list().get(i));
                    }
                }
                // The last matching index wins. If user_name is not in the list, locationUser
                // keeps its previous value, which is 0 on first load.
                for (int i = 0; i < StudentList.size(); i++) {
                    if (StudentList.get(i).getTencent_user_id().equals(response.getUser_name())) {
                        locationUser = i;
                    }
                }

                // These fields are rewritten on every successful poll, so later code always sees
                // the latest response.
                TeacherId = response.getTeacher();
                ChildrentencentId = response.getUser_name();
                TeachNick = response.getTeacher_nickname();
                RoomId = response.getRoom_id() + "";
                AppId = response.getSdk_appid();
                UserSign = response.getUser_sign();

                // ChildrenId is set only when the own id appears in StudentList, and the success
                // event is sent from inside that match.
                for (int i = 0; i < StudentList.size(); i++) {
                    if (ChildrentencentId.equals(StudentList.get(i).getTencent_user_id())) {
                        ChildrenId = StudentList.get(i).getChildren_id();
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "interface", "class.infoList_success");
                    }
                }

                // Without Constant.permissions granted, EasyPermissions shows a request.
                // onPermissionsGranted then continues with the classInfoDto saved at the top of
                // this callback.
                if (EasyPermissions.hasPermissions(CoursingActivity.this, Constant.permissions)) {
                    initVideo(response);
                } else {
                    EasyPermissions.requestPermissions(CoursingActivity.this, "程序运行需要存储权限和相机权限", Constant.RC_PERMISSIONS, Constant.permissions);
                }
            }

            @Override
            public void fail(String code, String message) {
                // While IM setup has not started, a failed fetch queues another poll. Once
                // imStarted is true, no retry is queued from here.
                dismissLoading();
                OkhttpUtils.event(classHourId, "unknown","unknown", "interface", "class.infoList_fail");
                if (!imStarted) {
                    retryFromPoll();
                }
            }
        });

    }

    /**
     * 获取信息后 调用 初始化 ，老师开课后调用 初始化IM ，需要监听老师是否开课
     */
    private void initVideo(ClassInfoDto response) {

        // sharedInstance returns the process-wide TRTC object. end() destroys it, so a later
        // initVideo gets a new one.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = response.getSdk_appid();
        trtcParams.userId = response.getUser_name();
        trtcParams.userSig = response.getUser_sign();
        trtcParams.roomId = response.getRoom_id();
        //配置视频编码器
        TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        // The resolution and resolution-mode fields take raw SDK codes; the frame rate is 15 fps
        // and the bitrate target is 600 kbps.
        videoEncParam.videoResolution = 62;
        videoEncParam.videoResolutionMode = 0;
        videoEncParam.videoFps = 15;
        videoEncParam.videoBitrate = 600;
        mTRTCCloud.setVideoEncoderParam(videoEncParam);
        mTRTCCloud.setLocalViewMirror(2);


        // A new listener object is built and installed on every initVideo call, including repeated
        // polls.
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                if (CoursingActivity.this != null) {

                    // Only error -3301 makes the client leave the room; every other error is just
                    // passed to the superclass.
                    if (errCode == -3301) {
                        mTRTCCloud.exitRoom();
                    }
                }
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
                super.onNetworkQuality(localQuality, remoteQuality);
                countNet++;
                //网络质量
                if (localQuality.quality > 3 && countNet > 5) {
                    // Local quality above 3 counts as poor. The toast is paired with a network
                    // event that carries the quality value.
                    showToast("Your network is poor~");
                    countNet = 0;
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "network", "notice:" + localQuality.quality);

                }
            }

            @Override
            public void onEnterRoom(long result) {
                // A positive result is the entry time in milliseconds. Only a positive result
                // starts the board, so the board and reUI follow a successful room entry.
                if (result > 0) {
                    LogUtil.e(TAG, "进房成功，总计耗时" + result + "ms");
                    //进房成功后初始化白板
                    InitBoard();
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "success");
                } else {
                    LogUtil.e(TAG, "进房失败，错误码" + result);
                    OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "fail and again");
                    // On failure the client leaves, and the IM setup and room entry run again from
                    // the next poll with fresh data.
                    mTRTCCloud.exitRoom();
                    retryFromPoll();
                }
            }

            @Override
            public void onExitRoom(int i) {
                LogUtil.e(TAG, "onExitRoom: reason = " + i);
            }


            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // A stream that turns unavailable changes nothing here.
                if (!available) {
                    return;
                }
                LogUtil.e(TAG, "进入房间的ID：" + userId);
                //本地有老师
                if (userId.equals(TeacherId)) {
                    // The teacher's stream goes to the fixed teacher window. Other ids go to
                    // startRemoStudent, which plays only ids found in StudentList.
                    tv_Teacher.setText(TeachNick);
                    tv_Teacher.setVisibility(View.VISIBLE);
                    teacher = true;
                    mTRTCCloud.startRemoteView(userId, txCloudVideoView);
                } else {
                    startRemoStudent(userId);

                }

                // Before the teacher has video, arriving students are queued and re-slotted. Ids
                // starting with "xk_" are skipped.
                if (!teacher) {//老师未上课前，空余的几个frame选取学生上麦
                    if (userId.startsWith("xk_")) {
                        return;
                    } else {
                        // The entry added is the record of the student whose video arrived.
                        // contains stops the same student being queued twice.
                        for (int i = 0; i < StudentList.size(); i++) {
                            if (userId.equals(StudentList.get(i).getTencent_user_id())) {
                                StudentDto s = new StudentDto(StudentList.get(i).getTencent_user_id(), StudentList.get(i).getTencent_user_token(), StudentList.get(i).getNickname_en(), StudentList.get(i).getChildren_id());
                                if (!studentDtos.contains(s)) {
                                    studentDtos.add(s);
                                    //重新排序
                                    reRank();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                LogUtil.e(TAG, "离开房间的ID：" + userId);
                // When the teacher leaves, every student's floating frame is deleted too, which
                // returns each stream to its fixed slot.
                if (userId.equals(TeacherId)) {
                    teacher = false;
                    //老师下麦后，默认全部下麦
                    jinshiping(userId);
                    // jinshiping on the teacher id only sets the teacher's black backdrop, since
                    // that id matches no student slot.
                    tv_Teacher.setText("暂无老师");
                    tv_Teacher.setVisibility(View.GONE);
                    for (int i = 0; i < StudentList.size(); i++) {
                        deleteTXCloudVideoView(StudentList.get(i).getTencent_user_id());
                    }
                }
                // Deletes the leaving user's floating frame. For any id not in StudentList,
                // deleteTXCloudVideoView takes the teacher branch.
                deleteTXCloudVideoView(userId);
                //有老师上麦 默认放弃选择学生
                if (!teacher && !userId.startsWith("xk_")) {
                    // Mirror of the queueing in onUserVideoAvailable: the departed student leaves
                    // the queue and the remaining cards re-slide.
                    for (int i = 0; i < StudentList.size(); i++) {
                        if (userId.equals(StudentList.get(i).getTencent_user_id())) {
                            StudentDto s = new StudentDto(StudentList.get(i).getTencent_user_id(),StudentList.get(i).getTencent_user_token(), StudentList.get(i).getNickname_en(),StudentList.get(i).getChildren_id());
                            if (studentDtos.contains(s)) {
                                studentDtos.remove(s);
                                reRank();

                            }
                        }

                    }
                }

                super.onRemoteUserLeaveRoom(userId, reason);
            }

        });
        //本地预览
        LocalPreview();
        // While the teacher has not started (if_click_start 0), the poll is re-armed and IM setup
        // is skipped. The local preview above has already started by then.
        if (response.getIf_click_start() == 0) {//老师未开课前查询
            LogUtil.e(TAG, "老师未点击开始 ");
            Message message = Message.obtain();
            message.what = 0;
            this.handler.removeMessages(0);
            this.handler.sendMessageDelayed(message, 1000 * 5);
            return;
        } else {
            // The wait dialog appears once per room id. The Hawk flag keyed by RoomId is
            // persisted, so later polls and relaunches for the same room skip the dialog.
            if (!Hawk.get(RoomId, false) && !waitDialog.isShowing()) {
                waitDialog.show();
                Hawk.put(RoomId, true);
            }
        }

        // A response whose if_click_start is neither 0 nor 1 shows the wait dialog but never
        // starts IM.
        if (response.getIf_click_start() == 1 && !imStarted) {
            LogUtil.e(TAG, "老师已点击开始 ");
            imStarted = true;
            initIM(response);
        }

    }

    /**
     * IM前台回调
     */
    @Override
    public void onImReceive(String identifier, String msg) {

        // Messages that arrive before the board is ready are dropped, not queued, so commands sent
        // before onTEBInit have no effect here.
        if (!Board) {
            return;
        }
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImReceive", identifier + ":  " + msg);
        LogUtil.e(TAG, "收消息：" + identifier + ":" + msg);
        // Any text containing "code:100", anywhere in the message, is treated as a command. A
        // student's chat text containing it is therefore dropped by the teacher check instead of
        // being displayed.
        if (msg.contains("code:100")) {
            //控制指令只接受老师发出的
            if (!identifier.equals(TeacherId)) {
                return;
            }
            // For a message starting with "code:", code[1] is the command number, code[2] the
            // target user id and code[3] extra data such as the 10011 order number. Example:
            // "code:10006:u_7" gives command "10006" aimed at u_7.
            String[] code = msg.split(":");
            // Command numbers not listed below fall through with no effect.
            switch (code[1]) {
                case "10000":
                    //下课
                    if (!isFinishing()) {
                        // The dialog is shown once, but each 10000 queues another message 1. Each
                        // message ends the class only if the dialog is still showing at that
                        // moment.
                        if (!xiakeDialog.isShowing()) {
                            xiakeDialog.show();
                        }
                        // Uses message code 1, which the handler treats as the auto-end.
                        Message message = Message.obtain();
                        message.what = 1;
                        //3S后自动结束课程
                        handler.sendMessageDelayed(message, 1000 * 3);
                    }
                    break;
                // Award and removal both pass code[2] as the target id; only an award plays the
                // flight animation and sound.
                case "10001":
                    //加奖杯
                    jiangbei(code[2], true);
                    break;
                case "10002":
                    //减奖杯
                    jiangbei(code[2], false);
                    break;
                case "10003":
                    //恢复发言
                    if (code[2].equals(ChildrentencentId)) {
                        speak = true;
                    }
                    break;
                case "10004":
                    //禁言
                    if (code[2].equals(ChildrentencentId)) {
                        speak = false;
                    }
                    break;
                case "10005":
                    //开麦克风
                    if (code[2].equals(ChildrentencentId)) {
                        // For the own id, the local microphone is unmuted as well. The badge
                        // update runs for every target.
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "audio", "resume");
                        mTRTCCloud.muteLocalAudio(false);
                        kaimai(code[2]);
                    } else {
                        kaimai(code[2]);
                    }
                    break;
                case "10006":
                    //关麦克风
                    if (code[2].equals(ChildrentencentId)) {
                        // For the own id, the local microphone is muted before the badge is shown.
                        // Other targets only get the badge.
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "audio", "pause");
                        mTRTCCloud.muteLocalAudio(true);
                        jinmai(code[2]);
                    } else {
                        jinmai(code[2]);
                    }
                    break;
                case "10007":
                    //打开摄像头
                    if (code[2].equals(ChildrentencentId)) {
                        // Own camera on goes through kaishipingSelf, which re-enters the room and
                        // restarts audio, publishing and preview, not only the view.
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "resume");
                        mTRTCCloud.muteLocalVideo(false);
                        kaishipingSelf(code[2]);//特殊的打开视频
                    } else {
                        kaishiping(code[2]);
                    }
                    break;
                case "10008":
                    //关闭摄像头
                    if (code[2].equals(ChildrentencentId)) {
                        // Own camera off mutes the video, stops the local preview, then hides the
                        // slot view with the black backdrop.
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "pause");
                        mTRTCCloud.muteLocalVideo(true);
                        mTRTCCloud.stopLocalPreview();
                        jinshiping(code[2]);
                    } else {
                        jinshiping(code[2]);
                    }
                    break;
                case "10009":
                    //开放白板权限
                    if (code[2].equals(ChildrentencentId)) {
                        // For the own id, drawing, the ppt gate and the toolbar change together.
                        // The badge update runs for any target.
                        mBoard.setDrawEnable(true);//允许画画
                        ppt = true;
                        llToolbar.setVisibility(View.VISIBLE);//显示toolbar
                        kaippt(code[2]);
                    } else {
                        kaippt(code[2]);
                    }
                    break;
                case "10010":
                    //关闭白板权限
                    if (code[2].equals(ChildrentencentId)) {
                        // Revoking also hides the colour palette, in case it was left open.
                        mBoard.setDrawEnable(false);//禁止画画
                        ppt = false;
                        llToolbar.setVisibility(View.INVISIBLE);//隐藏toolbar
                        llColor2.setVisibility(View.GONE);//隐藏画笔选择
                        jinppt(code[2]);
                    } else {
                        jinppt(code[2]);
                    }
                    break;
                case "10011":
                    //学生上麦下麦队列 只处理比上次更新的队列
                    if (Long.parseLong(code[3]) - code10011 > 0) {
                        // code[3] must parse as a long. Only a value larger than the last applied
                        // one replaces the queue, so stale or repeated queue messages are ignored.
                        // Example: with code10011 at 50, a message carrying 49 is skipped, and one
                        // carrying 51 applies and stores 51.
                        studentDtos.clear();
                        // The queue JSON list is read from character 32 of the message onward, a
                        // fixed offset into the command text.
                        studentDtos.addAll(JsonUtil.getResultList(msg.substring(32), StudentDto.class));
                        reRank();
                        code10011 = Long.parseLong(code[3]);
                    }
                    break;
                // 10012 is the board-ready code that this client also sends; receiving it does
                // nothing.
                case "10012":
                    break;
                case "10013": {
                    //同步全部前台视频布局
                    try {
                        // Character 11 is just past "code:10013:", so the rest must be a JSON
                        // object keyed by user id. Each value holds a colon-separated command part
                        // and, after "&", the BoardDto JSON.
                        JSONObject object = new JSONObject(msg.substring(11));
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            LogUtil.e(TAG, "key:" + key + "    value:" + object.getString(key));
                            BoardDto boardDto = JsonUtil.fromJson(object.getString(key).split("&")[1], BoardDto.class);
                            // Field 1 of each value decides the mode: "10035" rebuilds that window
                            // full screen; any other value rebuilds it at its scaled size.
                            if (object.getString(key).split(":")[1].equals("10035")) {
                                // Each entry rebuilds one person's window with scale true, so
                                // non-full-screen sizes are derived from initWidth rather than
                                // copied from the slot.
                                addTXCloudVideoView(key, boardDto, true, true);
                            } else {
                                addTXCloudVideoView(key, boardDto, true, false);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error stops the loop at the bad entry; windows already rebuilt
                        // before it stay in place.
                        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "JSON", "fail");
                    }
                    break;
                }
                // 10031 creates a frame at the slot's base size and records the board's reference
                // size for later scaled frames. kaishiping then shows the target's slot video
                // view.
                case "10031":
                    //创建前台视频
                    addTXCloudVideoView(code[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false, false);
                    kaishiping(code[2]);
                    break;
                // 10032 removes the floating frame and returns the stream to the fixed slot or
                // teacher window.
                case "10032":
                    //关闭前台视频
                    deleteTXCloudVideoView(code[2]);
                    break;
                // 10033, 10034 and 10036 all rebuild the frame at its scaled size.
                case "10033":
                    //更新前台视频
                    changeTXCtloudVideoView(code[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
                case "10034":
                    //更新前台视频
                    changeTXCtloudVideoView(code[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
                // 10035 rebuilds the frame at the full size of the overlay.
                case "10035":
                    //前台视频全屏
                    changeTXCtloudVideoView(code[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), true);
                    break;
                case "10036":
                    //更新前台视频
                    changeTXCtloudVideoView(code[2], JsonUtil.fromJson(msg.split("&")[1], BoardDto.class), false);
                    break;
            }
        } else {
            // A repeat of the last displayed text within 200 ms is dropped. onImSend shares
            // mLastTime and mLastMessage, so the same text arriving on both paths within 200 ms is
            // shown once.
            if (System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(msg)) {
                return;
            }
            CustomMessageDto customMessageDto = new CustomMessageDto();
            customMessageDto.setMessage(msg);
            // Teacher messages carry the teacher nickname. For others the nickname is looked up in
            // StudentList, and a sender not found there leaves the user id field unset.
            if (identifier.equals(TeacherId)) {
                customMessageDto.setTeacher(true);
                customMessageDto.setUserId(TeachNick);
            } else {
                customMessageDto.setTeacher(false);
                for (int i = 0; i < StudentList.size(); i++) {
                    if (identifier.equals(StudentList.get(i).getTencent_user_id())) {
                        customMessageDto.setUserId(StudentList.get(i).getNickname_en());
                    }

                }
            }
            customMessageData.add(customMessageDto);
            // A new adapter and layout manager are built over the full history for every message,
            // then the list scrolls to the last item.
            recyclerView.setAdapter(null);
            customMessageAdapter = new CustomMessageAdapter(customMessageData);
            customMessageAdapter.setDataBq(DataBq);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(customMessageAdapter);
            recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
            // Stored only after a message is displayed; these drive the 200 ms duplicate check on
            // both the receive and send paths.
            mLastTime = System.currentTimeMillis();
            mLastMessage = msg;
        }
    }

    /**
     * IM前台回调
     */
    @Override
    public void onImSend(String identifier, String msg) {
        if (!Board) {
            return;
        }
        // Own control commands, such as the board-ready code, are not shown in the chat.
        if (msg.contains("code:100")) {
            return;
        } else {
            if (System.currentTimeMillis() - mLastTime < 200 && mLastMessage.equals(msg)) {
                return;
            }
            CustomMessageDto customMessageDto = new CustomMessageDto();
            customMessageDto.setMessage(msg);
            // The sender's nickname comes from StudentList, and the entry is marked as not coming
            // from the teacher.
            for (int i = 0; i < StudentList.size(); i++) {
                if (identifier.equals(StudentList.get(i).getTencent_user_id())) {
                    customMessageDto.setUserId(StudentList.get(i).getNickname_en());
                }

            }
            customMessageDto.setTeacher(false);

            customMessageData.add(customMessageDto);
            recyclerView.setAdapter(null);
            customMessageAdapter = new CustomMessageAdapter(customMessageData);
            customMessageAdapter.setDataBq(DataBq);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(customMessageAdapter);
            recyclerView.scrollToPosition(customMessageAdapter.getItemCount() - 1);
            mLastTime = System.currentTimeMillis();
            mLastMessage = msg;
        }
    }

    /**
     * mLastTime and mLastMessage describe the last chat text displayed from either the receive or
     * the send path.
     */
    private long mLastTime = 0;//上一条消息时间
    private String mLastMessage = "";//上一条消息
    /**
     * Highest queue order number applied from command 10011 so far; 0 means none yet.
     */
    private long code10011 = 0;//排队信息状态

    /**
     * IM初始化
     */
    private void initIM(ClassInfoDto classInfoDto) {
        // Runs once after the teacher has started, and again from the next poll after a failed
        // login or room entry, so init and login can happen more than once.
        timManager = TIMManager.getInstance();
        // The IM app id comes from the same response as the TRTC params; log printing is enabled
        // at level 0.
        TIMSdkConfig config = new TIMSdkConfig(classInfoDto.getSdk_appid())
                .enableLogPrint(true)
                .setLogLevel(0);

        timManager.init(CoursingActivity.this, config);
        // Messages reach onImReceive and onImSend through MyApplication's listeners (set in init).

        TIMUserConfig userConfig = new TIMUserConfig();
        // Being forced offline runs end() first, then shows the toast and reports the event.
        // User-sig expiry does nothing.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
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
        // Login uses the response's user name and sig, the same credentials placed in trtcParams.
        timManager.login(classInfoDto.getUser_name(), classInfoDto.getUser_sign(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e(TAG, "IM登陆失败" + "code:" + i + "desc:" + s);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "fail and again");
                // A failed login repeats the whole IM setup from the next poll, with fresh data.
                retryFromPoll();

            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "IM登陆成功");

                // The conversation object is stored at once. The join request runs separately, and
                // both its success and its failure are only logged.
                timConversation = timManager.getConversation(TIMConversationType.Group, classInfoDto.getRoom_id() + "");
                timGroupManager = TIMGroupManager.getInstance();
                //申请加群
                timGroupManager.applyJoinGroup(RoomId + "", "学生", new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtil.e(TAG, "申请加群失败" + "code:" + i + "   desc:" + s);

                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG, "申请加群成功");

                    }
                });
                // The emoji list is replaced on each successful login and shown in a 4-column
                // grid.
                DataBq.clear();
                DataBq.addAll(classInfoDto.getFace_list());
                //表情adapter
                customBqAdapter = new CustomBqAdapter(DataBq);
                recyclerViewBq.setLayoutManager(new GridLayoutManager(CoursingActivity.this, 4));
                recyclerViewBq.setAdapter(customBqAdapter);

                // Tapping emoji n sends "face:n" through sendMassege and hides the grid.
                customBqAdapter.setOnItemClickListener((view, position) -> {
                    sendMassege("face:" + position);
                    recyclerViewBq.setVisibility(View.GONE);
                });

                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "IM", "success");
                //一切准备就绪去进入房间,进房成功后会初始化白板
                mTRTCCloud.enterRoom(trtcParams, 0);
                // Room entry is only requested here; its result arrives in onEnterRoom, which
                // either starts the board or schedules a retry.
                mTRTCCloud.startLocalAudio();
                // The publishing id joins sdkAppId, roomId and userId with "_mian". Example: app
                // 1400, room 88 and user s_7 give "1400_88_s_7_mian".
                mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "begin");
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
            }
        });
    }

    /**
     * @param identifier
     * @return
     */
    private int getLocation(String identifier) {
        // Linear search returning the first index whose user id equals identifier, or -1. Callers'
        // if-chains treat -1 as matching no slot.
        int location = -1;
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
                location = i;
                break;
            }
        }
        return location;
    }

    /**
     * 本地视频播放
     */
    private void LocalPreview() {
        // Shows the own card and starts the local preview in the slot at the own index. An index
        // of -1 or above 7 shows nothing.
        int location = getLocation(ChildrentencentId);
        if (location == 0) {
            cv01.setVisibility(View.VISIBLE);
            video_stud01.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud01);
            tv_stud01.setText(StudentList.get(0).getNickname_en());
        } else if (location == 1) {
            cv02.setVisibility(View.VISIBLE);
            video_stud02.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud02);
            tv_stud02.setText(StudentList.get(1).getNickname_en());

        } else if (location == 2) {
            cv03.setVisibility(View.VISIBLE);
            video_stud03.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud03);
            tv_stud03.setText(StudentList.get(2).getNickname_en());
        } else if (location == 3) {
            cv04.setVisibility(View.VISIBLE);
            video_stud04.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud04);
            tv_stud04.setText(StudentList.get(3).getNickname_en());
        } else if (location == 4) {
            cv05.setVisibility(View.VISIBLE);
            video_stud05.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud05);
            tv_stud05.setText(StudentList.get(4).getNickname_en());
        } else if (location == 5) {
            cv06.setVisibility(View.VISIBLE);
            video_stud06.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud06);
            tv_stud06.setText(StudentList.get(5).getNickname_en());
        } else if (location == 6) {
            cv07.setVisibility(View.VISIBLE);
            video_stud07.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud07);
            tv_stud07.setText(StudentList.get(6).getNickname_en());
        } else if (location == 7) {
            cv08.setVisibility(View.VISIBLE);
            video_stud08.setVisibility(View.VISIBLE);
            mTRTCCloud.startLocalPreview(true, video_stud08);
            tv_stud08.setText(StudentList.get(7).getNickname_en());
        }

        // Then slides the own card from its slot toward slot 0's recorded origin. This needs
        // initLocation to have filled the coordinate lists.
        translation(ChildrentencentId, 0);
    }

    /**
     * @param location
     * @return
     */
    private boolean Iscontains(String location) {
        // True when any queued StudentDto has this user id; the comparison is by id string, not by
        // object.
        for (int i = 0; i < studentDtos.size(); i++) {
            if (studentDtos.get(i).getTencent_user_id().equals(location)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param i
     */
    private void CvVISIBLE(int i) {
        // Shows card i; an index outside 0 to 7 changes nothing.
        switch (i) {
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

    /**
     * @param i
     */
    private void CvINVISIBLE(int i) {
        // INVISIBLE keeps the card's space in the layout, so the other cards do not shift away
        // from their recorded origins.
        switch (i) {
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
     * 重新排列学生位置
     */
    private void reRank() {
        //隐藏或者显示窗口
        for (int i = 0; i < StudentList.size(); i++) {
            // Cards of students not in the queue are hidden and queued ones shown, by StudentList
            // index.
            if (Iscontains(StudentList.get(i).getTencent_user_id())) {
                CvVISIBLE(i);
            } else {
                CvINVISIBLE(i);
            }
        }
        //执行动画
        for (int i = 0; i < studentDtos.size(); i++) {
            // Queue position i is the target slot: the first queued student slides to slot 0's
            // origin, the second to slot 1's, and so on. Example: queue [C, A], with C at index 2
            // and A at index 0, moves card 3 to slot 0 and card 1 to slot 1.
            String location = studentDtos.get(i).getTencent_user_id();
            translation(location, i);
        }
    }

    /**
     * @param location 人
     * @param i        需要去的地方
     */
    private void translation(String location, int i) {
        int[] locationBefore = new int[2];
        // A fresh AnimatorSet per call serves whichever branch matches the id.
        AnimatorSet animatorSet = new AnimatorSet();
        for (int j = 0; j < StudentList.size(); j++) {
            if (StudentList.get(j).getTencent_user_id().equals(location)) {
                switch (j) {
                    // Distance is the target slot's recorded origin minus this card's own origin,
                    // animated from 0 to that distance. Example: with X[0] 40 and X[2] 520, card 3
                    // going to slot 0 gets x = 40 - 520 = -480, and y = 0 when both slots share a
                    // row.
                    case 0:
                        //获取绝对移动位置
                        cv01.getLocationOnScreen(locationBefore);
                        //根据初始坐标计算X，Y改变多少
                        long x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(0));
                        long y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(0));
                        //X,Y方向属性动画
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(cv01, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(cv01, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        //X,Y动画同时播放
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    // Each later case repeats the computation with its own card and origin index
                    // (1 for cv02, up to 7 for cv08).
                    case 1:
                        cv02.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(1));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(1));
                        animatorY = ObjectAnimator.ofFloat(cv02, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv02, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 2:
                        cv03.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(2));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(2));
                        animatorY = ObjectAnimator.ofFloat(cv03, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv03, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 3:
                        cv04.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(3));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(3));
                        animatorY = ObjectAnimator.ofFloat(cv04, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv04, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 4:
                        cv05.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(4));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(4));
                        animatorY = ObjectAnimator.ofFloat(cv05, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv05, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 5:
                        cv06.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(5));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(5));
                        animatorY = ObjectAnimator.ofFloat(cv06, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv06, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 6:
                        cv07.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(6));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(6));
                        animatorY = ObjectAnimator.ofFloat(cv07, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv07, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                    case 7:
                        cv08.getLocationOnScreen(locationBefore);
                        x = Long.parseLong(video_studX.get(i)) - Long.parseLong(video_studX.get(7));
                        y = Long.parseLong(video_studY.get(i)) - Long.parseLong(video_studY.get(7));
                        animatorY = ObjectAnimator.ofFloat(cv08, "translationY", 0f, y);
                        animatorY.setDuration(500);
                        animatorX = ObjectAnimator.ofFloat(cv08, "translationX", 0f, x);
                        animatorX.setDuration(500);
                        animatorSet.play(animatorX).with(animatorY);
                        animatorSet.start();
                        break;
                }
            }
        }
    }


    /**
     * @param identifier
     */
    private void kaishipingSelf(String identifier) {
        // Runs only if the id is in StudentList. It re-enters the room with the stored params,
        // restarts audio and publishing, then starts the local preview in a slot.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "video", "start");
                // Re-entering triggers onEnterRoom again, which on success calls InitBoard once
                // more.
                mTRTCCloud.enterRoom(trtcParams, 0);
                mTRTCCloud.startLocalAudio();
                mTRTCCloud.startPublishing(trtcParams.sdkAppId + "_" + trtcParams.roomId + "_" + trtcParams.userId + "_mian", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                // The preview slot is chosen by locationUser, the own index found in getData, not
                // by the loop index i.
                if (locationUser == 0) {
                    video_stud01.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud01);
                    tv_stud01.setText(StudentList.get(0).getNickname_en());
                } else if (locationUser == 1) {
                    video_stud02.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud02);
                    tv_stud02.setText(StudentList.get(1).getNickname_en());

                } else if (locationUser == 2) {
                    video_stud03.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud03);
                    tv_stud03.setText(StudentList.get(2).getNickname_en());
                } else if (locationUser == 3) {
                    video_stud04.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud04);
                    tv_stud04.setText(StudentList.get(3).getNickname_en());
                } else if (locationUser == 4) {
                    video_stud05.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud05);
                    tv_stud05.setText(StudentList.get(4).getNickname_en());
                } else if (locationUser == 5) {
                    video_stud06.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud06);
                    tv_stud06.setText(StudentList.get(5).getNickname_en());
                } else if (locationUser == 6) {
                    video_stud07.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud07);
                    tv_stud07.setText(StudentList.get(6).getNickname_en());
                } else if (locationUser == 7) {
                    video_stud08.setVisibility(View.VISIBLE);
                    mTRTCCloud.startLocalPreview(true, video_stud08);
                    tv_stud08.setText(StudentList.get(7).getNickname_en());
                }
            }
        }


    }

    /**
     * 开视频
     *
     * @param identifier
     */
    private void kaishiping(String identifier) {
        // Starts no stream itself; it only makes the slot's video view visible and switches the
        // backdrop to the placeholder image.
        int location = getLocation(identifier);
        if (location == 0) {

            video_stud01.setVisibility(View.VISIBLE);
            ivBlack01.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 1) {
            video_stud02.setVisibility(View.VISIBLE);
            ivBlack02.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 2) {
            video_stud03.setVisibility(View.VISIBLE);
            ivBlack03.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 3) {
            video_stud04.setVisibility(View.VISIBLE);
            ivBlack04.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 4) {
            video_stud05.setVisibility(View.VISIBLE);
            ivBlack05.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 5) {
            video_stud06.setVisibility(View.VISIBLE);
            ivBlack06.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 6) {
            video_stud07.setVisibility(View.VISIBLE);
            ivBlack07.setBackgroundResource(R.mipmap.student_kb);
        } else if (location == 7) {
            video_stud08.setVisibility(View.VISIBLE);
            ivBlack08.setBackgroundResource(R.mipmap.student_kb);
        }
        // For the teacher, only the teacher backdrop changes; the teacher window's visibility is
        // not touched.
        if (identifier.equals(TeacherId)) {
            ivBlack.setBackgroundResource(R.mipmap.teacher_kb);//老师黑屏

        }
    }

    /**
     * @param identifier
     */
    private void jinshiping(String identifier) {

        // Hides the slot's video view (GONE) and sets the black backdrop. Any stream keeps running
        // unless the caller stops it.
        int location = getLocation(identifier);
        if (location == 0) {
            video_stud01.setVisibility(View.GONE);
            ivBlack01.setBackgroundResource(R.mipmap.black);
        } else if (location == 1) {
            video_stud02.setVisibility(View.GONE);
            ivBlack02.setBackgroundResource(R.mipmap.black);
        } else if (location == 2) {
            video_stud03.setVisibility(View.GONE);
            ivBlack03.setBackgroundResource(R.mipmap.black);
        } else if (location == 3) {
            video_stud04.setVisibility(View.GONE);
            ivBlack04.setBackgroundResource(R.mipmap.black);
        } else if (location == 4) {
            video_stud05.setVisibility(View.GONE);
            ivBlack05.setBackgroundResource(R.mipmap.black);
        } else if (location == 5) {
            video_stud06.setVisibility(View.GONE);
            ivBlack06.setBackgroundResource(R.mipmap.black);
        } else if (location == 6) {
            video_stud07.setVisibility(View.GONE);
            ivBlack07.setBackgroundResource(R.mipmap.black);
        } else if (location == 7) {
            video_stud08.setVisibility(View.GONE);
            ivBlack08.setBackgroundResource(R.mipmap.black);
        }
        // For the teacher, only the teacher backdrop turns black.
        if (identifier.equals(TeacherId)) {
            ivBlack.setBackgroundResource(R.mipmap.black);

        }
    }

    /**
     * 添加动画
     *
     * @param identifier
     */
    private void runGif(String identifier) {

        //礼物图片
        LottieAnimationView gif = new LottieAnimationView(this);
        // Plays gif.json once, with images loaded from the gifs/ asset folder.
        gif.setAnimation("gif.json");
        //播放一次
        gif.loop(false);
        gif.setImageAssetsFolder("gifs/");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.alignWithParent = true;
        // The gift view is a fixed 800×800 px, centred vertically by CENTER_VERTICAL and
        // horizontally by a left margin of half the overlay width minus 400. Example: an overlay
        // 1920 px wide gives a left margin of 560.
        params.width = 800;
        params.height = 800;
        params.leftMargin = rlControl.getWidth() / 2 - 400;
        rlGif.addView(gif, params);
        //礼物需缩放动画
        AnimatorSet ScaleAnimatorSet = new AnimatorSet();
        // Two stages follow the Lottie run: a 500 ms shrink to 0.2 scale, then, after a 500 ms
        // delay, a 1500 ms flight along the path.
        AnimatorSet TranslateAnimatorSet = new AnimatorSet();
        ObjectAnimator ScaleX = ObjectAnimator.ofFloat(gif, "scaleX", 1f, 0.2f);
        ScaleX.setDuration(500);
        ObjectAnimator ScaleY = ObjectAnimator.ofFloat(gif, "scaleY", 1f, 0.2f);
        ScaleY.setDuration(500);
        int[] locationBefore1 = new int[2];
        int[] location01 = new int[2];
        // Slots 1, 3, 5 and 7 supply row Y values. The path end Y for slots 2 to 7 is the target
        // row's offset from slot 1's row, minus 30.
        video_stud01.getLocationOnScreen(location01);
        int[] location03 = new int[2];
        video_stud03.getLocationOnScreen(location03);
        int[] location05 = new int[2];
        video_stud05.getLocationOnScreen(location05);
        int[] location07 = new int[2];
        video_stud07.getLocationOnScreen(location07);
        int[] location = new int[2];
        rlControl.getLocationOnScreen(location);
        //用贝塞尔曲线写动画

        Path path = new Path();
        // An id not in StudentList returns -1, so no case runs and the path stays empty.
        int Location = getStudentLocation(identifier);
        ObjectAnimator bezierAnimator;
        switch (Location) {
            case 0:
                // Start X is where the view was placed. Start Y is the overlay's vertical centre,
                // adjusted by the overlay's top minus the target slot's top, half a slot height
                // and 90 px. The control point sits left of and above the target, and the end
                // point is the target's centre X minus 400, with Y -30 for slots 0 and 1.
                video_stud01.getLocationOnScreen(locationBefore1);
                //起点
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);
                //控制点 终点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -locationBefore1[1], locationBefore1[0] + video_stud01.getWidth() / 2 - 400, -30);

                break;
            case 1:
                video_stud02.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -locationBefore1[1], locationBefore1[0] + video_stud01.getWidth() / 2 - 400, -30);

                break;
            case 2:
                video_stud03.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -locationBefore1[1], locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location03[1] - 30 - location01[1]);

                break;
            case 3:
                video_stud04.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -locationBefore1[1], locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location03[1] - 30 - location01[1]);

                break;
            case 4:
                video_stud05.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                // Slots 4 to 7 use a fixed control-point Y of -500 instead of the slot's negated
                // screen Y.
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -500, locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location05[1] - location01[1] - 30);
                break;
            case 5:
                video_stud06.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -500, locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location05[1] - location01[1] - 30);

                break;
            case 6:
                video_stud07.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -500, locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location07[1] - location01[1] - 30);
                break;
            case 7:
                video_stud08.getLocationOnScreen(locationBefore1);
                path.moveTo(rlControl.getWidth() / 2 - 400, -video_stud01.getHeight() / 2 - 90 + rlControl.getHeight() / 2 + location[1] - locationBefore1[1]);//起点
                path.quadTo(locationBefore1[0] - rlControl.getWidth() / 2, -500, locationBefore1[0] + video_stud01.getWidth() / 2 - 400, location07[1] - location01[1] - 30);

                break;
        }

        // Moves the view's X and Y together along the path.
        bezierAnimator = ObjectAnimator.ofFloat(gif, LottieAnimationView.X, LottieAnimationView.Y, path);
        bezierAnimator.setDuration(1500);
        gif.playAnimation();
        //礼物播放完先缩放 然后贝塞尔曲线动画
        gif.addAnimatorListener(new Animator.AnimatorListener() {
            //开始时回调
            @Override
            public void onAnimationStart(Animator animator) {
                // Starts the trophy sound with the Lottie run unless it is already playing, so
                // overlapping awards share one playback.
                if(mediaPlayer != null && !mediaPlayer.isPlaying()){
                    mediaPlayer.start();
                }
            }

            //结束
            @Override
            public void onAnimationEnd(Animator animator) {
                // Shrink and flight are started from the Lottie end callback. The flight's 500 ms
                // delay equals the shrink's length, so it begins once the view is already small.
                ScaleAnimatorSet.play(ScaleX).with(ScaleY);
                ScaleAnimatorSet.start();
                TranslateAnimatorSet.play(bezierAnimator);
                TranslateAnimatorSet.setStartDelay(500);
                TranslateAnimatorSet.start();
            }

            //取消时回调
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            //重复的时候
            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        //属性动画结束 然后将背景中移除礼物
        TranslateAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes the gift view from the overlay once the flight finishes.
                rlGif.removeView(gif);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * @param identifier
     * @param simulation true加 false减
     */
    private void jiangbei(String identifier, boolean simulation) {
        // An award first starts the flight animation, then shows the target's trophy row and
        // increments its counter.
        if (simulation) {
            // The animation runs even when the id matches no student; the trophy counters change
            // only on a match.
            runGif(identifier);
            for (int i = 0; i < StudentList.size(); i++) {

                if (StudentList.get(i).getTencent_user_id().equals(identifier)) {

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
                    // Returns after the first matching student.
                    return;

                }

            }
        } else {

            // Removal handles only the first matching student and plays no animation.
            for (int i = 0; i < StudentList.size(); i++) {
                if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
                    if (i == 0) {
                        // When the count is about to drop from 1 to 0, the row is hidden before
                        // the decrement.
                        if (tv_Num01.getText().toString().equals("1")) {
                            llJiangbei01.setVisibility(View.GONE);
                        }
                        tv_Num01.setText(jianyi(tv_Num01.getText().toString()));
                        break;
                    } else if (i == 1) {
                        if (tv_Num02.getText().toString().equals("1")) {
                            llJiangbei02.setVisibility(View.GONE);
                        }
                        tv_Num02.setText(jianyi(tv_Num02.getText().toString()));

                        break;
                    } else if (i == 2) {
                        if (tv_Num03.getText().toString().equals("1")) {
                            llJiangbei03.setVisibility(View.GONE);
                        }
                        tv_Num03.setText(jianyi(tv_Num03.getText().toString()));

                        break;
                    } else if (i == 3) {
                        if (tv_Num04.getText().toString().equals("1")) {
                            llJiangbei04.setVisibility(View.GONE);
                        }
                        tv_Num04.setText(jianyi(tv_Num04.getText().toString()));

                        break;
                    } else if (i == 4) {
                        if (tv_Num05.getText().toString().equals("1")) {
                            llJiangbei05.setVisibility(View.GONE);
                        }
                        tv_Num05.setText(jianyi(tv_Num05.getText().toString()));

                        break;
                    } else if (i == 5) {
                        if (tv_Num06.getText().toString().equals("1")) {
                            llJiangbei06.setVisibility(View.GONE);
                        }
                        tv_Num06.setText(jianyi(tv_Num06.getText().toString()));

                        break;
                    } else if (i == 6) {
                        if (tv_Num07.getText().toString().equals("1")) {
                            llJiangbei07.setVisibility(View.GONE);
                        }
                        tv_Num07.setText(jianyi(tv_Num07.getText().toString()));

                        break;
                    } else if (i == 7) {
                        if (tv_Num08.getText().toString().equals("1")) {
                            llJiangbei08.setVisibility(View.GONE);
                        }
                        tv_Num08.setText(jianyi(tv_Num08.getText().toString()));

                        break;
                    }
                    break;

                }
            }
        }

    }

    private String jiayi(String s) {

        // Parses the displayed count; non-numeric text throws NumberFormatException. Example: "4"
        // gives "5".
        int a = Integer.parseInt(s);
        int b = a + 1;
        return b + "";
    }

    private String jianyi(String s) {

        // No lower bound is applied. Example: "1" gives "0", and "0" gives "-1".
        int a = Integer.parseInt(s);
        int b = a - 1;
        return b + "";
    }

    /**
     * @param identifier
     */
    private void jinppt(String identifier) {
        // Hides the board badge for the first matching student only.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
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

    /**
     * @param identifier
     */
    private void kaippt(String identifier) {
        // Shows the board badge for the first matching student only.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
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

    /**
     * 开麦克风
     *
     * @param identifier
     */
    private void kaimai(String identifier) {
        // Hides the microphone-off badge for the first matching student.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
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

    /**
     * Shows the microphone-off badge for the first matching student.
     */
    private void jinmai(String identifier) {
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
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
     * 远端视频播放
     *
     * @param identifier
     */
    private void startRemoStudent(String identifier) {
        // Plays the remote stream into the slot view at the matching index and sets its name
        // label. Showing the card itself is left to reRank.
        for (int i = 0; i < StudentList.size(); i++) {
            if (StudentList.get(i).getTencent_user_id().equals(identifier)) {
                if (i == 0) {
                    mTRTCCloud.startRemoteView(identifier, video_stud01);
                    tv_stud01.setText(StudentList.get(0).getNickname_en());
                } else if (i == 1) {
                    mTRTCCloud.startRemoteView(identifier, video_stud02);
                    tv_stud02.setText(StudentList.get(1).getNickname_en());

                } else if (i == 2) {
                    mTRTCCloud.startRemoteView(identifier, video_stud03);
                    tv_stud03.setText(StudentList.get(2).getNickname_en());
                } else if (i == 3) {
                    mTRTCCloud.startRemoteView(identifier, video_stud04);
                    tv_stud04.setText(StudentList.get(3).getNickname_en());
                } else if (i == 4) {
                    mTRTCCloud.startRemoteView(identifier, video_stud05);
                    tv_stud05.setText(StudentList.get(4).getNickname_en());
                } else if (i == 5) {
                    mTRTCCloud.startRemoteView(identifier, video_stud06);
                    tv_stud06.setText(StudentList.get(5).getNickname_en());
                } else if (i == 6) {
                    mTRTCCloud.startRemoteView(identifier, video_stud07);
                    tv_stud07.setText(StudentList.get(6).getNickname_en());
                } else if (i == 7) {
                    mTRTCCloud.startRemoteView(identifier, video_stud08);
                    tv_stud08.setText(StudentList.get(7).getNickname_en());
                }
                break;

            }
        }
    }


    /**
     * Returns false, so the base activity adds no title bar over the full-screen class layout.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * 初始化
     */
    private void initView() {
        // Binds every view field except llColor2. This must run before any other method here
        // touches a view field.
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

        tv_Teacher = (TextView) findViewById(R.id.tv_teacher);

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
        ivSwit = findViewById(R.id.iv_swit);
        boardViewContainer = findViewById(R.id.board_view_container);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        cvIM = (CardView) findViewById(R.id.cv_im);
        cv01 = (CardView) findViewById(R.id.cv01);
        cv02 = (CardView) findViewById(R.id.cv02);
        cv03 = (CardView) findViewById(R.id.cv03);
        cv04 = (CardView) findViewById(R.id.cv04);
        cv05 = (CardView) findViewById(R.id.cv05);
        cv06 = (CardView) findViewById(R.id.cv06);
        cv07 = (CardView) findViewById(R.id.cv07);
        cv08 = (CardView) findViewById(R.id.cv08);

        tv_boardTeacher = findViewById(R.id.tvBoardTeacher);
        tv_Board01 = findViewById(R.id.tvBoard01);
        tv_Board02 = findViewById(R.id.tvBoard02);
        tv_Board03 = findViewById(R.id.tvBoard03);
        tv_Board04 = findViewById(R.id.tvBoard04);
        tv_Board05 = findViewById(R.id.tvBoard05);
        tv_Board06 = findViewById(R.id.tvBoard06);
        tv_Board07 = findViewById(R.id.tvBoard07);
        tv_Board08 = findViewById(R.id.tvBoard08);

        llZhibo8 = (LinearLayout) findViewById(R.id.ll_zhibo8);

        recyclerViewBq = (RecyclerView) findViewById(R.id.rv_bq);
        rlBq = (RelativeLayout) findViewById(R.id.rl_bq);
        rlSend = (RelativeLayout) findViewById(R.id.rl_send);
        etMassege = (EditText) findViewById(R.id.et_massege);

        llToolbar = findViewById(R.id.ll_toolbar);
        ivPre = findViewById(R.id.iv_pre);
        ivReset = findViewById(R.id.iv_reset);
        view = findViewById(R.id.view);
        ivPaint = findViewById(R.id.iv_paint);
        ivColor = findViewById(R.id.iv_color);


        // Every click listed here goes through onClick; the colour swatches go through the
        // @OnClick method instead.
        ivBack.setOnClickListener(this);
        ivSwit.setOnClickListener(this);
        rlBq.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        ivPre.setOnClickListener(this);
        ivReset.setOnClickListener(this);
        ivPaint.setOnClickListener(this);
        view.setOnClickListener(this);
        ivColor.setOnClickListener(this);


        // Both dialogs are built once. xiakeDialog's button dismisses it and ends the class, the
        // same steps the auto-end message takes.
        waitDialog = new WaitDialog(this);
        xiakeDialog = new XiakeDialog(this, () -> {
            xiakeDialog.dismiss();
            end();
            OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "student_dialog_end");

        });
    }

    private long mLastTimePressed = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back2:
                // Taps within 1 s of the previous tap are ignored, so end() and its event fire
                // once per burst.
                if (System.currentTimeMillis() - mLastTimePressed < 1000) {
                    return;
                }
                mLastTimePressed = System.currentTimeMillis();
                end();
                OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "end", "back_end");

                break;
            case R.id.iv_swit:
                // Toggles between the chat card and the video row.
                if (cvIM.getVisibility() == View.VISIBLE) {
                    cvIM.setVisibility(View.GONE);
                    llZhibo8.setVisibility(View.VISIBLE);
                } else {
                    cvIM.setVisibility(View.VISIBLE);
                    llZhibo8.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_bq:
                recyclerViewBq.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_send:
                // An empty text shows a toast instead of sending; text is not trimmed, so
                // whitespace-only input is sent.
                String content = "" + etMassege.getText().toString();
                if (content.equals("")) {
                    showToast("不能发空消息");
                } else {
                    sendMassege(content);
                }
                break;
            case R.id.iv_pre:
                // Switches the board tool to type 2, turns paint off, hides the overlay view and
                // resets the paint icon. Does nothing without board permission.
                if (ppt) {
                    paint = false;
                    mBoard.setToolType(2);
                    view.setVisibility(View.GONE);
                    ivPaint.setImageResource(R.mipmap.paint2);
                }
                break;
            case R.id.iv_reset:
                if (ppt) {
                    // Wipes the board with clear(false), only when board permission is held.
                    mBoard.clear(false);
                }
                break;
            case R.id.view:
                if (ppt) {
                    // With board permission, each tap on the overlay advances the board one step
                    // and queues message 3 to clear press 500 ms later.
                    mBoard.nextStep();
                    press = true;
                    LogUtil.e(TAG, "ACTION_DOWN:" + press);

                    Message message = Message.obtain();
                    message.what = 3;
                    handler.sendMessageDelayed(message, 1000 / 2);
                }
                break;
            case R.id.iv_paint:
                // The tool is set to type 1 on every tap, then paint toggles: turning it on hides
                // the overlay view and lights the icon; turning it off shows the overlay again.
                mBoard.setToolType(1);
                if (!paint) {
                    view.setVisibility(View.GONE);
                    ivPaint.setImageResource(R.mipmap.paint_bright2);
                } else {
                    view.setVisibility(View.VISIBLE);
                    ivPaint.setImageResource(R.mipmap.paint2);
                }
                paint = !paint;
                break;
            case R.id.iv_color:
                // Opens or closes the colour palette.
                if (llColor2.getVisibility() == View.VISIBLE) {
                    llColor2.setVisibility(View.GONE);
                } else {
                    llColor2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.iv_blue, R.id.iv_blue_light, R.id.iv_pink, R.id.iv_fluorescent, R.id.iv_blue_navy, R.id.iv_purple, R.id.iv_red, R.id.iv_orange, R.id.iv_yellow, R.id.iv_green})
    public void onViewClicked(View view) {
        // Each swatch sets a fixed brush colour.
        switch (view.getId()) {
            case R.id.iv_blue:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#0276CA")));
                break;
            case R.id.iv_blue_light:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#44F1FF")));
                break;
            case R.id.iv_pink:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#F85757")));
                break;
            case R.id.iv_fluorescent:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#A7FE46")));
                break;
            case R.id.iv_blue_navy:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#052C81")));
                break;
            case R.id.iv_purple:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#792CAC")));
                break;
            case R.id.iv_red:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#C00100")));
                break;
            case R.id.iv_orange:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#FFB900")));
                break;
            case R.id.iv_yellow:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#FDFF02")));
                break;
            case R.id.iv_green:
                mBoard.setBrushColor(new TEduBoardController.TEduBoardColor(Color.parseColor("#00C058")));
                break;
        }
        // The palette closes after any swatch click.
        llColor2.setVisibility(View.GONE);


    }

    /*
     * 在控制层上添加视频窗口，可缩放或全屏
     */
    private void addTXCloudVideoView(String identifier, BoardDto boardDto, boolean scale, boolean isfull) {

        // Index -1 covers the teacher and any id not in StudentList. Each person's frame is kept
        // as a view tag on rlControl under a per-slot key, and an existing frame is removed first,
        // so each person has at most one.
        switch (getStudentLocation(identifier)) {
            case -1:
                if (rlControl.getTag(R.id.rlteacher) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));

                }
                break;
            case 0:
                if (rlControl.getTag(R.id.rl01) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl01));

                }
                break;
            case 1:
                if (rlControl.getTag(R.id.rl02) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl02));

                }
                break;
            case 2:
                if (rlControl.getTag(R.id.rl03) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl03));

                }
                break;
            case 3:
                if (rlControl.getTag(R.id.rl04) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl04));

                }
                break;
            case 4:
                if (rlControl.getTag(R.id.rl05) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl05));

                }
                break;
            case 5:
                if (rlControl.getTag(R.id.rl06) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl06));

                }
                break;
            case 6:
                if (rlControl.getTag(R.id.rl07) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl07));

                }
                break;
            case 7:
                if (rlControl.getTag(R.id.rl08) != null) {
                    rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl08));

                }
                break;
        }
        // Each frame is a new RelativeLayout holding a new video view and a name label.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        TXCloudVideoView videoView = new TXCloudVideoView(this);
        TextView name = new TextView(this);
        name.setTextColor(Color.parseColor("#F3BC38"));
        name.setBackgroundResource(R.mipmap.bg_name);
        name.setTextSize(Dp2PxUtil.px2sp(20.0f,2.0f));
        name.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams nameView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameView.addRule(RelativeLayout.ALIGN_BOTTOM);
        nameView.alignWithParent = true;
        // The name label has a fixed height of 34 px.
        nameView.height = 34;

        RelativeLayout.LayoutParams templayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        //老师学生放大缩小 //切换fullscreen

        if (isfull) {
            // A full-screen frame takes the overlay's full width and height.
            relativeLayout.addView(videoView, rlControl.getWidth(), rlControl.getHeight());
            templayoutParams.height = rlControl.getHeight();
            templayoutParams.width = rlControl.getWidth();
        } else {
            if (scale) {
                float scales = 0;
                // Scaled size = slot size × board width / reference width. Example: initWidth 400
                // and width 600 give 1.5, so a 160×120 slot becomes 240×180.
                if (initWidth != 0) {
                    scales = boardDto.getWidth() / initWidth;
                } else {
                    scales = boardDto.getWidth() / boardDto.getInitWidth();
                }
                relativeLayout.addView(videoView, (int) (video_stud01.getWidth() * scales), (int) (video_stud01.getHeight() * scales));
                templayoutParams.height = (int) (video_stud01.getHeight() * scales);
                templayoutParams.width = (int) (video_stud01.getWidth() * scales);
            } else {
                // An unscaled frame copies slot 1's size and stores the board's reference size for
                // later scaled frames.
                relativeLayout.addView(videoView, video_stud01.getWidth(), video_stud01.getHeight());
                templayoutParams.height = video_stud01.getHeight();
                templayoutParams.width = video_stud01.getWidth();
                initWidth = boardDto.getInitWidth();
                initHeight =boardDto.getInitHeight();
            }

        }

        // Position is given in percent of the overlay. Example: percentX 25 on a 1920 px overlay
        // gives a left margin of 480.
        templayoutParams.leftMargin = (int) (boardDto.getPercentX() * rlControl.getWidth() / 100.0);
        templayoutParams.topMargin = (int) (boardDto.getPercentY() * rlControl.getHeight() / 100.0);
        // The label is added after the video view, so it draws on top of it.
        relativeLayout.addView(name, nameView);
        rlControl.addView(relativeLayout, templayoutParams);


        // The own stream moves by restarting the local preview on the new view; any other id
        // restarts remote playback on it.
        if (identifier.equals(ChildrentencentId)) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.startLocalPreview(true, videoView);
        } else {
            mTRTCCloud.stopRemoteView(identifier);
            mTRTCCloud.startRemoteView(identifier, videoView);
        }
        // The tag is stored so the next add, change or delete call can find and remove this frame.
        // The board-area label is shown and the frame's name is set.
        switch (getStudentLocation(identifier)) {
            case -1:
                rlControl.setTag(R.id.rlteacher, relativeLayout);
                tv_boardTeacher.setVisibility(View.VISIBLE);
                name.setText(TeachNick);
                break;
            case 0:
                rlControl.setTag(R.id.rl01, relativeLayout);
                tv_Board01.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(0).getNickname_en());
                break;
            case 1:
                rlControl.setTag(R.id.rl02, relativeLayout);
                tv_Board02.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(1).getNickname_en());

                break;
            case 2:
                rlControl.setTag(R.id.rl03, relativeLayout);
                tv_Board03.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(2).getNickname_en());

                break;
            case 3:
                rlControl.setTag(R.id.rl04, relativeLayout);
                tv_Board04.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(3).getNickname_en());

                break;
            case 4:
                rlControl.setTag(R.id.rl05, relativeLayout);
                tv_Board05.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(4).getNickname_en());

                break;
            case 5:
                rlControl.setTag(R.id.rl06, relativeLayout);
                tv_Board06.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(5).getNickname_en());
                break;
            case 6:
                rlControl.setTag(R.id.rl07, relativeLayout);
                tv_Board07.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(6).getNickname_en());
                break;
            case 7:
                rlControl.setTag(R.id.rl08, relativeLayout);
                tv_Board08.setVisibility(View.VISIBLE);
                name.setText(StudentList.get(7).getNickname_en());
                break;
        }

    }


    /**
     * 更新时添加view
     *
     * @param identifier
     * @param boardDto
     * @param scale
     */
    private void changeTXCtloudVideoView(String identifier, BoardDto boardDto, boolean scale) {
        //删frame
        switch (getStudentLocation(identifier)) {
            // Removes the tagged frame before rebuilding it. The rebuild's full-screen flag
            // receives this method's scale argument, and its scale flag is always true.
            case -1:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
                break;
            case 0:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl01));
                break;
            case 1:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl02));
                break;
            case 2:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl03));
                break;
            case 3:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl04));
                break;
            case 4:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl05));
                break;
            case 5:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl06));
                break;
            case 6:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl07));
                break;
            case 7:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl08));
                break;
        }
        //删除旧画面  添加新画面
        addTXCloudVideoView(identifier, boardDto, true, scale);

    }

    /**
     * 删除视频播放view
     *
     * @param identifier
     */
    private void deleteTXCloudVideoView(String identifier) {

        //自己的视频回到原窗口，远端停止播放
        if (identifier.equals(ChildrentencentId)) {
            // For the own id, the local preview is stopped and restarted in the own slot view,
            // with its name label set.
            mTRTCCloud.stopLocalPreview();
            int location = getLocation(ChildrentencentId);
            if (location == 0) {
                mTRTCCloud.startLocalPreview(true, video_stud01);
                tv_stud01.setText(StudentList.get(0).getNickname_en());
            } else if (location == 1) {
                mTRTCCloud.startLocalPreview(true, video_stud02);
                tv_stud02.setText(StudentList.get(1).getNickname_en());

            } else if (location == 2) {
                mTRTCCloud.startLocalPreview(true, video_stud03);
                tv_stud03.setText(StudentList.get(2).getNickname_en());
            } else if (location == 3) {
                mTRTCCloud.startLocalPreview(true, video_stud04);
                tv_stud04.setText(StudentList.get(3).getNickname_en());
            } else if (location == 4) {
                mTRTCCloud.startLocalPreview(true, video_stud05);
                tv_stud05.setText(StudentList.get(4).getNickname_en());
            } else if (location == 5) {
                mTRTCCloud.startLocalPreview(true, video_stud06);
                tv_stud06.setText(StudentList.get(5).getNickname_en());
            } else if (location == 6) {
                mTRTCCloud.startLocalPreview(true, video_stud07);
                tv_stud07.setText(StudentList.get(6).getNickname_en());
            } else if (location == 7) {
                mTRTCCloud.startLocalPreview(true, video_stud08);
                tv_stud08.setText(StudentList.get(7).getNickname_en());
            }

        } else {
            // For other ids, remote playback stops before being restarted in the fixed window
            // below.
            mTRTCCloud.stopRemoteView(identifier);
        }
        // For every id, the frame is removed, remote playback starts in the fixed slot or teacher
        // window, and the board-area label is hidden.
        switch (getStudentLocation(identifier)) {
            case -1:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rlteacher));
                mTRTCCloud.startRemoteView(identifier, txCloudVideoView);
                tv_boardTeacher.setVisibility(View.GONE);
                break;
            case 0:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl01));
                mTRTCCloud.startRemoteView(identifier, video_stud01);
                tv_Board01.setVisibility(View.GONE);
                break;
            case 1:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl02));
                mTRTCCloud.startRemoteView(identifier, video_stud02);
                tv_Board02.setVisibility(View.GONE);
                break;
            case 2:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl03));
                mTRTCCloud.startRemoteView(identifier, video_stud03);
                tv_Board03.setVisibility(View.GONE);
                break;
            case 3:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl04));
                mTRTCCloud.startRemoteView(identifier, video_stud04);
                tv_Board04.setVisibility(View.GONE);
                break;
            case 4:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl05));
                mTRTCCloud.startRemoteView(identifier, video_stud05);
                tv_Board05.setVisibility(View.GONE);

                break;
            case 5:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl06));
                mTRTCCloud.startRemoteView(identifier, video_stud06);
                tv_Board06.setVisibility(View.GONE);
                break;
            case 6:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl07));
                mTRTCCloud.startRemoteView(identifier, video_stud07);
                tv_Board07.setVisibility(View.GONE);
                break;
            case 7:
                rlControl.removeView((RelativeLayout) rlControl.getTag(R.id.rl08));
                mTRTCCloud.startRemoteView(identifier, video_stud08);
                tv_Board08.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取在学生列表中的索引
     *
     * @param identifier
     * @return
     */
    private int getStudentLocation(String identifier) {
        // Returns the first index whose id matches, or -1 for the teacher or any unknown id, which
        // callers treat as the teacher frame.
        int location = -1;
        for (int i = 0; i < StudentList.size(); i++) {
            if (identifier.equals(StudentList.get(i).getTencent_user_id())) {
                location = i;
                break;
            }
        }
        return location;
    }

    /**
     * IM发表消息
     *
     * @param message
     */
    private void sendMassege(String message) {
        // A muted student gets a toast; this check also blocks emoji and the board-ready code.
        if (!speak) {
            showToast("你已经被禁言,请遵守课堂纪律哦");
            return;
        }
        // The event is reported before the conversation check, so attempts made before IM login
        // are reported too.
        OkhttpUtils.event(classHourId, ChildrenId, ChildrentencentId, "ImSend", message);
        //当前会话构造一条消息
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        //将文本内容添加到消息实例msg
        msg.addElement(elem);
        if (timConversation == null) {
            showToast("老师还未开课");
            return;
        }
        // Sending is asynchronous. The input box is cleared only on success, so after a failure
        // the text stays in the box.
        timConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast("发送消息失败code:" + code + "desc:" + desc);

            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // The input is cleared even when the sent text came from the emoji grid.
                etMassege.setText("");
            }

        });
    }

    private void end() {

        // Teardown order: leave the IM group, leave the room, drop the board view, cancel the poll
        // and board retry, destroy the shared TRTC instance, uninitialise the board, then finish.
        // The null checks let it run even before IM or video setup has completed.
        if (timGroupManager != null) {
            timGroupManager.quitGroup(RoomId, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    LogUtil.e(TAG, "群组退出失败code:" + code + "   desc:" + desc);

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
        // Removing messages 0 and 2 stops the 5 s poll and the board retry on a finishing screen.
        this.handler.removeMessages(0);
        this.handler.removeMessages(2);
        // Destroyed after exitRoom, so the next initVideo gets a fresh instance.
        TRTCCloud.destroySharedInstance();
        //白板释放
        if (mBoard != null) {
            mBoard.uninit();
        }
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions needs the raw result to call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // A partial grant fails this check and finishes the screen. A full grant continues with
        // the class info saved by getData.
        if (EasyPermissions.hasPermissions(CoursingActivity.this, Constant.permissions)) {
            initVideo(classInfoDto);
        } else {
            showToast("没有授予必要权限");
            finish();
        }
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial finishes the screen after reporting the event.
        showToast("没有授予必要权限");
        Util.event(this, classHourId, ChildrenId, ChildrentencentId);
        finish();
    }

    /**
     * eventbus 回调
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Compares the event's toString with a fixed text. On a match, finishAll runs and the
        // login screen opens.
        if (event.toString().equals("账号已在其它端登录")) {
            finishAll();
            startActivity(null, LoginActivity.class);
        }
    }
}
