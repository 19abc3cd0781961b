/*
 * Runs the parent app's home screen: it loads the home feed, spreads its sections into lists
 * behind banners and horizontal RecyclerViews, and routes taps to detail screens. onResume picks
 * the path from Http.sessionId: when empty, getDataNosdkToken fetches a feed without a token for
 * handler message 0; otherwise autoLogin renews the stored token and, for accounts with a child,
 * getData fetches the signed feed (message 1) and the profile. Network callbacks check the host is
 * alive, stop the refresh spinner and hand the Response to the shared handler, which parses it and
 * rewrites lists, visibility and study. Most logged-out taps lead to LoginActivity; trial booking
 * runs getDataAuditionList, a picker, then reserve.
 */
package com.example.teduparent.Ui.Home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dialog.ReserveDialog;
import com.example.teduparent.Dialog.VersionDialog;
import com.example.teduparent.Dto.AiDto;
import com.example.teduparent.Dto.AuditionDto;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.Dto.MineDto;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.Dto.VersionDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.InfoStudentActivity;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Course.CourseWebActivity;
import com.example.teduparent.Ui.Course.CoursingActivity;
import com.example.teduparent.Ui.Course.CoursingOpenActivity;
import com.example.teduparent.Ui.Course.CoursingProxyActivity;
import com.example.teduparent.Ui.Home.Adapter.ActivityAdapter;
import com.example.teduparent.Ui.Home.Adapter.CultureAdapter;
import com.example.teduparent.Ui.Home.Adapter.GuideAdapter;
import com.example.teduparent.Ui.Home.Adapter.IndexAdapter;
import com.example.teduparent.Ui.Home.Adapter.MotherAdapter;
import com.example.teduparent.Ui.Home.Adapter.ParentStudyAdapter;
import com.example.teduparent.Ui.Home.Adapter.PublicAdapter;
import com.example.teduparent.Ui.Home.Adapter.RecomAdapter;
import com.example.teduparent.Ui.Home.Adapter.ScheduleAdapter;
import com.example.teduparent.Ui.Home.Adapter.StudyDataAdapter;
import com.example.teduparent.Ui.Home.Adapter.StyleAdapter;
import com.example.teduparent.Ui.Home.Adapter.TeacherAdapter;
import com.example.teduparent.Ui.Home.BookActivity;
import com.example.teduparent.Ui.Home.GuideActivity;
import com.example.teduparent.Ui.Home.MotherActivity;
import com.example.teduparent.Ui.Home.MotherDetailActivity;
import com.example.teduparent.Ui.Home.MusicActivity2;
import com.example.teduparent.Ui.Home.StudyDataActivity;
import com.example.teduparent.Ui.Home.StyleActivity;
import com.example.teduparent.Ui.Home.TeacherActivity;
import com.example.teduparent.Ui.Home.TextBookActivity;
import com.example.teduparent.Ui.Home.TheaterStartActivity;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.Home.VideoReadyActivity;
import com.example.teduparent.Ui.Home.WebViewTopicActivity;
import com.example.teduparent.Ui.Home.WebViewTopicActivity2;
import com.example.teduparent.Ui.Mine.ImageActivity;
import com.example.teduparent.Ui.Mine.InfoActivity;
import com.example.teduparent.Ui.Mine.MessageActivity;
import com.example.teduparent.Ui.WebViewActivity;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.example.teduparent.View.CustomScrollView;
import com.library.AMSConfig;
import com.library.activity.BaseFragment;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Set as the delegate of both banners in initView; handler case 1 later replaces the open-course
 * banner's delegate with its own lambda. onScrollChanged is reached through the lambda that
 * initView sets on the scroll view.
 */
