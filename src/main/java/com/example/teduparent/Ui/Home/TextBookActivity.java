/*
 * Shows the textbook detail screen: it loads all textbooks into a picker and the lessons of one
 * textbook into a list whose row buttons open reading, theater, song, quiz, AI, preview and review
 * screens. init first loads the lessons for the textbook passed in the bundle; picking another
 * textbook saves that choice on the server and reloads the list. The quiz button fetches the
 * subject's state on a worker thread and hands the JSON to a main-thread Handler, which opens
 * either the quiz or its result page. Numbered commands are broadcast to the music control action
 * on resume and after most row clicks.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CourseDetailDto;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.Dto.InfoDto;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Course.CourseWebActivity;
import com.example.teduparent.Ui.Home.Adapter.TextBookAdapter;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//教材详情
public class TextBookActivity extends BaseActivity {

    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String TAG = "TextBookActivity";
    /**
     * The textbook passed in under "study"; only its id is read, to load the first lesson list.
     */
    private HomeDto.StudyBean study;
    /**
     * Textbooks from getColumnList, kept in the same order as Courses so one picker index selects
     * the matching entry in both lists.
     */
    private List<CourseDto> data = new ArrayList<>();
    /**
     * Lesson rows shown by textBookAdapter; the adapter holds this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<CourseDetailDto> dataDetail = new ArrayList<>();
    private TextBookAdapter textBookAdapter;

    private OptionsPickerView pvOptions;
    private List<String> Courses = new ArrayList<>();
    /**
     * Last picker choice, preselected when the picker is opened again; starts at 0, the first
     * textbook.
     */
    private int CourseIndex = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_text_book;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // init needs this value, since it calls study.getId() directly.
        study = (HomeDto.StudyBean) bundle.getSerializable("study");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setStatusBarColor("#ffffff");
        setTitle("教材详情");


        textBookAdapter = new TextBookAdapter(dataDetail);
        rv.setLayoutManager(new LinearLayoutManager(TextBookActivity.this));
        rv.setAdapter(textBookAdapter);
        // Handles buttons inside a row: viewId says which button and position indexes dataDetail.
        // Cases that return leave without the broadcast at the end, while cases that break,
        // including the two that only show a toast, still send it.
        textBookAdapter.setAccurateClickListener((viewId, position) -> {

            Bundle bundle = new Bundle();


            switch (viewId) {

                //查看绘本
                case R.id.tv_bookread:
                    // A book id of zero or less means there is no picture book, so nothing opens.
                    if(dataDetail.get(position).getBook_id()<=0){
                        return;
                    }
                    bundle.putString("bookId", "" + dataDetail.get(position).getBook_id());
                    bundle.putInt("type",1);
                    startActivity(bundle, BookActivity.class);
                    break;


                //课中 天空剧场
                case R.id.tv_studyTheater:
                    bundle.putString("id", "" + dataDetail.get(position).getCh_id());
                    startActivity(bundle, TheaterStartActivity.class);
                    break;
                //课中 主题儿歌
                case R.id.tv_sb_radio:
                    if (dataDetail.get(position).getMusic_voice().equals("")) {
                        return;
                    }
                    MusicDto dto=new MusicDto();
                    dto.setVoice(dataDetail.get(position).getMusic_voice());
                    dto.setId(dataDetail.get(position).getId()+"");
                    // level_id is filled from the row's music id, the same value passed below as
                    // "levels_id".
                    dto.setLevel_id(dataDetail.get(position).getMusic_id()+"");
                    dto.setStudy_num(dataDetail.get(position).getStudy_num()+"");
                    dto.setName(dataDetail.get(position).getMusic_name());
                    dto.setImg(dataDetail.get(position).getMusic_img());

                    bundle.putInt("index", position);
                    bundle.putSerializable("data", dto);
                    bundle.putString("levels_id", dataDetail.get(position).getMusic_id() + "");
                    startActivity(bundle,  MusicActivity2.class);
                    break;

                //课中 答题测试
                case R.id.tv_studyTest:
                    // The quiz screen opens only after the server replies, in handler with message
                    // what 2.
                    judge(dataDetail.get(position).getSubject_id());
                    break;
                //课中 AI课程
                case R.id.tv_ai:

                    if(dataDetail.get(position).getAi_url().equals("")){
                        return;
                    }

                    bundle.putString("URL", dataDetail.get(position).getAi_url());
                    startActivity(bundle,  CourseWebActivity.class);
                    break;


                //课前预习
                case R.id.tv_studyPre:
                    // Preview needs a non-empty ready URL from bef_aft_video; otherwise a toast is
                    // shown and no screen opens.
                    if(dataDetail.get(position).getBef_aft_video().getReady().equals("")){
                        showToast("该教材暂无预习视频");
                        break;
                    }
                    bundle.putString("VideoUrl", dataDetail.get(position).getBef_aft_video().getReady());
                    bundle.putString("course_hour_id", dataDetail.get(position).getCh_id());
                    bundle.putBoolean("share", false);
                    startActivity(bundle,  VideoReadyActivity.class);
                    break;

                //课后巩固
                case R.id.tv_studyAfter:
                    // is_game "0" means no review game; any other value opens mobile_game in the
                    // web screen.
                    if(dataDetail.get(position).getIs_game().equals("0")){
                        showToast("该教材暂无课后巩固");
                        break;
                    }
                    bundle.putString("URL", dataDetail.get(position).getMobile_game());
                    startActivity(bundle,  CourseWebActivity.class);
                    break;

            }

            // Sends command 14 after each click that did not return early.
            sendBroadcast(14);
        });

        // getData runs first because it assigns Http.sessionId from Hawk, which getDataDetail
        // reads on the next line.
        getData();

        getDataDetail("" + study.getId());


    }

    /**
     * The "data" object of the latest subject reply, overwritten on each quiz click.
     */
    private JSONObject dataObject;

    /**
     * Built while the activity is constructed, so it uses the main thread's Looper and its
     * callback may start activities; judge's network callback posts here instead of touching the
     * UI itself.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // Only what 2 is handled and arg1 carries the subject id from judge. tested "0" opens
            // the quiz, "1" opens the result page in a web view, any other value opens nothing,
            // and a parse failure is only printed. Returning false lets Handler.handleMessage run
            // after this callback.
            if (msg.what == 2) {
                try {

                    // The response body was read once on the network thread.
                    String string = (String) msg.obj;
                    dataObject = new JSONObject(string).getJSONObject("data");

                    sendBroadcast(14);
                    Bundle bundle = new Bundle();

                    if (dataObject.getString("tested").equals("0")) {
                        bundle.putString("subjectId", "" + msg.arg1);
                        startActivity(bundle, TopticActivity.class);
                    } else if (dataObject.getString("tested").equals("1")) {
                        // For subject 12 this gives basewebUrl +
                        // "#/unit_testing/result?sdk_token=" + the session id + "&subject_id=12".
                        bundle.putString("URL", Http.basewebUrl + "#/unit_testing/result?" + "sdk_token=" + Http.sessionId + "&subject_id=" + msg.arg1);
                        startActivity(bundle, WebViewTopicActivity.class);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return false;
        }
    });

    /**
     * Requests the subject detail from a new thread; the OkHttp callback runs off the main thread,
     * so the reply goes to handler as a string instead of being handled here.
     */
    private void judge(int subjectId) {


        new Thread(() -> {
            OkhttpUtils.getSubjectDetail(Http.sessionId, subjectId + "", new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    dismissLoading();
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                    Message obtain = Message.obtain();
                    // An OkHttp body can be read only once, so it is read into a string here
                    // before the message is posted.
                    obtain.obj = response.body().string();
                    obtain.what = 2;
                    // arg1 keeps the subject id so the handler can build the quiz bundle or the
                    // result URL.
                    obtain.arg1 = subjectId;

                    handler.sendMessage(obtain);

                }
            });
        }).start();

    }

    /**
     * Loads the lessons of one textbook and replaces the list contents; init calls it with study's
     * id and the picker with the chosen id. The loading view shows until success or failure.
     */
    private void getDataDetail(String column_id) {

        long time = System.currentTimeMillis();
        String timeS = time + "";
        String Data = "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", timeS);
        map.put("column_id", column_id);

        Map<String, String> entries = Util.sortByKeyAsc(map);

        for (Map.Entry<String, String> entry : entries.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            Data = Data + key + "=" + value + "&";

        }
        String text = Data.substring(0, Data.length() - 1);
        Util.md5Decode32(text + "YOUR_SIGN_SALT");
        showLoading();
        Api.AUTHAPI.getColumnDetail(Http.sessionId, column_id).enqueue(new CallBack<List<CourseDetailDto>>() {
            @Override
            public void success(List<CourseDetailDto> courseDetailDtos) {
                dismissLoading();
                // Takes the title from the first row when the list has one.
                if (!courseDetailDtos.isEmpty()) {
                    tvTitle2.setText("当前教材：" + courseDetailDtos.get(0).getCourse_title());
                }
                // Clearing and refilling the adapter's own list, then notifyDataSetChanged, makes
                // the RecyclerView redraw with the new rows.
                dataDetail.clear();
                dataDetail.addAll(courseDetailDtos);
                textBookAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String error) {
                // On failure the list keeps the rows it had before.
                dismissLoading();
            }
        });


    }


    @OnClick({R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                showPickerView();
                break;
        }
    }


    /**
     * Builds a new picker on each tap from Courses, which stays empty until getData succeeds. On
     * confirm, option1 indexes both data and Courses because getData fills them together.
     */
    private void showPickerView() {

        pvOptions = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
            CourseIndex = option1;
            tvTitle2.setText("当前教材：" + data.get(option1).getTitle());
            // Saving and reloading run as separate requests, so the list changes even if saving
            // the choice fails.
            upDate(data.get(option1).getId());
            getDataDetail(data.get(option1).getId());
        })
                .setCancelColor(Color.parseColor("#6279FE"))
                .setSubmitColor(Color.parseColor("#6279FE"))
                .setTitleText("当前教材")
                .setDividerColor(Color.parseColor("#C3C3C3"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(Courses);
        pvOptions.setSelectOptions(CourseIndex);
        pvOptions.show();

    }

    /**
     * Sends the chosen textbook id with the uid stored in Hawk to the profile endpoint; a success
     * reply is ignored and a failure is only logged. Hawk must hold "uid", since its toString is
     * called.
     */
    private void upDate(String column_id) {

        long time = System.currentTimeMillis();
        String timeS = time + "";
        String Data = "";
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("uid", Hawk.get("uid").toString());
        map.put("sdk_token", Http.sessionId);
        map.put("time", timeS);
        map.put("column_id", column_id);

        Map<String, String> entries = Util.sortByKeyAsc(map);

        for (Map.Entry<String, String> entry : entries.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            Data = Data + key + "=" + value + "&";

        }
        String text = Data.substring(0, Data.length() - 1);
        Util.md5Decode32(text + "YOUR_SIGN_SALT");

        Api.MINEAPI.updateBabyInformation2(Hawk.get("uid").toString(), column_id, Http.sessionId).enqueue(new CallBack<InfoDto>() {
            @Override
            public void success(InfoDto infoDto) {
            }

            @Override
            public void fail(String code, String error) {
                LogUtil.e(error.toString());
            }
        });

    }


    /**
     * Fetches every textbook for the picker and sets the session id that the other requests in
     * this class use.
     */
    private void getData() {


        // Http.sessionId is shared static state read by getDataDetail, upDate, judge and the
        // handler's result URL.
        Http.sessionId = Hawk.get("sdk_token").toString();
        long time = System.currentTimeMillis();
        String timeS = time + "";
        String Data = "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", timeS);

        Map<String, String> entries = Util.sortByKeyAsc(map);

        for (Map.Entry<String, String> entry : entries.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            Data = Data + key + "=" + value + "&";

        }
        String text = Data.substring(0, Data.length() - 1);
        Util.md5Decode32(text + "YOUR_SIGN_SALT");

        showLoading();
        Api.AUTHAPI.getColumnList(Http.sessionId).enqueue(new CallBack<List<CourseDto>>() {
            @Override
            public void success(List<CourseDto> courseDtos) {
                dismissLoading();
                // data and Courses are rebuilt together so position i matches in both, e.g. picker
                // item 2 is data.get(2).
                data.clear();
                data.addAll(courseDtos);
                Courses.clear();
                for (int i = 0; i < courseDtos.size(); i++) {
                    Courses.add(courseDtos.get(i).getTitle());
                }

            }

            @Override
            public void fail(String code, String error) {
                LogUtil.e(TAG, error);
                dismissLoading();
            }
        });
    }


    /**
     * Broadcasts the number as extra "command" on action "MusicService.ACTTION_CONTROL"; the
     * receivers are outside this class.
     */
    private void sendBroadcast(int i) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", i);
        this.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends command 13 each time the screen comes back to the front.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        this.sendBroadcast(intent);
    }

    /**
     * Receives EventBus posts on the main thread; only the message saying the account signed in on
     * another device is handled, by calling finishAll and opening LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(Object msg) {
        if (msg.toString().equals("账号已在其它端登录")) {
            //删除无用的activity
            finishAll();
            startActivity(null, LoginActivity.class);
        }
    }
}
