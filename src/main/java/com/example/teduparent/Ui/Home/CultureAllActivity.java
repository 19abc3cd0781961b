/*
 * Builds a screen with an auto-playing banner and a tab bar over a ViewPager of category lists.
 * init configures the banner and then starts two independent requests: banner images and the
 * category list. When the categories arrive, one CultureGlobalFragment is created per category
 * with that category's id, and the pager adapter serves them by index while the tab layout labels
 * them with the category titles. Selecting a page makes that fragment reload its first page. The
 * back image finishes the activity, and onResume sends the same control broadcast as
 * CultureActivity.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BannerDto;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.utils.Dp2PxUtil;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 环球文化首页
 */

public class CultureAllActivity extends BaseActivity implements BGABanner.Delegate<ImageView, BannerDto.ListBean>{
    private String TAG="CultureAllActivity";

    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.banner)
    BGABanner mBanner;
    /**
     * One title per category; its length also sets the pager's page count.
     */
    private String[] mTitles;
    private FragmentPagerAdapter mAdapter;
    private CulturePublicFragment publicFragment=new CulturePublicFragment();
    private CultureGlobalFragment globalFragment=new CultureGlobalFragment();
    private CultureParentFragment parentFragment=new CultureParentFragment();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }
    /**
     * Returning false turns off the base title bar; this layout supplies its own back image,
     * iv_back2.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
    @Override
    protected void init(Bundle bundle) {
        setStatusBarColor("#ffffff");
        // Each banner item loads its model's img URL into the item's ImageView through Glide.
        mBanner.setAdapter((BGABanner.Adapter<ImageView, BannerDto.ListBean>) (banner, itemView, model, position) -> {
            GlideUtil.loadPicture(model.getImg(), itemView);
        });
        mBanner.setDelegate(this);
        // Slides advance every 8000 ms, i.e. every 8 seconds.
        mBanner.setAutoPlayInterval(8000);
        // The two requests run concurrently; only getData shows the loading indicator.
        getData();
        getBannerData();
    }
    private void getBannerData(){
        Api.AUTHAPI.getBannerList("6").enqueue(new CallBack<BannerDto>() {
            @Override
            public void success(BannerDto response) {
                // Banner pages are inflated from item_carousel and filled by the adapter set in
                // init.
                mBanner.setData(R.layout.item_carousel, response.getList(), null);
            }

            @Override
            public void fail(String code, String message) {
                dismissLoading();
            }
        });
    }
    private void getData(){
        showLoading();
        Api.AUTHAPI.teacherShowOption("2", "2").enqueue(new CallBack<List<CourseDto>>() {
            @Override
            public void success(List<CourseDto> response) {
                dismissLoading();
                // courseDtos is refilled so it holds the latest category list.
                courseDtos.clear();
                    courseDtos.addAll(response);
                    //做标题
                    mTitles = new String[response.size()];
                    for (int i=0;i<response.size();i++){
                        mTitles[i] = response.get(i).getTitle();
                        // The category id goes into the fragment's arguments, and the fragment
                        // sends it as second_id.
                        CultureGlobalFragment globalFragment=CultureGlobalFragment.getInstances(response.get(i).getId());
                        globalFragments.add(globalFragment);
                    }

                    // getItem reads globalFragments while getCount reads mTitles, so the two must
                    // stay the same length and in the same order.
                    mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int i) {
                            return globalFragments.get(i);
                        }

                        @Override
                        public int getCount() {
                            return mTitles.length;
                        }
                    };
                    vp.setAdapter(mAdapter);
                    // Half the screen width, converted to dp because setTabWidth takes dp: a 1080
                    // px screen at density 3 gives 540 px, which is 180 dp.
                    stl.setTabWidth(Dp2PxUtil.px2dip(mContext, Dp2PxUtil.getScreenWidth(mContext)*1.0f/2.0f));
                    // Links the tabs to the pager and labels them with mTitles in page order.
                    stl.setViewPager(vp,mTitles);
                    vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Switching tabs reloads page 1 of the selected category and replaces
                            // its list.
                            globalFragments.get(i).getData(1);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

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
     * Indexed by tab position, matching mTitles.
     */
    private List<CultureGlobalFragment> globalFragments=new ArrayList<>();
    private List<CourseDto> courseDtos=new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
    // Same broadcast as CultureActivity: action "MusicService.ACTTION_CONTROL" with command 13.
    Intent stopIntent = new Intent("MusicService.ACTTION_CONTROL");
        stopIntent.putExtra("command", 13);
        sendBroadcast(stopIntent);
    }

    /**
     * Bound to iv_back2 by the generated ViewBinding, which calls it without arguments.
     */
    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_culture_all;
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, BannerDto.ListBean listBean, int i) {

    }
}
