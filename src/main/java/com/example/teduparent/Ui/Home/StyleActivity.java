/*
 * Shows a full-screen tabbed pager of column categories, with one StyleFragment per category. init
 * shows loading and sends a single column-list request. Its response builds the tab titles and
 * fragments in the same order, attaches a FragmentPagerAdapter to the ViewPager and links the
 * SlidingTabLayout to it. Selecting a tab tells that tab's fragment to load its first page.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.Dp2PxUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StyleActivity extends BaseActivity {
    private String TAG = "StyleActivity";

    @BindView(R.id.stl)
    SlidingTabLayout stl;

    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentPagerAdapter mAdapter;
    /**
     * Tab titles, index-aligned with styleFragments; the length of this array is the pager's page
     * count.
     */
    private String[] mTitles;
    private List<CourseDto> courseDtos = new ArrayList<>();
    /**
     * One fragment per column, created from each column's id in response order and returned as-is
     * by the adapter.
     */
    private List<StyleFragment> styleFragments = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_style;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setStatusBarColor("#6279FE");
        getData();
    }

    /**
     * Returning false hides the base title bar; this layout supplies its own back button,
     * iv_back2.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    /**
     * Loads the column list and builds the tabs from it.
     */
    private void getData() {
        // Requires a value stored under "sdk_token" in Hawk. It becomes Http.sessionId, the static
        // session that other requests also read, including StudyDataActivity's book list.
        String token = Hawk.get("sdk_token").toString();
        Http.sessionId = token;
        String timeTamp = null;
        long l = System.currentTimeMillis();
        timeTamp = l + "";
        Map<String, String> param = new HashMap<>();
        param.put("sdk_token", Http.sessionId);
        param.put("time", timeTamp);
        param.put("column_id", "2");
        param.put("is_column", "1");
        param = Util.sortByKeyAsc(param);
        String str0 = "";
        for (Map.Entry<String, String> entries : param.entrySet()) {
            str0 = str0 + entries.getKey() + "=" + entries.getValue() + "&";
        }
        // The signature is computed but not sent with the request
        str0 = str0.substring(0, str0.length() - 1) + "SIGN_KEY_PLACEHOLDER";
        Util.md5Decode32(str0);
        // Loading is dismissed in both success and fail, so the indicator never stays up after the
        // request ends.
        showLoading();
        Api.AUTHAPI.getColumnList2(Http.sessionId, "2", "1")
                .enqueue(new CallBack<List<CourseDto>>() {
                    @Override
                    public void success(List<CourseDto> courseDtos1) {
                        dismissLoading();
                        courseDtos.clear();
                        courseDtos.addAll(courseDtos1);
                        // Titles and fragments are filled in one loop so that index i in both
                        // lists refers to the same column.
                        mTitles = new String[courseDtos1.size()];
                        for (int i = 0; i < courseDtos1.size(); i++) {
                            mTitles[i] = courseDtos1.get(i).getTitle();
                            styleFragments.add(StyleFragment.getInstances(courseDtos1.get(i).getId()));
                        }
                        // Returns the prebuilt fragments; getCount uses mTitles.length, which
                        // equals the number of fragments added in the loop above.
                        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int i) {

                                return styleFragments.get(i);
                            }


                            @Override
                            public int getCount() {
                                return mTitles.length;
                            }
                        };

                        vp.setAdapter(mAdapter);
                        // Each tab is one third of the screen width, converted by px2dip into the
                        // unit setTabWidth takes, so three tabs fill the visible strip.
                        stl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1f / 3));
                        stl.setViewPager(vp, mTitles);

                        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            // instantiateItem returns the fragment the adapter holds for that
                            // position, and getData(1) makes it load its first page each time its
                            // tab is selected.
                            @Override
                            public void onPageSelected(int position) {
                                ((StyleFragment) mAdapter.instantiateItem(vp, position)).getData(1);


                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }

                    @Override
                    public void fail(String code, String message) {
                    dismissLoading();
                    }
                });
    }

    /**
     * The layout's own back button closes the screen.
     */
    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each time this screen comes to the front, it sends the same broadcast as StudyDataActivity:
     * the MusicService.ACTTION_CONTROL action with command 13.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
