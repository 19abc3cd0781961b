/*
 * Shows two tabbed pages under an auto-advancing image banner. init fills the title array and the
 * fragment list in matching order and gives both to a FragmentPagerAdapter on the ViewPager. It
 * then links the SlidingTabLayout to that pager, sets up the banner and requests the banner items.
 * Each time the screen returns to the foreground, onResume sends a broadcast, and the back icon
 * closes the activity.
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
import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.library.activity.BaseActivity;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.utils.Dp2PxUtil;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MotherActivity extends BaseActivity  implements BGABanner.Delegate<ImageView, BannerDto.ListBean> {
    private String TAG = "MotherActivity";
    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    private FragmentPagerAdapter mAdapter;

    private String[] mTitles;

    /**
     * Both tab fragments are created with the activity and kept for its whole life, so getItem
     * hands the pager the same instances every time.
     */
    private CultureParentFragment parentFragment = new CultureParentFragment();
    private CultureMotherFragment motherFragment = new CultureMotherFragment();

    private List<BaseFragment> baseFragments = new ArrayList<>();
    @BindView(R.id.banner)
    BGABanner mBanner;

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");

        mTitles = new String[2];
        mTitles[0] = "家长学院";
        mTitles[1] = "Miki妈妈会客厅";
        baseFragments.add(parentFragment);
        baseFragments.add(motherFragment);

        // getCount comes from mTitles but getItem indexes baseFragments, so the two must keep the
        // same length and order, or the pager asks for a position the list lacks.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };
        vp.setAdapter(mAdapter);
        // Half the screen width is passed through px2dip and set as the tab width, so with the two
        // titles each tab fills half the row.
        stl.setTabWidth(Dp2PxUtil.px2dip(mContext, (float) (Dp2PxUtil.getScreenWidth(mContext) * 1.0 / 2)));
        stl.setViewPager(vp, mTitles);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each banner page is an ImageView whose picture is loaded from the item's img value
        // through GlideUtil.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerDto.ListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerDto.ListBean model, int position) {
                GlideUtil.loadPicture(model.getImg(), itemView);
            }
        });
        mBanner.setDelegate(this);
        mBanner.setAutoPlayInterval(8000);
        getBannerData();
    }
    private void getBannerData() {
        // On success the banner's items are replaced by the returned list, each inflated from
        // item_carousel. On failure the banner keeps what it already showed.
        Api.AUTHAPI.getBannerList("8").enqueue(new CallBack<BannerDto>() {
            @Override
            public void success(BannerDto result) {
                mBanner.setData(R.layout.item_carousel,result.getList(), null);
            }

            @Override
            public void fail(String code, String error) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerDto.ListBean model, int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends this action with a command extra of 13 every time the activity resumes. Whatever
        // receiver is registered for the action handles it.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_culture_all;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }


    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }
}
