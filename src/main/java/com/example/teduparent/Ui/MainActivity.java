/*
 * Hosts three pages in a ViewPager that a bottom navigation bar switches between. It asks for
 * storage, camera and audio permissions at start and hands the result to EasyPermissions. It
 * broadcasts a "MusicService.ACTTION_CONTROL" intent with a numeric "command" extra on resume and
 * on each tab change. The course tab is reachable only when Http.sessionId is non-empty; otherwise
 * LoginActivity opens and the selection falls back to the first tab. Two back presses within 1000
 * ms close the app through finishAll.
 */
package com.example.teduparent.Ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Course.CourseFragment;
import com.example.teduparent.Ui.Course.StudyFragment;
import com.example.teduparent.Ui.Home.HomeFragment;
import com.example.teduparent.Ui.Mine.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.library.activity.BaseActivity;
import com.library.http.Http;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView mBottomNavigationView;
    private ViewPager mViewPager;
    private HomeFragment mHomeFragment;
    private CourseFragment mCourseFragment;
    private StudyFragment mStudyFragment;

    private final String TAG_1 = "mHomeFragment";
    private final String TAG_2 = "mCourseFragment";
    private final String TAG_3 = "mMineFragment";
    private final String TAG_4 = "mStudyFragment";
    private MineFragment mMineFragment;

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Swipe-back is turned off here, so this screen can be left only through the double back
        // press in onBackPressed.
        getSwipeBackLayout().setEnableGesture(false);
        initFragment();
        // The request is made only when at least one of the three permissions is missing. The
        // array is a field initializer, so it is already filled when init runs, even though it is
        // declared further down.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "程序运行需要存储权限和相机权限", RC_PERMISSIONS, permissions);
        }
    }

    public void initFragment() {
        setStatusBarColor("#ffffff");
        mViewPager = (ViewPager) findViewById(R.id.vp_home_pager);
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bv_home_navigation);
        // A null tint list keeps the icons' own colours instead of tinting them with the selection
        // state.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        // 屏蔽导航项的长按
        Menu menu = mBottomNavigationView.getMenu();
        // Each menu item's view is looked up by the menu item's id, so every item must have a
        // matching view in the bar, or findViewById returns null and setOnLongClickListener
        // throws.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            mBottomNavigationView.findViewById(item.getItemId()).setOnLongClickListener(v -> true);
        }
        // The list order fixes the pager indices that onNavigationItemSelected uses: 0 is
        // HomeFragment, 1 is StudyFragment and 2 is MineFragment. So rb_course shows
        // StudyFragment.
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragment());
        list.add(new StudyFragment());
        list.add(new MineFragment());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Serves the prebuilt fragment list as it is, so getCount is the list size (3 here) and
     * getItem returns the same instance for each position.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    private long mLastTimePressed;

    @Override
    public void onBackPressed() {
        // mLastTimePressed starts at 0, so the first press always shows the toast. For example, a
        // press at t and another at t+800 ms gives 800 < 1000 and calls finishAll. A second press
        // at t+1500 ms instead records the new time and shows the toast again.
        if (System.currentTimeMillis() - mLastTimePressed < 1000) {
            finishAll();
        } else {
            mLastTimePressed = System.currentTimeMillis();
            showToast("再按一次退出" + getString(R.string.app_name));
        }
    }

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * This request code goes to EasyPermissions and comes back unchanged as requestCode in the
     * grant and deny callbacks.
     */
    public int RC_PERMISSIONS = 222;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity, which implements PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 成功授权
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 授权失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the receiver's filter character for character. Every resume
        // sends command 13, the same value the home and mine tabs send.
        Intent intetn = new Intent("MusicService.ACTTION_CONTROL");
        intetn.putExtra("command", 13);
        sendBroadcast(intetn);
    }

    /**
     * 底部导航监听
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // One intent serves every branch and is sent only after a command is put on it. The
        // not-logged-in course path sends nothing.
        Intent intetn = new Intent("MusicService.ACTTION_CONTROL");
        setStatusBarColor("#ffffff");
        switch (item.getItemId()) {
            case R.id.rb_home:
                mViewPager.setCurrentItem(0, false);
                intetn.putExtra("command", 13);
                sendBroadcast(intetn);
                return true;
            case R.id.rb_course:
                // Http.sessionId must be non-null, because equals is called on it.
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                    mViewPager.setCurrentItem(0, false);
                    // Returning true marks rb_course as selected after this method returns, so the
                    // reset is delayed 500 ms to land after that. setSelectedItemId then calls
                    // this listener again with rb_home, which sends command 13.
                    mBottomNavigationView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomNavigationView.setSelectedItemId(mBottomNavigationView.getMenu().getItem(0).getItemId());
                        }
                    }, 500);
                } else {
                    mViewPager.setCurrentItem(1, false);
                    setStatusBarColor("#ffffff");
                    intetn.putExtra("command", 14);
                    sendBroadcast(intetn);
                }

                return true;
            case R.id.rb_mine:
                mViewPager.setCurrentItem(2, false);
                intetn.putExtra("command", 13);
                sendBroadcast(intetn);
                return true;
        }
        // Ids not listed above return false, so the bar keeps its previous selection.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the listener stops the pager and the bar from holding the
        // fragments and this activity after destroy.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    }
}
