/*
 * Shows a banner carousel above a tabbed pager in which each tab is a PubilicFragment for one
 * course category. init starts the category request and the banner request without waiting on
 * either. The category response builds the tab titles, the fragments and the pager adapter, then
 * links the sliding tab strip to the pager. Selecting a tab makes that fragment reload its first
 * page.
 */
package com.example.teduparent.Ui.Course;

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

public class Public2Activity extends BaseActivity implements BGABanner.Delegate<ImageView, BannerDto.ListBean> {

    private FragmentPagerAdapter mAdapter;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.banner)
    BGABanner mBanner;
    /**
     * One title per tab, in the same order as pubilicFragments; getCount reads its length.
     */
    private String[] mTitles;
    private String TAG = "Public2Activity";
    /**
     * Index i holds the fragment for pager position i and title mTitles[i].
     */
    private List<PubilicFragment> pubilicFragments = new ArrayList<>();
    private List<CourseDto> courseDtos = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("公开课");
        setStatusBarColor("#ffffff");


        // Binds each banner item by loading the model's image into the item's ImageView.
        mBanner.setAdapter((BGABanner.Adapter<ImageView, BannerDto.ListBean>) (banner, itemView, model, position) -> {
            GlideUtil.loadPicture(model.getImg(), itemView);
        });
        mBanner.setDelegate(this);
        // Banner auto-play interval in milliseconds (8 seconds).
        mBanner.setAutoPlayInterval(8000);
        getData();
        getBannerData();

    }

    private void getBannerData() {
        // Requests the banner list with argument "9" and fills the carousel using the
        // item_carousel layout; a failure only dismisses the loading indicator.
        Api.AUTHAPI.getBannerList("9").enqueue(new CallBack<BannerDto>() {
            @Override
            public void success(BannerDto data) {
                mBanner.setData(R.layout.item_carousel, data.getList(), null);
            }
            @Override
            public void fail(String code, String msg) {
                dismissLoading();
            }
        });
    }

    private void getData() {
        showLoading();
        // The whole tab setup happens in this success callback, so the pager has no adapter until
        // the category list arrives.
        Api.AUTHAPI.teacherShowOption("1","2").enqueue(new CallBack<List<CourseDto>>() {
            @Override
            public void success(List<CourseDto> courseDtos1) {
                dismissLoading();
                courseDtos.clear();
                courseDtos.addAll(courseDtos1);
                // Titles and fragments are built from the same response in one loop, keeping their
                // indexes aligned.
                mTitles = new String[courseDtos1.size()];
                for (int i = 0; i < courseDtos1.size(); i++) {
                    mTitles[i] = courseDtos1.get(i).getTitle();
                    pubilicFragments.add(PubilicFragment.getInstances(courseDtos1.get(i).getId(),courseDtos1.get(i).getTitle()));
                }
                // Returns the prebuilt fragments by position; the count comes from mTitles, so
                // both must have the same length.
                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return pubilicFragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return mTitles.length;
                    }
                };
                vp.setAdapter(mAdapter);
                // Makes each tab one third of the screen width, passed through px2dip before it
                // reaches the tab layout.
                stl.setTabWidth(Dp2PxUtil.px2dip(mContext,
                        Dp2PxUtil.getScreenWidth(mContext)*1.0f/3.0f));
                stl.setViewPager(vp, mTitles);
                vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Reloads page 1 of the selected tab's fragment; the list is cleared first
                        // only when that fragment has a non-empty id.
                        pubilicFragments.get(i).getData(1);

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_public2;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    /**
     * Banner clicks are accepted but have no effect.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerDto.ListBean model, int position) {

    }

}