public class HomeFragment extends BaseFragment implements BGABanner.Delegate<ImageView, String>, CustomScrollView.ScrollViewListener {
    String TAG = "HomeFragment";
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.ll_titlebar)
    LinearLayout llTitlebar;
    /**
     * Study card for the logged-in child: hidden while logged out, shown by the signed feed, and
     * hidden again if its "study" object fails to parse.
     */
    @BindView(R.id.ll_Study)
    LinearLayout llStudy;
    @BindView(R.id.ll_study)
    LinearLayout llstudy;
    @BindView(R.id.tv_studyTitle)
    TextView tvStudyTitle;
    /**
     * Top image carousel; its pages are the URLs in banner, and taps reach onBannerItemClick.
     */
    BGABanner mBanner;
    /**
     * Carousel of open online courses, fed with mOnlineData by handler case 1 and laid out with
     * item_public2.
     */
    BGABanner mBannerPublic;
    private TeacherAdapter teacherAdapter;
    private RecyclerView rvTeacher;
    /**
     * Image URLs shown by mBanner, rebuilt together with mBannerData so that a page position
     * indexes the same entry in both lists.
     */
    private List<String> banner = new ArrayList<>();
    private List<HomeDto.BannerBean> mBannerData = new ArrayList<>();
    private List<HomeDto.CourseBean> mRecomData = new ArrayList<>();
    private List<HomeDto.ForeignTeachersBean> mTeachData = new ArrayList<>();
    private List<HomeDto.GoDearBean> mStyleData = new ArrayList<>();
    private List<HomeDto.OpenListBean> mPublicData = new ArrayList<>();
    private List<HomeDto.OpenOnlineBean> mOnlineData = new ArrayList<>();
    private List<HomeDto.CulturalBean> mCUultureData = new ArrayList<>();
    private List<HomeDto.ParentBean> mGuideData = new ArrayList<>();
    private List<HomeDto.StudyBean> mStudyData = new ArrayList<>();
    /**
     * Upcoming classes from "stay_on_course_list"; the schedule click listener reads rows from it
     * by the tapped index.
     */
    List<HomeDto.StayOnCourseListBean> mScheduleData = new ArrayList<>();
    private List<HomeDto.BookBean> mStudyDataData = new ArrayList<>();
    /**
     * Guests from "meeting_guests" tagged type "1", followed by parent entries from "parent_study"
     * tagged "0"; the click listener turns the tag into sortType 1 or 2.
     */
    private List<HomeDto.MeetingGuests> mMotherData = new ArrayList<>();
    /**
     * Bookable trial classes from the last audition list load; kept index-aligned with audition so
     * a picker row number selects the matching class.
     */
    private List<AuditionDto> auditionList = new ArrayList<>();
    private List<String> auditionName = new ArrayList<>();
    private List<String> auditionTime = new ArrayList<>();
    private List<String> auditionNum = new ArrayList<>();
    /**
     * Picker labels, one show_time string per entry of auditionList, in the same order.
     */
    private List<String> audition = new ArrayList<>();
    private StyleAdapter styleAdapter;
    private RecyclerView rvStyle;
    private ScheduleAdapter scheduleAdapter;
    private RecyclerView rvSchedule;
    private LinearLayout llReserve;
    private LinearLayout llSchdule;
    private LinearLayout llKongbai;
    private int isBuy = 0;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.ll_mother)
    LinearLayout llMother;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.ll_studyData)
    LinearLayout llStudyData;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    private StudyDataAdapter studyDataAdapter;
    private TextView tvStudyTest;
    private RecyclerView rvGuide;
    private RecyclerView rvIndex;
    /**
     * One "1" or "0" per open online course, marking the page shown by mBannerPublic; IndexAdapter
     * draws the dots from it.
     */
    private List<String> mIndexData = new ArrayList<>();
    private List<AiDto> mAiData = new ArrayList<>();
    @BindView(R.id.rl_studyTest)
    RelativeLayout rlStudyTset;
    @BindView(R.id.rl_studyTheater)
    RelativeLayout rlStudyTheater;
    @BindView(R.id.rl_studyAi)
    RelativeLayout rlStudyAi;
    @BindView(R.id.tv_studyPre)
    TextView tvStudyPre;
    @BindView(R.id.tv_studyAfter)
    TextView tvStudyAfter;
    @BindView(R.id.iv_study01)
    ImageView ivStudy01;
    @BindView(R.id.iv_study02)
    ImageView ivStudy02;
    @BindView(R.id.iv_study03)
    ImageView ivStudy03;
    @BindView(R.id.iv_study04)
    ImageView ivStudy04;
    @BindView(R.id.iv_study05)
    ImageView ivStudy05;
    @BindView(R.id.ll_study04)
    LinearLayout llStudy04;
    @BindView(R.id.rl_bookread)
    RelativeLayout rlbookread;
    @BindView(R.id.iv_bookread)
    ImageView ivbookread;
    @BindView(R.id.tv_bookread)
    TextView tvbookread;
    @BindView(R.id.rl_sb_radio)
    RelativeLayout rlsb_radio;
    @BindView(R.id.iv_sb_radio)
    ImageView ivsb_radio;
    @BindView(R.id.tv_sb_radio)
    TextView tvsb_radio;
    private MotherAdapter motherAdapter;
    private RecyclerView rvMother;
    private ParentStudyAdapter parentStudyAdapter;
    /**
     * Booking prompt; its callback opens the audition picker for logged-in users. Handler case 1
     * shows it while Constant.reserveLogin is 0 and then sets that flag to 1.
     */
    private ReserveDialog reserveDialog;
    /**
     * Update prompt, created by getDataVersion only when the server version is newer; null until
     * then, which case 1 checks before touching it.
     */
    private VersionDialog versionDialog;
    private PublicAdapter publicAdapter;
    private IndexAdapter indexAdapter;
    /**
     * Rebuilt on each successful audition list load, replacing the previous picker.
     */
    private OptionsPickerView pvOptions;
    private RecyclerView rvStudyData;
    private CultureAdapter cultureAdapter;
    private GuideAdapter guideAdapter;
    private RecomAdapter recomAdapter;
    private ActivityAdapter activityAdapter;
    /**
     * The "data" object of the most recent home or subject response. All handler cases share it;
     * when a new body fails to parse, the old object stays and the sections that follow read it.
     */
    private JSONObject dataObject;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private float height = 1000.0f;
    /**
     * Row picked last in the audition picker, preselected the next time the picker opens. Starts
     * at 0.
     */
    private int CourseIndex = 0;
    /**
     * Study card data from the signed feed's "study" object; null until case 1 parses it. The
     * study buttons in onViewClicked, judge and handler case 2 read it.
     */
    private HomeDto.StudyBean study;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Wires views and listeners first, then reports a "view_index" event carrying the session id
     * as it stands at that moment.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        RmsEvents();
    }


    /**
     * Chooses the load path on every resume, so returning from login or child registration reloads
     * the feed with the current session.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty Http.sessionId means logged out; the field is compared with equals here and
        // throughout, so it must not be null.
        if (Http.sessionId.equals("")) {
            getDataNosdkToken();
            // Resets the header to the default avatar and the login/register label.
            GlideUtil.loadPicture(R.mipmap.avatar,ivAvatar);
            tvName.setText("登录/注册");
            llStudy.setVisibility(View.GONE);
            // Only turns a 0 into 1; any other value is left as it is.
            if (Constant.reserveLoginNo == 0) {
                Constant.reserveLoginNo = 1;
            }
        } else {
            // The stored is_offline flag sets the study card before the network answers; it must
            // be stored as a String for this cast. The signed feed in case 1 makes the card
            // visible anyway.
            String is_tialingdong = (String) Hawk.get("is_offline", "0");
            if (is_tialingdong.equals("1")) {
                llStudy.setVisibility(View.VISIBLE);
            } else {
                llStudy.setVisibility(View.GONE);
            }
            autoLogin();
        }
    }

    /**
     * Renews the session. Http.sessionId is first set from the stored "sdk_token" (empty if none)
     * and that value is sent to TokenLogin; on success the returned token replaces it.
     */
    private void autoLogin() {
        //登录接口
        //签名验证
        Http.sessionId = Hawk.get("sdk_token", "").toString();
        String time = "" + System.currentTimeMillis();      //签名的时间戳
        Map<String, Object> signMap = new HashMap();        //记录签名用数据的map
        signMap.put("sdk_token", Http.sessionId);
        signMap.put("time", time);
        LogUtil.e(TAG, "time:" + time);
        signMap = Util.sortByKeyAsc(signMap);
        String signString = "";              //加密时的字符串
        for (Map.Entry<String, Object> entry : signMap.entrySet()) {   //拼接字符串 (升序排序后的)
            signString += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String queStr = signString.substring(0, signString.length() - 1);
        queStr += "YOUR_SIGN_SALT";
        queStr = Util.md5Decode32(queStr);      //加密后的字符串

        Api.AUTHAPI.TokenLogin(Http.sessionId).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void success(LoginCodeDto dto) {
                // The returned token and nickname_zh replace the globals in Http; the nickname is
                // used later in the opt-test URL of onViewClicked.
                Http.sessionId = dto.getSdk_token();
                Http.nickname_zh = dto.getNickname_zh();
                // getData runs only when the account already has a child; otherwise the child-info
                // screen opens with the user id and the offline flag as a string, so 1 becomes
                // "1".
                if (dto.getIs_addChildren() == 1) {     //已有孩子，获取首页数据
                    getData();
                } else {                               // 未添加孩子，跳转填写孩子信息
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", dto.getUser_id());
                    bundle.putString("is_offline", dto.getIs_offline() + "");   //是否有线下课
                    startActivity(bundle, InfoStudentActivity.class);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // On failure Http.sessionId keeps the stored token and no feed is loaded for this
                // resume.
                dismissLoading();
            }
        });

    }


    /**
     * Fire-and-forget event for viewing the home page; both callbacks ignore the outcome.
     */
    private void RmsEvents() {
        Api.AUTHAPI.RmsEvents("view_index",
                "parent",
                "1",
                Http.sessionId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto dto) {

            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }


    /**
     * Looks views up through getActivity().findViewById, which searches the host activity's whole
     * view tree, so these ids must be unique there and the fragment layout must already be
     * attached when init runs; otherwise the calls on these views below throw
     * NullPointerException.
     */
    private void initView() {
        tvStudyTest = getActivity().findViewById(R.id.tv_studyTest);
        mBanner = getActivity().findViewById(R.id.banner);
        mBannerPublic = getActivity().findViewById(R.id.banner_publc);
        rvTeacher = getActivity().findViewById(R.id.rv_teacher);
        rvStyle = getActivity().findViewById(R.id.rv_style);
        rvMother = getActivity().findViewById(R.id.rv_mother);
        rvGuide = getActivity().findViewById(R.id.rv_guide);
        rvIndex = getActivity().findViewById(R.id.rv_index);
        rvSchedule = getActivity().findViewById(R.id.rv_schedule);
        llReserve = getActivity().findViewById(R.id.ll_reserve);
        llSchdule = getActivity().findViewById(R.id.ll_schdule);
        llKongbai = getActivity().findViewById(R.id.ll_kongbai);
        rvStudyData = getActivity().findViewById(R.id.rv_studyData);
        // Each image page loads its URL string with Glide; taps reach onBannerItemClick through
        // setDelegate(this).
        mBanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            GlideUtil.loadPicture(model, itemView);
        });
        mBanner.setDelegate(this);
        // Pages advance every 8000 ms; the open-course banner below uses the same interval.
        mBanner.setAutoPlayInterval(8000);


        // Raw adapter: each model is cast to OpenOnlineBean, so the data set on this banner must
        // hold only those items, as case 1 supplies through item_public2.
        mBannerPublic.setAdapter((BGABanner.Adapter) (banner, v, model, position) -> {
            HomeDto.OpenOnlineBean item = (HomeDto.OpenOnlineBean) model;
            ((TextView) v.findViewById(R.id.item_title)).setText(item.getTitle());
            ((TextView) v.findViewById(R.id.item_desc)).setText(item.getDescribe());
            ((TextView) v.findViewById(R.id.item_jiage)).setText(item.getPrice());
        });
        mBannerPublic.setDelegate(this);
        mBannerPublic.setAutoPlayInterval(8000);

        // Horizontal dot row under the open-course banner, redrawn whenever mIndexData changes.
        indexAdapter = new IndexAdapter(mIndexData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIndex.setLayoutManager(manager);
        rvIndex.setAdapter(indexAdapter);

        motherAdapter = new MotherAdapter(mMotherData);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMother.setLayoutManager(manager1);
        rvMother.setAdapter(motherAdapter);
        // Passes the tapped index and the item id; type "1" becomes sortType 1 and any other type
        // becomes 2.
        motherAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putInt("id", mMotherData.get(i).getId());
                if (mMotherData.get(i).getType().equals("1")) {
                    bundle.putInt("sortType", 1);//1 嘉宾 2家长
                } else {
                    bundle.putInt("sortType", 2);
                }
                startActivity(bundle, MotherDetailActivity.class);
            }
        });

        scheduleAdapter = new ScheduleAdapter(mScheduleData);
        // The schedule uses a default, vertical layout manager; the other lists here are
        // horizontal.
        rvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchedule.setAdapter(scheduleAdapter);
        // Only rows with show_btn "1" react. The server is asked again whether the class hour is
        // live before the class screen opens.
        scheduleAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                if (mScheduleData.get(i).getShow_btn().equals("1")) {
                    HomeDto.StayOnCourseListBean item = mScheduleData.get(i);
                    //1 课程进行中需要二次校验
                    Api.COURSEAPI.checkClassHourStatus(item.getClass_hour_id()).enqueue(new CallBack<String>() {
                        @Override
                        public void success(String result) {
                            // Result "1" opens the live class screen chosen by course type; any
                            // other result shows a toast and reloads the feed to refresh the
                            // schedule.
                            if (result.equals("1")) {
                                // The item was taken when tapped, so a refill of mScheduleData by
                                // getData in the meantime does not change it.
                                String classHourId = item.getClass_hour_id();
                                String type = item.getType() + "";
                                Bundle bundle = new Bundle();
                                bundle.putString("classHourId", classHourId);
                                // Types "3" and "6" also pass parent "0"; types "1" and "2" pass
                                // only classHourId; any other type opens nothing but still sends
                                // the broadcast.
                                if (type.equals("3")) {//开放课程
                                    bundle.putString("parent", "0");//0 正在上课(进入课程直播)
                                    startActivity(bundle, CoursingOpenActivity.class);
                                } else if (type.equals("6")) {//代报课程
                                    bundle.putString("parent", "0");
                                    startActivity(bundle, CoursingProxyActivity.class);
                                } else if (type.equals("1") || type.equals("2")) {//课程班或无固定班级上课中课程
                                    startActivity(bundle, CoursingActivity.class);
                                }
                                sendBroadcast(14);
                            } else {
                                showToast("已经过了开课时间");
                                getData();
                            }
                        }

                        // Failures of the status check are ignored and nothing opens.
                        @Override
                        public void fail(String code, String msg) {

                        }
                    });
                }
            }
        });

        studyDataAdapter = new StudyDataAdapter(mStudyDataData);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStudyData.setLayoutManager(manager2);
        rvStudyData.setAdapter(studyDataAdapter);
        // Opens the book reader with the tapped book id converted to a string.
        studyDataAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("bookId", mStudyDataData.get(i).getBook_id() + "");
                startActivity(bundle, BookActivity.class);
                sendBroadcast(14);
            }
        });


        teacherAdapter = new TeacherAdapter(mTeachData);
        LinearLayoutManager manager3 = new LinearLayoutManager(getActivity());
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeacher.setLayoutManager(manager3);
        rvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // The whole list and the tapped position go to VideoActivity. The cast holds
                // because mTeachData is always the ArrayList created at its declaration, only
                // cleared and refilled.
                bundle.putParcelableArrayList("mTeachData", (ArrayList<? extends Parcelable>) mTeachData);
                bundle.putBoolean("share", true);
                startActivity(bundle, VideoActivity.class);
                sendBroadcast(14);
            }
        });
        styleAdapter = new StyleAdapter(mStyleData);
        LinearLayoutManager manager4 = new LinearLayoutManager(getActivity());
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStyle.setLayoutManager(manager4);
        rvStyle.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                // Same pattern as the teacher list, with the style list and its position.
                bundle.putParcelableArrayList("mStyleData", (ArrayList<? extends Parcelable>) mStyleData);
                bundle.putBoolean("share", true);
                startActivity(bundle, VideoActivity.class);
                sendBroadcast(14);
            }
        });
        guideAdapter = new GuideAdapter(mGuideData);
        LinearLayoutManager manager5 = new LinearLayoutManager(getActivity());
        manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Turns off nested scrolling for this list, so it does not dispatch nested scroll events
        // to the enclosing scroll view.
        rvGuide.setNestedScrollingEnabled(false);
        rvGuide.setLayoutManager(manager5);
        rvGuide.setAdapter(guideAdapter);
        guideAdapter.setOnItemClickListener((view, i) -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                // Entries whose option_id is "112" open ImageActivity with their unfiltered index;
                // a null option_id counts as not "112" and goes to the video branch.
                if (mGuideData.get(i).getOption_id() != null && mGuideData.get(i).getOption_id().equals("112")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("option_id", mGuideData.get(i).getOption_id());
                    bundle.putInt("position", i);
                    bundle.putInt("id", mGuideData.get(i).getId());
                    startActivity(bundle, ImageActivity.class);
                } else {
                    List<HomeDto.ParentBean> mGuideData2 = new ArrayList<>();
                    int position = 0;
                    // Copies every non-"112" entry in order, recording where the tapped entry
                    // lands in the copy before it is appended.
                    for (int j = 0; j < mGuideData.size(); j++) {
                        if (mGuideData.get(j).getOption_id() == null || !mGuideData.get(j).getOption_id().equals("112")) {
                            if (j == i) {
                                position = mGuideData2.size();
                            }
                            mGuideData2.add(mGuideData.get(j));
                        }
                    }
                    Bundle bundle = new Bundle();
                    // "112" entries are left out of the list sent to VideoActivity, so the
                    // position is shifted down by the count of those before it. Example:
                    // [112, A, B] with i = 2 gives 1, which is B in the filtered list [A, B].
                    bundle.putInt("position", position);
                    bundle.putParcelableArrayList("mGuideData", (ArrayList<? extends Parcelable>) mGuideData2);
                    bundle.putBoolean("share", true);
                    startActivity(bundle, VideoActivity.class);
                    sendBroadcast(14);
                }
            }
        });


        // Forwards scroll events to onScrollChanged, which does nothing.
        scrollView.setOnScrollChange((scrollView, i, i1, i2, i3) -> onScrollChanged(scrollView, i, i1, i2, i3));


        // Pull-to-refresh repeats the load that matches the login state; the spinner is stopped in
        // that load's response or failure callback.
        refreshLayout.setOnRefreshListener(() -> {
            if (Http.sessionId.equals("")) {
                getDataNosdkToken();
            } else {
                getData();
            }
        });

        ivAvatar.setOnClickListener(v -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {

                startActivity(null, InfoActivity.class);
            }
        });

        // Callback handed to the booking prompt: logged-out users go to login, others get the
        // audition picker.
        reserveDialog = new ReserveDialog(getActivity(), () -> {
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {

                getDataAuditionList();
            }
        });


    }


    /**
     * Asks the server for the latest version and shows the update dialog only when the local
     * version code is lower. Example: local 12 with in_version "13" shows it; "12" does nothing.
     * in_version must parse as an integer.
     */
    private void getDataVersion() {
        Api.HOMEAPI.checkVersion("1").enqueue(new CallBack<VersionDto>() {
            @Override
            public void success(VersionDto dto) {
                int i = Util.getVersionCode(getActivity());
                if (i < Integer.parseInt(dto.getIn_version())) {
                    versionDialog = new VersionDialog(getActivity());
                    versionDialog.setData(dto);
                    versionDialog.show();
                }
            }

            // Failures are ignored and no dialog appears.
            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    /**
     * True when the host activity is gone or going: null, finishing, or destroyed (the destroyed
     * check needs API 17 or later). The feed callbacks test it before touching views.
     */
    protected boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the signed home feed and the profile. The feed sign joins sdk_token, time and
     * category_id as key=value pairs with & in the order Util.sortByKeyAsc returns, drops the
     * trailing &, appends a fixed suffix and hashes the result with Util.md5Decode32. Example with
     * ascending keys, token abc and time 1000: "category_id=0&sdk_token=abc&time=1000" plus the
     * suffix.
     */
    final void getData() {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";      //签名的时间戳
        String targetStr = "";              //加密时的字符串
        String queStr = "";
        Map<String, Object> signMap = new HashMap();        //记录签名用数据的map
        signMap.put("sdk_token", Http.sessionId);
        signMap.put("time", time);
        signMap.put("category_id", 0);
        signMap = Util.sortByKeyAsc(signMap);
        for (Map.Entry<String, Object> entry : signMap.entrySet()) {   //拼接字符串
            targetStr += entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the trailing & left by the loop; the map always holds three entries, so the string
        // is never empty here.
        queStr = targetStr.substring(0, targetStr.length() - 1);
        queStr += "YOUR_SIGN_SALT";
        queStr = Util.md5Decode32(queStr);      //加密后的字符串
        LogUtil.e(TAG, "time:" + time);
        LogUtil.e(TAG, "category_id:" + 0);
        LogUtil.e(TAG, "sign:" + queStr);
        // The loading overlay appears only before the first home response; firstView goes false
        // once any feed response arrives.
        if (firstView) {
            showLoading();
        }
        // Final copy so the lambda can capture it.
        final String sign = queStr;
        // The request is started from a new thread; its callbacks post view work to the UI thread
        // with runOnUiThread before touching views.
        new Thread(() -> OkhttpUtils.dataHome(Http.sessionId, sign, 0 + "", time, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the overlay closes and the spinner stops; the lists keep their old
                // contents.
                dismissLoading();
                if (isDestroy(getActivity()) || isAdded() == false) {
                    return;
                }
                getActivity().runOnUiThread(() -> refreshLayout.setRefreshing(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                firstView = false;
                // The check comes after dismissLoading and firstView = false. If the activity is
                // finishing or destroyed, or the fragment is detached, the response is closed
                // unread and no view is touched.
                if (isDestroy(getActivity()) || isAdded() == false) {
                    response.close();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The swipe-refresh spinner is stopped here, in the matching step of
                        // getDataNosdkToken, and in both onFailure callbacks.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        // what 1 tells the handler this is the signed feed; the body is still
                        // unread and is consumed there.
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                });
            }
        })).start();

        //获取我用户信息
        long currenttimeStamp = System.currentTimeMillis();
        String time2 = currenttimeStamp + "";      //签名的时间戳
        Map<String, Object> signMap2 = new HashMap();        //记录签名用数据的map
        signMap2.put("sdk_token", Http.sessionId);
        signMap2.put("time", time2);
        String targetStr2 = "";              //加密时的字符串
        String queStr2 = "";
        signMap2 = Util.sortByKeyAsc(signMap2);
        for (Map.Entry<String, Object> entry : signMap2.entrySet()) {   //拼接字符串
            targetStr2 += entry.getKey() + "=" + entry.getValue() + "&";
        }
        queStr2 = targetStr2.substring(0, targetStr2.length() - 1);
        queStr2 += "YOUR_SIGN_SALT";
        queStr2 = Util.md5Decode32(queStr2);      //加密后的字符串
        // Profile request: copies the child's details into static AMSConfig fields and updates the
        // header. Example: nickname_en Tom shows "Tom家长".
        Api.MINEAPI.mine(Http.sessionId).enqueue(new CallBack<MineDto>() {
            @Override
            public void success(MineDto dto) {
                AMSConfig.Username = dto.getBabe_info().getNickname_en();
                AMSConfig.Headimgurl = dto.getBabe_info().getHeadimgurl();
                AMSConfig.Surplus_class_hou = dto.getBabe_info().getSurplus_class_hour() + "";
                AMSConfig.Integral = dto.getBabe_info().getIntegral();
                AMSConfig.Order_total = dto.getBabe_info().getOrder_total();
                AMSConfig.Book_total = dto.getBabe_info().getBook_total();
                GlideUtil.loadPicture(AMSConfig.Headimgurl,ivAvatar,R.mipmap.avatar);
                tvName.setText(AMSConfig.Username + "家长");
            }

            @Override
            public void fail(String code, String msg) {
                // Profile failures only log; the header keeps its previous content.
                LogUtil.e("" + msg.toString());
            }
        });

    }

    /**
     * Loads bookable trial classes and shows them in a wheel picker; an empty list shows a toast
     * instead.
     */
    private void getDataAuditionList() {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String targetStr = "";    //加密时的字符串
        String queStr = "";
        Map<String, Object> signMap = new HashMap();        //记录验签用数据的map
        signMap.put("sdk_token", Http.sessionId);
        signMap.put("time", time);
        signMap = Util.sortByKeyAsc(signMap);
        for (Map.Entry<String, Object> entry : signMap.entrySet()) {   //拼接字符串
            targetStr += entry.getKey() + "=" + entry.getValue() + "&";
        }
        queStr = targetStr.substring(0, targetStr.length() - 1);
        queStr += "YOUR_SIGN_SALT";
        queStr = Util.md5Decode32(queStr);
        if (firstView) {
            showLoading();
        }
        Api.HOMEAPI.AuditionList(Http.sessionId).enqueue(new CallBack<List<AuditionDto>>() {
            @Override
            public void success(List<AuditionDto> list) {
                dismissLoading();
                // auditionList and audition are rebuilt in the same order, so picker row n is
                // auditionList entry n.
                auditionList.clear();
                auditionList.addAll(list);
                audition.clear();
                for (int i = 0; i < list.size(); i++) {
                    audition.add(list.get(i).getShow_time().toString());
                }
                //报名选择器
                pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
                    // The chosen row is remembered before any check, so it is preselected next
                    // time even when the booking is refused.
                    CourseIndex = options1;
                    // Returns without booking if the list is empty when a row is chosen.
                    if (auditionList.size() == 0) {
                        return;
                    }
                    // A class whose used_total equals all_total is full, for example 10 of 10, and
                    // is not booked.
                    if (auditionList.get(options1).getAll_total() == auditionList.get(options1).getUsed_total()) {
                        showToast("该班报名人数已满");
                    } else {
                        // Books the class hour id of the chosen row through reserve.
                        reserve(auditionList.get(options1).getClass_hour_id());
                    }
                }).setTitleText("预约时间").setContentTextSize(16).setDividerColor(Color.parseColor("#CCCCCC")).setSelectOptions(0, 1)
                        .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.parseColor("#3D3D3D"))
                        .setCancelColor(Color.parseColor("#6279FE")).setSubmitColor(Color.parseColor("#6279FE"))
                        .setTextColorCenter(Color.parseColor("#3D3D3D")).build();
                pvOptions.setPicker(audition);
                // Overrides the (0, 1) preselection from the builder with the last chosen row.
                pvOptions.setSelectOptions(CourseIndex);
                if (auditionList.size() == 0) {
                    showToast("无可预约试听课");
                } else {
                    pvOptions.show();
                }
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                // An empty server message is replaced by a generic failure toast.
                if (msg.equals("")) {
                    showToast("预约失败");
                } else {
                    showToast(msg);
                }
            }
        });
    }


    /**
     * Runs the version check; this is the only caller of getDataVersion in this class.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        getDataVersion();
    }

    /**
     * Loads the home feed for a logged-out user. The sign covers only time and category_id, e.g.
     * "category_id=0&time=1000" with ascending keys, plus the fixed suffix, hashed by
     * Util.md5Decode32; the answer goes to handler case 0.
     */
    private void getDataNosdkToken() {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";      //签名的时间戳
        String targetStr = "";              //加密时的字符串
        Map<String, Object> signMap = new HashMap();        //记录签名用数据的map
        signMap.put("time", time);
        signMap.put("category_id", "0");
        signMap = Util.sortByKeyAsc(signMap);
        for (Map.Entry<String, Object> entry : signMap.entrySet()) {   //拼接字符串
            targetStr += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String queStr = targetStr.substring(0, targetStr.length() - 1);
        queStr += "YOUR_SIGN_SALT";
        final String sign = Util.md5Decode32(queStr);      //加密后的字符串
        if (firstView) {
            showLoading();
        }
        // Same background-thread and UI-thread hand-off as getData, but without a token.
        new Thread(() -> OkhttpUtils.dataHome(sign, "0", time, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                LogUtil.e(TAG, e.getMessage());
                if (isDestroy(getActivity()) || isAdded() == false) {
                    return;
                }
                getActivity().runOnUiThread(() -> refreshLayout.setRefreshing(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                firstView = false;
                // Same liveness check as in getData: a dead host closes the body and skips the
                // view update.
                if (isDestroy(getActivity()) || isAdded() == false) {
                    response.close();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Message msg = Message.obtain();
                        msg.obj = response;
                        // what 0 selects the logged-out branch of the handler.
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                });
            }
        })).start();
    }

    /**
     * True until the first home response of either kind arrives; gates the loading overlay in
     * getData, getDataNosdkToken, getDataAuditionList and reserve.
     */
    boolean firstView = true;
    /**
     * Parses posted responses on the looper of the thread that builds this fragment, and updates
     * views there. what 0 is the logged-out feed, 1 the signed feed and 2 the subject detail from
     * judge. Each section sits in its own try block, so a missing key skips only that section.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:                 //没sdk_token 获取首页数据
                    try {
                        Response response = (Response) msg.obj;
                        // string() reads and closes the body, so each Response is read once here.
                        String dataString = response.body().string();
                        JSONObject jsonObject = new JSONObject(dataString);
                        dataObject = jsonObject.getJSONObject("data");
                        // Hidden once the logged-out body parses; case 1 never sets this area
                        // visible again, it only hides it when open_online is empty.
                        llPublic.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    //消息
                    try {
                        // if_news "0" shows the plain icon; any other value shows the red one.
                        if (dataObject.getJSONObject("notify").getString("if_news").equals("0")) {
                            GlideUtil.loadPicture(R.mipmap.message,ivMessage);
                        } else {
                            ivMessage.setImageResource(R.mipmap.message_red);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //日程表
                    try {
                        // Cleared first, so a failed parse leaves the schedule empty rather than
                        // holding the previous rows.
                        mScheduleData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("stay_on_course_list").length(); i++) {
                            mScheduleData.add(JsonUtil.fromJson(dataObject.getJSONArray("stay_on_course_list").get(i).toString(), HomeDto.StayOnCourseListBean.class));
                        }
                        scheduleAdapter.notifyDataSetChanged();
                        // is_audition "0" shows the booking panel; "1" shows either the empty
                        // placeholder or the list, depending on whether any rows came back; other
                        // values leave visibility unchanged.
                        if (dataObject.getString("is_audition").equals("0")) {//0 回执为否(显示预约课程)
                            llReserve.setVisibility(View.VISIBLE);
                            llSchdule.setVisibility(View.GONE);
                            llKongbai.setVisibility(View.GONE);
                        } else if (dataObject.getString("is_audition").equals("1")) {//1 回执为是(显示日程表)
                            llReserve.setVisibility(View.GONE);
                            llSchdule.setVisibility(View.GONE);
                            if (mScheduleData.size() == 0) {
                                llKongbai.setVisibility(View.VISIBLE);
                                rvSchedule.setVisibility(View.GONE);
                            } else {
                                llKongbai.setVisibility(View.GONE);
                                rvSchedule.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //轮播图
                    try {
                        // mBannerData and banner are rebuilt together so positions line up for
                        // onBannerItemClick.
                        mBannerData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("banner").length(); i++) {
                            mBannerData.add(JsonUtil.fromJson(dataObject.getJSONArray("banner").get(i).toString(), HomeDto.BannerBean.class));
                        }
                        banner.clear();
                        for (int i = 0; i < mBannerData.size(); i++) {
                            banner.add(mBannerData.get(i).getImg());
                        }
                        mBanner.setData(R.layout.item_carousel, banner, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mRecomData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("course").length(); i++) {
                            mRecomData.add(JsonUtil.fromJson(dataObject.getJSONArray("course").get(i).toString(), HomeDto.CourseBean.class));
                        }
                        recomAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //名师汇
                    llMother.setVisibility(View.VISIBLE);
                    try {
                        mMotherData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("meeting_guests").length(); i++) {
                            mMotherData.add(JsonUtil.fromJson(dataObject.getJSONArray("meeting_guests").get(i).toString(), HomeDto.MeetingGuests.class));
                            // get(i) is the item just added, because the list was cleared above
                            // and items are appended in order.
                            mMotherData.get(i).setType("1");//1 嘉宾 0家长
                        }
                        motherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Not cleared here: parent entries are appended after the guests filled by
                        // the block above.
                        for (int i = 0; i < dataObject.getJSONArray("parent_study").length(); i++) {
                            HomeDto.MeetingGuests meetingGuests = JsonUtil.fromJson(dataObject.getJSONArray("parent_study").get(i).toString(), HomeDto.MeetingGuests.class);
                            meetingGuests.setType("0");//1 嘉宾 0家长
                            mMotherData.add(meetingGuests);
                        }
                        motherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hidden only when neither guests nor parent entries came back.
                    if (mMotherData.size() == 0) {
                        llMother.setVisibility(View.GONE);
                    }
                    //外教老师
                    llTeacher.setVisibility(View.VISIBLE);
                    try {
                        mTeachData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("foreign_teachers").length(); i++) {
                            mTeachData.add(JsonUtil.fromJson(dataObject.getJSONArray("foreign_teachers").get(i).toString(), HomeDto.ForeignTeachersBean.class));
                        }
                        teacherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mTeachData.size() == 0) {
                        llTeacher.setVisibility(View.GONE);
                    }
                    //宝贝风采
                    llStyle.setVisibility(View.VISIBLE);
                    try {
                        mStyleData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("go_dear").length(); i++) {
                            mStyleData.add(JsonUtil.fromJson(dataObject.getJSONArray("go_dear").get(i).toString(), HomeDto.GoDearBean.class));
                        }
                        styleAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStyleData.size() == 0) {
                        llStyle.setVisibility(View.GONE);
                    }
                    //家长攻略
                    llGuide.setVisibility(View.VISIBLE);
                    try {
                        mGuideData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("parent").length(); i++) {
                            mGuideData.add(JsonUtil.fromJson(dataObject.getJSONArray("parent").get(i).toString(), HomeDto.ParentBean.class));
                        }
                        guideAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mGuideData.size() == 0) {
                        llGuide.setVisibility(View.GONE);
                    }
                    //课外阅读
                    llStudyData.setVisibility(View.VISIBLE);
                    try {
                        mStudyDataData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("book").length(); i++) {
                            mStudyDataData.add(JsonUtil.fromJson(dataObject.getJSONArray("book").get(i).toString(), HomeDto.BookBean.class));
                        }
                        studyDataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStudyDataData.size() == 0) {
                        llStudyData.setVisibility(View.GONE);
                    }
                    //世界文化
                    try {
                        mCUultureData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("world_list").length(); i++) {
                            mCUultureData.add(JsonUtil.fromJson(dataObject.getJSONArray("world_list").get(i).toString(), HomeDto.CulturalBean.class));
                        }
                        cultureAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //开放课程
                    try {
                        // Only the first open_list element is kept; an empty array throws on
                        // get(0), leaving mPublicData empty.
                        mPublicData.clear();
                        mPublicData.add(JsonUtil.fromJson(dataObject.getJSONArray("open_list").get(0).toString(), HomeDto.OpenListBean.class));
                        publicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:         //带sdk_token 获取首页数据
                    try {
                        Response response1 = (Response) msg.obj;
                        String dataString1 = response1.body().string();
                        JSONObject jsonObject1 = new JSONObject(dataString1);
                        dataObject = jsonObject1.getJSONObject("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shown before parsing "study"; the catch below hides it again if that fails.
                    llStudy.setVisibility(View.VISIBLE);

                    try {
                        // If "study" is missing, getString throws before the assignment, so the
                        // field keeps its previous value.
                        study = JsonUtil.fromJson(dataObject.getString("study"), HomeDto.StudyBean.class);
                        tvStudyTitle.setText(study.getTitle());

                        //考试
                        if (study.getSubject_id() > 0) {
                            rlStudyTset.setVisibility(View.VISIBLE);

                            if (study.getFinish_test().equals("1")) {
                                ivStudy03.setVisibility(View.VISIBLE);
                            } else {
                                ivStudy03.setVisibility(View.GONE);
                            }

                        } else {
                            rlStudyTset.setVisibility(View.GONE);
                        }
                        //电子教材
                        if (study.getBook_id() <= 0) {
                            rlbookread.setVisibility(View.GONE);

                        } else {
                            rlbookread.setVisibility(View.VISIBLE);
                        }
                        //电台
                        if (study.getMusic_voice().equals("")) {
                            tvsb_radio.setVisibility(View.GONE);
                        } else {
                            tvsb_radio.setVisibility(View.VISIBLE);
                        }

                        // theatre_id above 0 shows the theatre row, with its done mark taken from
                        // finish_theatre.
                        if (study.getTheatre_id() > 0) {
                            rlStudyTheater.setVisibility(View.VISIBLE);
                            //默词
                            if (study.getFinish_theatre().equals("1")) {
                                ivStudy04.setVisibility(View.VISIBLE);
                            } else {
                                ivStudy04.setVisibility(View.GONE);
                            }
                        } else {
                            rlStudyTheater.setVisibility(View.GONE);
                        }
                        //预习
                        if (study.getFinish_ready_video().equals("1")) {
                            ivStudy01.setVisibility(View.VISIBLE);
                        } else {
                            ivStudy01.setVisibility(View.GONE);
                        }
                        //固定游戏
                        if (study.getFinish_after_game().equals("1")) {
                            ivStudy02.setVisibility(View.VISIBLE);
                        } else {
                            ivStudy02.setVisibility(View.GONE);
                        }
                        //为空隐藏
                        if (study.getAi_url().equals("")) {
                            rlStudyAi.setVisibility(View.GONE);

                        } else {
                            rlStudyAi.setVisibility(View.VISIBLE);

                            if (study.getFinish_ai().equals("1")) {
                                ivStudy05.setVisibility(View.VISIBLE);
                            } else {
                                ivStudy05.setVisibility(View.GONE);
                            }

                        }
                        // finish_all "1" swaps in the second card background.
                        if (study.getFinish_all().equals("1")) {
                            llStudy04.setBackgroundResource(R.mipmap.bg_study2);
                        } else {
                            llStudy04.setBackgroundResource(R.mipmap.bg_study);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the card block hides the whole study card.
                        llStudy.setVisibility(View.GONE);

                    }


                    //判断试听课预约弹框
                    try {
                        // checkTListen 1 shows the booking prompt while Constant.reserveLogin is
                        // 0, then sets it to 1, so later loads skip it. If the update dialog is
                        // open, it is dismissed and shown again after the prompt.
                        if (dataObject.getInt("checkTListen") == 1) {
                            if (Constant.reserveLogin == 0) {
                                if (versionDialog != null && versionDialog.isShowing()) {
                                    versionDialog.dismiss();
                                    reserveDialog.show();
                                    Constant.reserveLogin = 1;
                                    versionDialog.show();
                                } else {
                                    reserveDialog.show();
                                    Constant.reserveLogin = 1;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //消息
                    try {
                        if (dataObject.getJSONObject("notify").getString("if_news").equals("0")) {
                            GlideUtil.loadPicture(R.mipmap.message,ivMessage);
                        } else {
                            ivMessage.setImageResource(R.mipmap.message_red);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //日程表
                    try {
                        // Same schedule handling as the logged-out branch.
                        mScheduleData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("stay_on_course_list").length(); i++) {
                            mScheduleData.add(JsonUtil.fromJson(dataObject.getJSONArray("stay_on_course_list").get(i).toString(), HomeDto.StayOnCourseListBean.class));
                        }
                        scheduleAdapter.notifyDataSetChanged();
                        if (dataObject.getString("is_audition").equals("0")) {//0 回执为否(显示预约课程)
                            llReserve.setVisibility(View.VISIBLE);
                            llSchdule.setVisibility(View.GONE);
                            llKongbai.setVisibility(View.GONE);
                        } else if (dataObject.getString("is_audition").equals("1")) {//1 回执为是(显示日程表)
                            llReserve.setVisibility(View.GONE);
                            llSchdule.setVisibility(View.GONE);
                            if (mScheduleData.size() == 0) {
                                llKongbai.setVisibility(View.VISIBLE);
                                rvSchedule.setVisibility(View.GONE);
                            } else {
                                llKongbai.setVisibility(View.GONE);
                                rvSchedule.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //轮播图
                    try {
                        mBannerData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("banner").length(); i++) {
                            mBannerData.add(JsonUtil.fromJson(dataObject.getJSONArray("banner").get(i).toString(), HomeDto.BannerBean.class));
                        }
                        banner.clear();
                        for (int i = 0; i < mBannerData.size(); i++) {
                            banner.add(mBannerData.get(i).getImg());
                        }
                        mBanner.setData(R.layout.item_carousel, banner, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        mRecomData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("course").length(); i++) {
                            mRecomData.add(JsonUtil.fromJson(dataObject.getJSONArray("course").get(i).toString(), HomeDto.CourseBean.class));
                        }
                        recomAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //名师汇
                    llMother.setVisibility(View.VISIBLE);
                    try {
                        // Same guest and parent merge as case 0; get(i) again refers to the item
                        // just appended.
                        mMotherData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("meeting_guests").length(); i++) {
                            mMotherData.add(JsonUtil.fromJson(dataObject.getJSONArray("meeting_guests").get(i).toString(), HomeDto.MeetingGuests.class));
                            mMotherData.get(i).setType("1");//1 嘉宾 0家长
                        }
                        motherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        for (int i = 0; i < dataObject.getJSONArray("parent_study").length(); i++) {
                            HomeDto.MeetingGuests meetingGuests = JsonUtil.fromJson(dataObject.getJSONArray("parent_study").get(i).toString(), HomeDto.MeetingGuests.class);
                            meetingGuests.setType("0");//1 嘉宾 0家长
                            mMotherData.add(meetingGuests);
                        }
                        motherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mMotherData.size() == 0) {
                        llMother.setVisibility(View.GONE);
                    }
                    //外教老师
                    llTeacher.setVisibility(View.VISIBLE);
                    try {
                        mTeachData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("foreign_teachers").length(); i++) {
                            mTeachData.add(JsonUtil.fromJson(dataObject.getJSONArray("foreign_teachers").get(i).toString(), HomeDto.ForeignTeachersBean.class));
                        }
                        teacherAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mTeachData.size() == 0) {
                        llTeacher.setVisibility(View.GONE);
                    }
                    //宝贝风采
                    llStyle.setVisibility(View.VISIBLE);
                    try {
                        mStyleData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("go_dear").length(); i++) {
                            mStyleData.add(JsonUtil.fromJson(dataObject.getJSONArray("go_dear").get(i).toString(), HomeDto.GoDearBean.class));
                        }
                        styleAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStyleData.size() == 0) {
                        llStyle.setVisibility(View.GONE);
                    }
                    //家长攻略
                    llGuide.setVisibility(View.VISIBLE);
                    try {
                        mGuideData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("parent").length(); i++) {
                            mGuideData.add(JsonUtil.fromJson(dataObject.getJSONArray("parent").get(i).toString(), HomeDto.ParentBean.class));
                        }
                        guideAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mGuideData.size() == 0) {
                        llGuide.setVisibility(View.GONE);
                    }
                    //课外阅读
                    llStudyData.setVisibility(View.VISIBLE);
                    try {
                        mStudyDataData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("book").length(); i++) {
                            mStudyDataData.add(JsonUtil.fromJson(dataObject.getJSONArray("book").get(i).toString(), HomeDto.BookBean.class));
                        }
                        studyDataAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStudyDataData.size() == 0) {
                        llStudyData.setVisibility(View.GONE);
                    };
                    //世界文化
                    try {
                        mCUultureData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("world_list").length(); i++) {
                            mCUultureData.add(JsonUtil.fromJson(dataObject.getJSONArray("world_list").get(i).toString(), HomeDto.CulturalBean.class));
                        }
                        cultureAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    };

                    //开放课程
                    try {
                        mPublicData.clear();
                        mPublicData.add(JsonUtil.fromJson(dataObject.getJSONArray("open_list").get(0).toString(), HomeDto.OpenListBean.class));
                        publicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        //小圆点
                        mIndexData.clear();
                        // Dots and online courses are rebuilt in step: one dot per course, "1" on
                        // the first. Example: three courses give ["1","0","0"].
                        mOnlineData.clear();
                        for (int i = 0; i < dataObject.getJSONArray("open_online").length(); i++) {
                            mOnlineData.add(JsonUtil.fromJson(dataObject.getJSONArray("open_online").get(i).toString(), HomeDto.OpenOnlineBean.class));
                            if (i == 0) {
                                mIndexData.add("1");
                            } else
                                mIndexData.add("0");
                        }
                        indexAdapter.notifyDataSetChanged();
                        // Pages use item_public2 and are filled by the adapter set in initView.
                        mBannerPublic.setData(R.layout.item_public2, mOnlineData, null);
                        // A new listener is attached on every signed load, replacing the previous
                        // one.
                        mBannerPublic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Rebuilds the dots so only the selected page is "1"; page 2 of
                                // three gives ["0","0","1"].
                                mIndexData.clear();
                                for (int i = 0; i < mOnlineData.size(); i++) {
                                    if (i == position) {
                                        mIndexData.add("1");
                                    } else
                                        mIndexData.add("0");
                                }
                                indexAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Replaces the delegate set in initView, so taps on this banner now index
                        // mOnlineData. An empty client_url ignores the tap.
                        mBannerPublic.setDelegate((banner, itemView, model, position) -> {
                            if (Http.sessionId.equals("")) {
                                startActivity(null, LoginActivity.class);
                            } else {
                                if (mOnlineData.get(position).getClient_url().equals("")) { //判断有没有外链
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("URL", mOnlineData.get(position).getClient_url());
                                bundle.putString("id", mOnlineData.get(position).getId() + "");
                                startActivity(bundle, WebViewActivity.class);
                                sendBroadcast(14);
                            }

                        });


                        // Hides the area when no online course came back; this branch never makes
                        // it visible.
                        if (mOnlineData.size() == 0) {
                            llPublic.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:                 //学习测评
                    try {
                        Response response2 = (Response) msg.obj;
                        String string = response2.body().string();
                        JSONObject jsonObject2 = new JSONObject(string);
                        dataObject = jsonObject2.getJSONObject("data");
                        // The broadcast is sent before the tested check, even when neither branch
                        // opens a screen.
                        sendBroadcast(14);
                        Bundle bundle = new Bundle();
                        // study is the value from the last signed load; judge returns early while
                        // it is null.
                        LogUtil.e(TAG, "subject_id:" + study.getSubject_id());
                        // tested "0" opens the test screen with the subject id; "1" opens the
                        // result page. Example URL: basewebUrl +
                        // "#/unit_testing/result?sdk_token=abc&subject_id=5".
                        if (dataObject.getString("tested").equals("0")) {//0 未作答 (需要跳转作答页面)
                            bundle.putString("subjectId", study.getSubject_id() + "");
                            startActivity(bundle, TopticActivity.class);
                        } else if (dataObject.getString("tested").equals("1")) {//1已作答 (报告页)
                            bundle.putString("URL", Http.basewebUrl + "#/unit_testing/result?sdk_token=" + Http.sessionId + "&subject_id=" + study.getSubject_id());
                            startActivity(bundle, WebViewTopicActivity.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            // false lets Handler.handleMessage run after this callback; it does nothing by
            // default.
            return false;
        }
    });


    /**
     * Handles taps on the image banner. position indexes mBannerData, which lines up with banner.
     * An entry without client_url does nothing; otherwise a click event is logged with the banner
     * id and a 1-based position (position 0 is sent as "1") and the URL opens in WebViewActivity.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        if (Http.sessionId.equals("")) {
            startActivity(null, LoginActivity.class);
        } else {
            if (mBannerData.get(position).getClient_url().equals("")) { //判断有没有外链
                return;
            } else {

                Api.AUTHAPI.RmsEvents("click_index_banner",
                        "parent",
                        "1",
                        Http.sessionId,
                        mBannerData.get(position).getId() + "",
                        (position + 1) + "").enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto dto) {

                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });

                Bundle bundle = new Bundle();
                bundle.putString("URL", mBannerData.get(position).getClient_url());
                startActivity(bundle, WebViewActivity.class);
                sendBroadcast(14);
            }
        }
    }

    /**
     * Books the trial class hour Auditionid. On success it shows a toast, reloads the feed through
     * getData so the schedule and booking panel are refreshed, and logs a subscribe event; on
     * failure it shows the server message.
     */
    private void reserve(int Auditionid) {

        String time = System.currentTimeMillis() + "";
        Map<String, Object> signMap = new HashMap<>();//记录需要验签用到的数据的map
        signMap.put("sdk_token", Http.sessionId);
        signMap.put("time", time);
        signMap.put("class_hour_id", Auditionid);
        signMap = Util.sortByKeyAsc(signMap);
        //加密时的字符串
        String targetStr = "";
        for (Map.Entry<String, Object> entry : signMap.entrySet()) {   //拼接字符串
            targetStr += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String queStr = targetStr.substring(0, targetStr.length() - 1);
        queStr += "YOUR_SIGN_SALT";
        queStr = Util.md5Decode32(queStr);
        if (firstView) {
            showLoading();
        }
        Api.HOMEAPI.applyAudition(Http.sessionId, Auditionid + "").enqueue(new CallBack<List<EmptyDto>>() {
            @Override
            public void success(List<EmptyDto> list) {
                dismissLoading();
                showToast("预约成功!");
                getData();

                Api.AUTHAPI.RmsEvents("click_index_subscribe",
                        "parent",
                        "1",
                        Http.sessionId).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto dto) {

                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });
            }

            @Override
            public void fail(String code, String msg) {

                showToast(msg.toString());
                dismissLoading();
            }
        });
    }


    /**
     * One handler for the header, the section "more" links and the study-card buttons; the bundle
     * is created per tap and filled only by the case that needs it.
     */
    @OnClick({
            R.id.ll_motherMore, R.id.ll_styleMore, R.id.ll_guideMore,
            R.id.ll_teacherMore, R.id.ll_studyDataMore, R.id.iv_message,
            R.id.tv_name, R.id.tv_studyTest, R.id.tv_studyPre, R.id.tv_studyAfter,
            R.id.opt_click_img, R.id.tv_reserve, R.id.ll_study, R.id.tv_ai,
            R.id.tv_bookread, R.id.tv_sb_radio,R.id.tv_studyTheater})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_message:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, MessageActivity.class);
                }
                break;
            case R.id.tv_reserve:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    getDataAuditionList();
                }
                break;
            // Opens login when logged out; for logged-in users a tap on the name does nothing.
            case R.id.tv_name:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                }
                break;
            case R.id.opt_click_img:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    // Example: with basewebUrl B, token abc and nickname X, the URL is B +
                    // "#/opt_testing/index?sdk_token=abc&nickname_zh=X".
                    bundle.putString("URL", Http.basewebUrl + "#/opt_testing/index?sdk_token=" + Http.sessionId + "&nickname_zh=" + Http.nickname_zh);
                    startActivity(bundle, WebViewTopicActivity2.class);
                }
                break;
            case R.id.ll_motherMore:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, MotherActivity.class);
                }
                break;
            case R.id.ll_styleMore:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    // The style and guide lists are handed over whole, relying on their ArrayList
                    // type for the cast.
                    bundle.putParcelableArrayList("mStyleData", (ArrayList<? extends Parcelable>) mStyleData);
                    startActivity(bundle, StyleActivity.class);
                }
                break;
            case R.id.ll_guideMore:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putParcelableArrayList("mGuideData", (ArrayList<? extends Parcelable>) mGuideData);
                    startActivity(bundle, GuideActivity.class);
                }
                break;
            case R.id.ll_studyDataMore:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, StudyDataActivity.class);
                }
                break;
            case R.id.ll_teacherMore:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putParcelableArrayList("mTeachData", (ArrayList<? extends Parcelable>) mTeachData);
                    startActivity(bundle, TeacherActivity.class);
                    sendBroadcast(14);
                }
                break;
            // The subject check and the choice of screen happen in judge and handler case 2.
            case R.id.tv_studyTest:

                judge();
                break;
            // The study-card buttons from here on read study directly, so they rely on a signed
            // load having set it.
            case R.id.tv_studyPre:
                // An empty ready URL shows a toast; otherwise the preview video plays with its
                // course hour id and sharing off.
                if (study.getBef_aft_video().getReady().equals("")) {
                    showToast("该教材暂无预习视频");
                } else {
                    bundle.putString("VideoUrl", study.getBef_aft_video().getReady());
                    bundle.putString("course_hour_id", study.getCh_id());
                    bundle.putBoolean("share", false);
                    startActivity(bundle, VideoReadyActivity.class);
                    sendBroadcast(14);
                }
                break;
            case R.id.tv_studyAfter:
                // is_game "0" means there is no after-class game; otherwise its mobile URL opens
                // in CourseWebActivity.
                if (study.getIs_game().equals("0")) {
                    showToast("该教材暂无课后巩固");
                } else {
                    bundle.putString("URL", study.getMobile_game());
                    startActivity(bundle, CourseWebActivity.class);
                    sendBroadcast(14);
                }
                break;
            case R.id.ll_study:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    // Passes the whole study object, so StudyBean must stay Serializable.
                    bundle.putSerializable("study", study);
                    startActivity(bundle, TextBookActivity.class);

                }
                break;
            case R.id.tv_ai:
                LogUtil.e(TAG, "study.getAi_url():" + study.getAi_url());
                // Matches the hiding rule in case 1: an empty ai_url does nothing.
                if (study.getAi_url().equals("")) {
                    return;
                }
                bundle.putString("URL", study.getAi_url());
                startActivity(bundle, CourseWebActivity.class);
                sendBroadcast(14);

                break;
            case R.id.tv_bookread:
                LogUtil.e(TAG, "study.getAi_url():" + study.getAi_url());
                if (study.getBook_id() <= 0) {
                    return;
                }
                bundle.putString("bookId", study.getBook_id() + "");
                startActivity(bundle, BookActivity.class);
                break;
            case R.id.tv_sb_radio:
                LogUtil.e(TAG, "study.getAi_url():" + study.getAi_url());
                // Only a null music_voice ends the tap here.
                if (study.getMusic_voice() == null) {
                    return;
                }
                // Builds a single track entry from the study fields and opens the player at index
                // 0 with the music id as levels_id.
                MusicDto musicData = new MusicDto();
                musicData.setVoice(study.getMusic_voice());
                musicData.setId(study.getId()+"");
                musicData.setLevel_id(study.getMusic_id()+"");
                musicData.setStudy_num(study.getStudy_num()+"");
                musicData.setName(study.getMusic_name());
                musicData.setImg(study.getMusic_img());

                bundle.putInt("index", 0);
                bundle.putSerializable("data", musicData);
                bundle.putString("levels_id", study.getMusic_id() + "");
                startActivity(bundle, MusicActivity2.class);
                break;
            case R.id.tv_studyTheater:
                // Opens the theatre with the course hour id as a string.
                bundle.putString("id", study.getCh_id() + "");
                startActivity(bundle, TheaterStartActivity.class);
                sendBroadcast(14);
                break;

        }
    }


    /**
     * Sends a broadcast with action "MusicService.ACTTION_CONTROL" and the given number as the
     * "command" extra; receivers registered for that action decide what it does. getActivity()
     * must be non-null, so the fragment must be attached.
     */
    final void sendBroadcast(int i) {
        Intent localIntent = new Intent("MusicService.ACTTION_CONTROL");
        localIntent.putExtra("command", i);

        getActivity().sendBroadcast(localIntent);
    }

    /**
     * Fetches the subject detail for study's subject id on a new thread and posts the response to
     * handler case 2; does nothing while study is null.
     */
    private void judge() {
        if (study == null) {
            return;
        }
        new Thread(() -> OkhttpUtils.getSubjectDetail(Http.sessionId, study.getSubject_id() + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only the overlay is closed; no screen opens.
                dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Posts straight to the handler without the liveness check that the feed loaders
                // use; Handler.sendMessage may be called from any thread.
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        })).start();
    }

    /**
     * Required by CustomScrollView.ScrollViewListener; left empty, so scrolling changes nothing on
     * this screen.
     */
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
