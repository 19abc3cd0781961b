/*
 * Collects a child's Chinese and English names, age, English level and, optionally, a course, then
 * submits them for the user_id received in the bundle. When is_offline is "1", the course row is
 * shown and the course list is fetched; otherwise the row stays hidden. One picker builder serves
 * all three choices and is keyed by its title string. It stores selections in AgeIndex, BaseIndex,
 * CourseIndex and CourseId, which Login sends. Back clears the session token and returns to
 * LoginActivity; a successful submit logs a click event and opens MainActivity.
 */
package com.example.teduparent.Ui.Auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoStudentActivity extends BaseActivity {

    @BindView(R.id.et_name_china)
    EditText etNameChina;
    @BindView(R.id.et_name_english)
    EditText etNameEnglish;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_base)
    TextView tvBase;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private OptionsPickerView pvOptions;
    /**
     * Holds labels for ages 3 to 12, so AgeIndex i stands for age i + 3.
     */
    private List<String> Ages = new ArrayList<>();
    private List<String> Bases = new ArrayList<>();
    private List<String> Courses = new ArrayList<>();
    /**
     * Runs parallel to Courses index for index, so one picker position gives both a title and a
     * course id.
     */
    private List<CourseDto> data = new ArrayList<>();
    /**
     * BaseIndex is one-based: it starts at 1, is set to the picker position + 1, and the picker is
     * preselected with BaseIndex - 1. The other two indexes are zero-based.
     */
    private int AgeIndex = 0, BaseIndex = 1, CourseIndex = 0;
    /**
     * Stays empty until a course is picked, and is sent as is in that case.
     */
    private String CourseId = "";
    private String user_id="0";
    private String is_offline="0";



    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing user_id becomes "" and a missing is_offline becomes "0". init reads
        // is_offline, so the extra only takes effect if this has already run.
        user_id=bundle.getString("user_id","");
        is_offline=bundle.getString("is_offline","0");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        setTitle("宝贝信息");
        // Any value other than "0" shows the course row; initData, however, fetches courses only
        // for exactly "1".
        if (is_offline.equals("0")){

            llCourse.setVisibility(View.GONE);
        }else {
            llCourse.setVisibility(View.VISIBLE);
        }
        // Clears the token both in Hawk and in Http.sessionId before opening LoginActivity and
        // finishing all activities, so nothing keeps the old session.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                Hawk.put("sdk_token","");
                Http.sessionId="";
                startActivity(bundle,LoginActivity.class);
                finishAll();
            }
        });
        initData();
        initListener();
        RmsEvents();
    }

    private void RmsEvents() {
        // Reports the view event with the current session; both outcomes are ignored.
        Api.AUTHAPI.RmsEvents("view_babyinfo","parent","1",Http.sessionId).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void fail(String c, String m) {

            }

            @Override
            public void success(EmptyDto data) {

            }
        });

    }

    private void initListener() {
        etNameEnglish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps only ASCII letters, for example "Tom 2!" becomes "Tom". The listener is
            // detached around replace because editing the Editable would otherwise call
            // afterTextChanged again from inside itself.
            @Override
            public void afterTextChanged(Editable editable) {
                //此处为得到更改后的String
                String content = editable.toString();
                content = content.replaceAll("[^a-zA-Z]", "");
                etNameEnglish.removeTextChangedListener(this);
                editable.replace(0, editable.length(), content.trim());//将特殊字符去除
                etNameEnglish.addTextChangedListener(this);
            }
        });
    }

    private void initData() {
        Ages.clear();
        // Produces ten entries, "3岁" through "12岁".
        for (int i = 3; i < 13; i++) {
            Ages.add(i + "岁");
        }
        if (is_offline.equals("1")){
            getData();
        }

        long time = System.currentTimeMillis();
        String time_codeStr = String.valueOf(time);
        String signStr = "";
        Map<String, String> map = new HashMap<>();
        map.put("type", "en_level");
        map.put("sdk_token", Http.sessionId);
        map.put("time", time_codeStr);
        map = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signStr = signStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        signStr = signStr.substring(0, signStr.length() - 1);
        signStr = signStr + "SIGN_SECRET_PLACEHOLDER";

        signStr = Util.md5Decode32(signStr);

        // Fills Bases with the English-level labels. On failure Bases stays empty, and the level
        // picker then ignores any selection.
        Api.MINEAPI.getBaseList( "en_level",  Http.sessionId).enqueue(new CallBack<List<String>>() {
            @Override
            public void success(List<String> data) {
                Bases.clear();
                Bases.addAll(data);
            }

            @Override
            public void fail(String c, String m) {

            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_info_student;
    }

    private void getData() {
        // Reloads the session from the token stored in Hawk before building the request, so this
        // uses whatever BindPhoneActivity or login last saved.
        Http.sessionId = Hawk.get("sdk_token").toString();
        long time = System.currentTimeMillis();
        String time_codeStr = String.valueOf(time);
        String signStr = "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time_codeStr);
        map = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signStr = signStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        signStr = signStr.substring(0, signStr.length() - 1);
        signStr = signStr + "SIGN_SECRET_PLACEHOLDER";

        signStr = Util.md5Decode32(signStr);
        showLoading();
        Api.AUTHAPI.getColumnList( Http.sessionId).enqueue(new CallBack<List<CourseDto>>() {

            @Override
            public void success(List<CourseDto> data) {
                dismissLoading();
                // The qualified this is needed because the callback parameter data shadows the
                // field of the same name.
                InfoStudentActivity.this.data.clear();
                InfoStudentActivity.this.data.addAll(data);
                // Rebuilt in the same order as data, which keeps the shared index valid for
                // showPickerView.
                Courses.clear();
                for (int i = 0; i < data.size(); i++) {
                    Courses.add(data.get(i).getTitle());
                }
            }

            @Override
            public void fail(String c, String m) {
                dismissLoading();

            }
        });
    }

    @OnClick({R.id.ll_age, R.id.ll_base, R.id.tv_complete, R.id.ll_course})
    public void onViewClicked(View view) {
        // Three of the ids open the picker with a title, and that title later decides which list
        // and index are used.
        switch (view.getId()) {
            case R.id.ll_age:
                showPickerView("年龄");
                break;
            case R.id.ll_base:
                showPickerView("英语基础");
                break;
            case R.id.tv_complete:
                Login();
                break;
            case R.id.ll_course:
                showPickerView("课程选择");
                break;
        }
    }

    private void Login() {
        String nameChina = "" + etNameChina.getText().toString();
        String nameEnglish = "" + etNameEnglish.getText().toString();
        String signStr = "";
        // Both names must be non-empty; the English field can only hold letters because of the
        // watcher in initListener.
        if (nameChina.equals("")) {
            showToast("请输入宝贝中文名字");
            return;
        } else if (nameEnglish.equals("")) {
            showToast("请输入宝贝英文名字");
            return;
        }
        //时间戳
        long time = System.currentTimeMillis();
        String time_codeStr = "" + time;
        Map<String, String> map = new HashMap<>();
        map.put("uid", user_id);
        map.put("nickname_zh", Util.toURLEncoded(nameChina));
        map.put("nickname_en", nameEnglish);
        map.put("time", time_codeStr);
        map.put("en_level", BaseIndex + "");
        map.put("age", (AgeIndex + 3) + "");
        map.put("column_id", CourseId);
        map.put("sdk_token", Http.sessionId);
        map = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signStr = signStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        signStr = signStr.substring(0, signStr.length() - 1);
        signStr = signStr + "SIGN_SECRET_PLACEHOLDER";
        signStr = Util.md5Decode32(signStr);
        showLoading();
        // Age is sent as AgeIndex + 3 and level as BaseIndex, so with no picks the defaults send
        // age "3" and level "1". The Chinese name is URL-encoded through Util.toURLEncoded.
        Api.AUTHAPI.babyInformation(CourseId, (AgeIndex + 3) + "", BaseIndex + "", Http.sessionId,
                user_id,Util.toURLEncoded(nameChina), nameEnglish).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void fail(String c, String m) {
                showToast(m);
                dismissLoading();
            }

            @Override
            public void success(LoginCodeDto data) {
                dismissLoading();
                // Logs the click event without waiting for it, and MainActivity is started right
                // after, whatever its result.
                Api.AUTHAPI.RmsEvents("click_babyinfo","parent","1",Http.sessionId).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void fail(String c, String m) {

                    }

                    @Override
                    public void success(EmptyDto data) {

                    }
                });
                startActivity(null,MainActivity.class);
            }
        });
    }

    private void showPickerView(String title) {// 弹出选择器
        // A new picker is built on every call, and the listener captures title to decide which
        // fields the chosen position updates.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (title.equals("年龄")) {
                    AgeIndex = options1;
                    tvAge.setText(Ages.get(options1));
                } else if (title.equals("英语基础")) {
                    // Guards the read below: with no level labels loaded, Bases.get would fail for
                    // any position.
                    if (Bases.isEmpty()) {
                        return;
                    }
                    tvBase.setText(Bases.get(options1));
                    BaseIndex = options1 + 1;
                } else {
                    tvCourse.setText(Courses.get(options1));
                    CourseId = data.get(options1).getId();
                    CourseIndex = options1;
                }
            }
        })
                .setCancelColor(Color.parseColor("#CCCCCC"))
                .setSubmitColor(Color.parseColor("#FFB022"))
                .setTitleText(title)
                .setDividerColor(Color.parseColor("#C3C3C3"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(20)
                .build();

        // The same title check picks the list to show and preselects the stored choice, converting
        // BaseIndex back to zero-based.
        if (title.equals("年龄")) {
            pvOptions.setPicker(Ages);
            pvOptions.setSelectOptions(AgeIndex);
        } else if (title.equals("英语基础")) {
            pvOptions.setPicker(Bases);
            pvOptions.setSelectOptions(BaseIndex - 1);
        } else {
            pvOptions.setPicker(Courses);
            pvOptions.setSelectOptions(CourseIndex);
        }
        pvOptions.show();
    }

}
