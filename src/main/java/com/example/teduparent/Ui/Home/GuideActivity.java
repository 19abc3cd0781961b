/*
 * Fetches course options with teacherShowOption("3") and turns them into tabs, one title and one
 * GuideFragment per course, held side by side in mTitles and guideFragments. Once the response
 * arrives, a FragmentPagerAdapter over those fragments is set on the pager and the sliding tab
 * strip is tied to it. Selecting a page asks that fragment to reload its first page. Each time the
 * activity resumes, it broadcasts a control intent with command 13.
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
import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    private int page;
    private String TAG = "GuideActivity";
    private List<CourseDto> courseDtos = new ArrayList<>();
    private List<GuideFragment> guideFragments = new ArrayList<>();
    private String[] mTitles;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor( "#6279FE");
        getData();
    }

    private void getData() {
        showLoading();
        Api.AUTHAPI.teacherShowOption("3").enqueue(new CallBack<List<CourseDto>>() {
            @Override
            public void success(List<CourseDto> data) {
                dismissLoading();
                courseDtos.clear();
                courseDtos.addAll(data);
                // Titles and fragments are filled at the same index i, so tab i shows the page
                // built for course i.
                mTitles = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    mTitles[i] = data.get(i).getTitle();
                    guideFragments.add(GuideFragment.getInstances(data.get(i).getId()));
                }
                // The adapter is created only after the data arrives, because the page count comes
                // from mTitles.
                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return guideFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mTitles.length;
                    }
                };
                vp.setAdapter(mAdapter);
                // Tab width is a third of the screen: a 1080 px wide screen gives 360 px, which is
                // converted to dp for the tab strip.
                stl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext) * 1f / 3f));
                // The tab strip needs the pager's adapter, so this must come after setAdapter.
                stl.setViewPager(vp, mTitles);
                vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Reloads page 1 of the selected tab's fragment each time that tab is
                        // selected.
                        guideFragments.get(position).getData(1);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            @Override
            public void fail(String code, String msg) {
                // On failure only the loading dialog is closed, and no tabs are created.
                dismissLoading();
            }
        });
    }

    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Turns off the base title bar, since this layout has its own back button, iv_back2.
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
