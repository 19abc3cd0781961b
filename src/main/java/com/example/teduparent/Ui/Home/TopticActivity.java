/*
 * Shows a full-screen, landscape quiz for one subject: it fetches the subject's questions, builds
 * one fragment per supported question type inside a pager, and keeps a "question n of total" label
 * in step with the selected page. Control then moves by bus events from the fragments: a
 * "TopticPostion:n" string moves the pager, each AnwerDto is appended to anwerDtos, and
 * "TopticEnd" serializes and submits that list. A successful submit is passed through handler2,
 * which opens the result web page for the same session and subject and closes this screen.
 * subjectId, read from the launch bundle, is shared by the fetch, the submit and the result URL.
 */
package com.example.teduparent.Ui.Home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.SubjectAnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.View.NoScrollViewPager;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopticActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_page)
    TextView tvPage;

    private String TAG = "TopticActivity";
    /**
     * Stays "" when the bundle has no "subjectId", and that empty id is then sent in the detail
     * request, the submit and the result URL.
     */
    private String subjectId = "";
    /**
     * Filled once in the detail callback; the pager adapter reads this list live for both its
     * items and its count.
     */
    private List<BaseFragment> baseFragments = new ArrayList<>();
    private TopticFullFragment topticFullFragment = new TopticFullFragment();
    private TopticSeletedFragment topticSeletedFragment = new TopticSeletedFragment();

    @Override
    protected void onGetBundle(Bundle bundle) {
        subjectId = bundle.getString("subjectId", "");

    }

    @Override
    protected int getViewId() {

        // Besides returning the layout, this sets full-screen flags and forces landscape;
        // requesting landscape from portrait can cause the activity to be recreated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_study_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The request is asynchronous, so clearing anwerDtos right after it still runs before any
        // answer for this question set can arrive on the main thread.
        getData();

        anwerDtos.clear();

    }

    private void getData() {
        LogUtil.e(TAG, "subject_id:" + subjectId);
        showLoading();
        Api.HOMEAPI.getSubjectDetail(Http.sessionId, subjectId)
                .enqueue(new CallBack<SubjectDetailDto>() {

                    @Override
                    public void success(SubjectDetailDto obj) {
                        dismissLoading();
                        // One fragment per question, chosen by its subject type
                        for (int i = 0; i < obj.getInfo().getData().size(); i++) {
                            // Type 1 picks between two fragment classes by whether the title has
                            // an image; types 3, 4, 5 and 6 each map to one class, and any other
                            // type gets no page. Each fragment is still given the question's raw
                            // index and the full data size, so for types [1, 2, 5] the pager has 2
                            // pages while the judge fragment is told index 2 of 3.
                            if (obj.getInfo().getData().get(i).getSubject_type() == 1) {
                                if (TextUtils.isEmpty(obj.getInfo().getData().get(i).getTitle().getImage())) {
                                    baseFragments.add(TopticSeletedFragment2.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));

                                } else {
                                    baseFragments.add(TopticSeletedFragment.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));
                                }
                            } else if (obj.getInfo().getData().get(i).getSubject_type() == 3) {
                                baseFragments.add(TopticRecordFragment.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));
                            } else if (obj.getInfo().getData().get(i).getSubject_type() == 4) {
                                baseFragments.add(TopticFullFragment.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));
                            } else if (obj.getInfo().getData().get(i).getSubject_type() == 5) {
                                baseFragments.add(TopticJudgeFragment.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));
                            } else if (obj.getInfo().getData().get(i).getSubject_type() == 6) {
                                baseFragments.add(TopticSortFragment.getInstance(obj.getInfo().getData().get(i), i, obj.getInfo().getData().size()));
                            }
                        }
                        // The total counts built fragments, not returned questions, so skipped
                        // types are left out of it.
                        tvPage.setText("第1题/共" + baseFragments.size() + "题");

                        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return baseFragments.get(position);
                            }

                            public void addFragment(BaseFragment fragment) {
                                if (!fragment.isAdded()) {
                                    baseFragments.add(fragment);
                                }
                            }

                            @Override
                            public int getCount() {
                                return baseFragments.size();
                            }
                        };
                        viewPager.setAdapter(fragmentStatePagerAdapter);

                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // position is 0-based, so page 0 shows as question 1.
                                tvPage.setText("第" + (position + 1) + "题/共" + baseFragments.size() + "题");
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                    }

                    @Override
                    public void fail(String code, String msgStr) {
                        // On failure only the loading dialog goes; no adapter is set, so the pager
                        // stays empty.
                        dismissLoading();
                    }
                });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }


    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    private List<AnwerDto> anwerDtos = new ArrayList<>();

    /**
     * Only counted for the log line below.
     */
    int messageCount = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        try {
            LogUtil.d("调用:  " + messageCount++);
            if (event.toString().contains("TopticPostion:")) {
                int position = Integer.parseInt(event.toString().split(":")[1]);
                viewPager.setCurrentItem(position);
            }

            if (event instanceof AnwerDto) {
                // Answers are appended in arrival order; a second answer for the same question is
                // added, not merged.
                anwerDtos.add((AnwerDto) event);
            }


            //最后一题
            if (event.toString().equals("TopticEnd")) {
                // Needs the exact string, unlike the substring test used for page moves.
                submit();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    //提交答案
    private void submit() {
        // unescapeJava turns \" back into ", and the two replacements drop the quotes around
        // brace-wrapped strings. A field serialized as "{\"a\":1}" becomes "{"a":1}" and then
        // {"a":1}, an inline object.
        String jsonString = new Gson().toJson(anwerDtos);
        String decodedString = StringEscapeUtils.unescapeJava(jsonString);
        // Unquote nested objects that were serialized as strings
        String newString = decodedString.replace("\"{", "{").replace("}\"", "}");
        LogUtil.e(TAG, "jsonString:" + jsonString);
        LogUtil.e(TAG, "jsonString:" + decodedString);
        LogUtil.e(TAG, "jsonString:" + newString);
        showLoading();
        // The rewritten string, not the raw Gson output, is what gets sent.
        Api.HOMEAPI.submitResult(Http.sessionId, subjectId, newString)
                .enqueue(new CallBack<SubjectAnwerDto>() {

                    @Override
                    public void success(SubjectAnwerDto obj) {
                        Log.i(TAG, "success:  成功回调");
                        dismissLoading();
                        // The result goes through handler2; the handler reads neither what nor
                        // obj.
                        Message message = Message.obtain();
                        message.obj = obj;
                        message.what = 2;
                        handler2.sendMessage(message);

                    }

                    @Override
                    public void fail(String code, String msgStr) {
                        // On failure anwerDtos is left intact, so a later "TopticEnd" submits the
                        // same answers again along with any added since.
                        Log.i(TAG, "success:  失败回调: " + msgStr);
                        dismissLoading();

                    }
                });

    }


    /**
     * The result URL carries the session id as sdk_token plus the subject id. The screen is closed
     * after launching it. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler2 = new Handler(msg -> {

        Log.i(TAG, "success:  调起web");
        Bundle bundle = new Bundle();
        bundle.putString("URL", Http.basewebUrl + "#/unit_testing/result?sdk_token=" + Http.sessionId + "&subject_id=" + subjectId);
        startActivity(bundle, WebViewTopicActivity.class);
        finishSimple();
        return false;
    });

}
