/*
 * Base class for the app's screens. onCreate passes intent extras to onGetBundle, then places an
 * optional title bar and the subclass layout from getViewId inside a common container. It then
 * enables left-edge swipe-back, wires the back icon, builds the loading dialogs, and calls init
 * before registering with EventBus and joining a static list of live activities. Subclasses
 * implement getViewId, init and onGetBundle, and can toggle the title bar, status views and
 * status-bar styling through boolean hooks. Toast, title and loading helpers post their UI work
 * through runOnUiThread. onDestroy undoes the registration, dismisses the dialog and leaves the
 * list that finishAll walks.
 */
package com.library.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.library.R;
import com.library.utils.StatusBarUtil;
import com.library.utils.statusview.StateLayoutManager;
import com.library.widget.DialogLoading;
import com.library.widget.DialogLoading2;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SwipeBackActivity {
    private String TAG = "BaseActivity";
    /**
     * 网络图片标识
     */
    protected final static String mImageType = "multipart/form-data";
    /**
     * Parsed once when the class loads, with OkHttp's MediaType.parse.
     */
    protected final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    protected final static MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
    protected final static MediaType MEDIA_TYPE_MP4 = MediaType.parse("video/mp4");

    /**
     * Always this activity, assigned in onCreate; used when inflating views and building dialogs
     * and toasts.
     */
    protected BaseActivity mContext;
    protected TextView mTvTitle;
    protected ImageView mIvBack;
    /**
     * The error-view helpers do nothing while this is null, so a subclass has to assign it to get
     * status layouts.
     */
    protected StateLayoutManager mStatusLayoutManager;
    /**
     * Reused across showToast calls, so a new message replaces the visible text instead of
     * stacking another toast.
     */
    private Toast mToast;
    /**
     * Both dialogs are created in onCreate and nulled in onDestroy; the loading helpers below
     * drive only mLoading2.
     */
    private DialogLoading mLoading;
    private DialogLoading2 mLoading2;
    //维护一个集合，当启动新的activity，将新的activity加入集合，当程序完全退出，遍历集合，finish所有的activiy

    private static List<BaseActivity> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Extras reach onGetBundle before any layout is built or init runs, so subclasses can
        // store values that getViewId or init rely on; nothing is called when there are no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            onGetBundle(getIntent().getExtras());
        }
        int viewId = getViewId();
        View v = null;
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.activity_base, null);
        if (isUseBaseTitleBar()) {
            v = LayoutInflater.from(mContext).inflate(getTitleLayout(), null);
            // The title bar is added before the body, so it comes first among the container's
            // children.
            view.addView(v);
        }
        v = LayoutInflater.from(mContext).inflate(viewId, null);
        view.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Goes through the overridden setContentView(View), which binds ButterKnife, so bound
        // fields are ready before init.
        setContentView(view);

        //设置滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        //设置activity背景透明度为0，这样看不到下一层的activity背景
        getSwipeBackLayout().setScrimColor(0);
        if (isSetStatusBarDarkMode()) {
            StatusBarUtil.statusBarDarkMode(mContext);
        }
        // Looked up after the content is set; both views are null when no title bar is used and
        // the body has no such ids, which the null checks below tolerate.
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        setBackClick();
        mLoading = new DialogLoading(mContext);
        mLoading2 = new DialogLoading2(mContext);
        // Runs before EventBus registration, so events posted during init are not delivered to
        // this activity.
        init(savedInstanceState);
        //注册注解
        EventBus.getDefault().register(this);
        // Added only after a successful onCreate; removed again in onDestroy.
        activities.add(this);
    }

    /**
     * Override to supply a different title bar layout; used only when isUseBaseTitleBar returns
     * true.
     */
    protected int getTitleLayout() {
        return R.layout.widget_title;
    }

    /**
     * 是否使用展示不同布局状态的控件
     *
     * @return 默认为true
     */
    protected boolean isUseStatusView() {
        // Gates showDataErrorView and showNetworkErrorView.
        return true;
    }

    /**
     * 是否使用base标题栏布局
     *
     * @return
     */
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * 是否使用能够自动调整padding状态栏高度的控件，默认返回true
     *
     * @return boolean
     */
    protected boolean isSetDefaultFitSystemWindow() {
        // Takes effect only together with isSetStatusBarDarkMode and StatusBarUtil's global flag
        // in setContentView.
        return true;
    }

    /**
     * 是否设置状态栏字体为深色模式，默认false
     *
     * @return boolean
     */
    protected boolean isSetStatusBarDarkMode() {
        // When true, onCreate calls StatusBarUtil.statusBarDarkMode, and setContentView may mark
        // the content as fitting system windows.
        return false;
    }

    /**
     * Layout resource for the screen body, inflated below the title bar to fill the container.
     */
    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Called only when the starting intent carries extras.
     */
    protected abstract void onGetBundle(Bundle bundle);

    private void setBackClick() {
        if (mIvBack != null) {
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses this class's finish, so the slide-right exit animation plays.
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource, then delegates to the String overload.
        setTitle(getString(resId));
    }

    public void setTitle(final String title) {
        // Posted to the UI thread so it can be called from background callbacks; it is silently
        // ignored when there is no title view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvTitle != null) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    public void setRightText(int res) {
        setRightText(getString(res));
    }

    public void setRightText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Looked up on every call rather than cached, and skipped when the layout has no
                // such view.
                TextView tv_right = findViewById(R.id.tv_right);
                if (tv_right != null) {
                    tv_right.setText(text);
                }
            }
        });
    }

    public void setRightImage(final int res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView iv_right = findViewById(R.id.iv_right);
                if (iv_right != null) {
                    iv_right.setImageResource(res);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 设置setcontentview
     * isSetStatusBarDarkMode(),isSetDefaultFitSystemWindow() 这两个标志位都为true的时候，可以自动调整各个系统状态栏
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // The view is marked as fitting system windows only when all three conditions hold;
        // ButterKnife binds on every call either way.
        if (StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode() && isSetDefaultFitSystemWindow()) {
            View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
            contentView.setFitsSystemWindows(true);
            super.setContentView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode() && isSetDefaultFitSystemWindow()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        if (StatusBarUtil.isSetBarDarkMode() && isSetStatusBarDarkMode() && isSetDefaultFitSystemWindow()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-right exit animation after every finish, including finishResult.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * 销毁当前界面不进行其他操作
     */
    public void finishSimple() {
        Log.i(TAG, "success:  关闭界面");
        // Calls super.finish directly, bypassing the exit animation.
        super.finish();
    }

    /**
     * 销毁当前界面,并设置返回结果
     */
    public void finishResult(Intent intent) {
        // Sets RESULT_OK for the caller's onActivityResult, then finishes with the animation.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 销毁当前界面,并设置返回结果
     */
    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//解绑定Eventbus
        // onDestroy runs on the main thread, so runOnUiThread inside dismissLoading executes at
        // once and the dialog closes before mLoading2 is nulled.
        dismissLoading();
        mLoading = null;
        mLoading2 = null;
        // Keeps finishAll from reaching destroyed screens.
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * EventBus注册时要求至少有一个订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {

    }

    /**
     * 跳转界面
     *
     * @param bundle
     * @param target
     */
    public void startActivity(Bundle bundle, Class<?> target) {
        // The bundle is optional; the target opens with the slide-left enter animation.
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> target) {
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode comes back to this activity's onActivityResult.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


    public void showToast(final Object msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mToast == null) {
                        // Concatenating with an empty string turns any object into text, for
                        // example 42 gives "42" and null gives "null".
                        mToast = Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                    } else {
                        mToast.setText("" + msg);
                        mToast.setDuration(Toast.LENGTH_SHORT);
                    }
                    // Android 7.1 上吞掉 Toast 内部 Handler 抛出的 BadTokenException
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        // Only on API 25, reflection swaps the toast's internal handler for a
                        // wrapper that forwards each message and swallows BadTokenException; if
                        // the fields cannot be found or read, the toast is shown unwrapped.
                        try {
                            Field mTN;
                            mTN = Toast.class.getDeclaredField("mTN");
                            mTN.setAccessible(true);
                            Object mObject = mTN.get(mToast);
                            Field mField = mTN.getType().getDeclaredField("mHandler");
                            mField.setAccessible(true);
                            final Handler mHandler = (Handler) mField.get(mObject);
                            mField.set(mObject, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    try {
                                        mHandler.handleMessage(msg);
                                    } catch (WindowManager.BadTokenException e) {
                                    }
                                }
                            });
                        } catch (NoSuchFieldException e) {
                        } catch (IllegalAccessException e) {
                        }
                    }
                    // SecurityException and IllegalArgumentException from building or showing the
                    // toast are printed, not rethrown.
                    mToast.show();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void showLoading() {
        // The default leaves the dialog cancelable.
        showLoading(true);
    }

    public void showLoading(final boolean cancel) {
        // The isShowing check runs on the caller's thread, so a repeated call while the dialog is
        // visible posts nothing.
        if (mLoading2 != null && !mLoading2.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoading2.show(cancel);
                }
            });
        }
    }

    public void dismissLoading() {
        // Posts a dismiss only when the dialog is currently showing.
        if (mLoading2 != null && mLoading2.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoading2.dismiss();
                }
            });
        }
    }

    public void showErrorMsg(String code, String msg) {
        // Shows the toast without switching to an error layout.
        showErrorMsg(code, msg, false);
    }

    /**
     * 显示错误信息并切换状态
     *
     * @param msg
     * @param isSwitch 是否切换状态到失败布局
     */
    public void showErrorMsg(String code, String msg, boolean isSwitch) {
        showToast(msg);
        // Code "40001" always clears the stored hawk_has_login flag, posts the integer 5000103 on
        // EventBus and closes this screen, ignoring isSwitch. For example, ("40001", msg, true)
        // still shows no error view.
        if ("40001".equals(code)) {
            Hawk.put("hawk_has_login", false);
            EventBus.getDefault().post(5000103);
            finish();
        } else {
            if (isSwitch) {
                // With switching on, only "-10001" selects the data error view; any other code,
                // including null, selects the network one. For example, ("500", "x", true) gives a
                // toast and the network error view.
                if ("-10001".equals(code)) {
                    showDataErrorView();
                } else {
                    showNetworkErrorView();
                }
            }
        }
    }

    /**
     * 错误提示
     */
    public void showDataErrorView() {
        // Needs both the hook and an assigned manager.
        if (isUseStatusView() && mStatusLayoutManager != null) {
            mStatusLayoutManager.showError();
        }
    }

    /**
     * 网络错误提示
     */
    public void showNetworkErrorView() {
        if (isUseStatusView() && mStatusLayoutManager != null) {
            mStatusLayoutManager.showNetWorkError();
        }
    }

    /**
     * 替换字体大小为系统变化时造成的影响
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the font scale before the superclass handles the
        // change.
        if (newConfig != null && newConfig.fontScale != 1f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Whenever the system font scale differs from 1, a default Configuration is applied, so
        // text ignores the user's font-size setting. For example, fontScale 1.3 is replaced and
        // later reads return 1.
        if (res.getConfiguration().fontScale != 1f) {
            //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 关闭所有activity.
     */
    public static void finishAll() {
        //foreach循环
        for (BaseActivity activity : activities) {
            // finish does not touch the list, because removal happens in onDestroy, later, so the
            // loop iterates the list unchanged.
            if (activity != null) {
                activity.finish();
            }
        }
    }
    //状态栏颜色
    public void setStatusBarColor(String color) {
        // Does nothing below API 21; Color.parseColor accepts strings such as "#FF0000" and throws
        // IllegalArgumentException on unknown formats.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

}
