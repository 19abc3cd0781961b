/*
 * Shows either one image full-screen or a swipeable gallery of images fetched from the server.
 * onGetBundle reads a direct imageUrl, an item id and a start position. init shows the single
 * ImageView when imageUrl is non-empty; otherwise it reveals the ViewPager and calls getData. The
 * success callback records image sizes, builds the urls list, picks the page whose item id
 * matches, and installs a PagerAdapter over urls. On resume the screen broadcasts command 13. A
 * login-elsewhere event closes all screens and opens LoginActivity.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    private String TAG = "ImageActivity";
    private String imageUrl = "";
    /**
     * Item id whose page should open first; 0 when the bundle has none.
     */
    private int id = 0;
    private List<HomeDto.ParentBean> mGuideData = new ArrayList<>();
    /**
     * 当前的位置
     */
    private int currentPosition = 0;
    /**
     * Page sources for the adapter; cleared in init and appended once per successful load.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        imageUrl = bundle.getString("imageUrl", "");
        id = bundle.getInt("id");
        // Page to show first; defaults to 0, and getData replaces it when a fetched item's id
        // equals id.
        currentPosition = bundle.getInt("position");
    }

    @Override
    protected int getViewId() {
        // Sets the full-screen window flags while returning the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_image;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LogUtil.e(TAG, "currentPosition:" + currentPosition);
        LogUtil.e(TAG, "imageUrl:" + imageUrl);
        urls.clear();
        // An empty imageUrl, the default when none is passed, selects gallery mode.
        if (!imageUrl.equals("")) {
            viewPager.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            GlideUtil.loadPicture(imageUrl, ivCover);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            getData();
        }
    }

    private void getData() {
        long currentTime = System.currentTimeMillis();
        String strTime = "" + currentTime;
        Map<String, String> stringMap = new HashMap<>();
        StringBuilder sign = new StringBuilder();
        stringMap.put("sdk_token", Http.sessionId);
        stringMap.put("time", strTime);
        stringMap.put("type", "3");
        stringMap.put("column_id", "112");
        stringMap.put("page", "1");
        stringMap.put("pageSize", "200");
        Map<String, String> resultMap = Util.sortByKeyAsc(stringMap);
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            sign.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String lastCharacter = sign.substring(0, sign.length() - 1);
        String md5 = Util.md5Decode32(lastCharacter + "YOUR_SIGN_KEY");
        // A single request for page 1 with page size 200; items beyond that are not loaded by this
        // screen.
        Api.HOMEAPI.teacher4Show("3",  "200", "1", Http.sessionId, "112")
                .enqueue(new CallBack<List<HomeDto.ParentBean>>() {
                    @Override
                    public void success(List<HomeDto.ParentBean> data) {
                        // Replaces earlier contents so a reload does not keep stale entries.
                        mGuideData.clear();
                        mGuideData.addAll(data);
                        for (int i = 0; i < mGuideData.size(); i++) {
                            // Image URLs may carry size=WxH. For example, "...?size=640x480" sets
                            // width 640 and height 480. The value ends at the next "&"; a value
                            // that is not digits, "x", digits is skipped.
                            if (mGuideData.get(i).getImg().contains("size=")) {
                                // Trace for "a.jpg?size=640x480&v=2": [1] gives "640x480&v=2", the
                                // "&" split leaves "640x480", and the "x" split gives
                                // ["640","480"]; "size=640" alone yields one piece and fails the
                                // length check.
                                String[] size = mGuideData.get(i).getImg().split("size=", -1)[1].split("&")[0].split("x");
                                if (size.length >= 2) {
                                    try {
                                        int width = Integer.parseInt(size[0]);
                                        int hight = Integer.parseInt(size[1]);
                                        mGuideData.get(i).setWidth(width);
                                        mGuideData.get(i).setHight(hight);
                                    } catch (NumberFormatException e) {
                                        LogUtil.e(TAG, "size:" + e.getMessage());
                                    }
                                }
                            }
                        }
                        // Walks data rather than mGuideData; after addAll both hold the same items
                        // in the same order, so urls lines up index for index.
                        for (int i = 0; i < data.size(); i++) {
                            urls.add(data.get(i).getImg());
                            // If several items share the id, the last one wins; if none match, the
                            // position from the bundle stays.
                            if (id == data.get(i).getId() ) {
                                currentPosition = i;
                            }
                        }
                        // A new adapter is created on each successful load, and each one reads the
                        // shared urls list.
                        viewPager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return urls.size();
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                // Each page gets a fresh ImageView; destroyItem removes it, so
                                // only the pages the pager keeps alive exist at once.
                                ImageView mImageView = new ImageView(ImageActivity.this);
                                GlideUtil.loadPicture(urls.get(position), mImageView);
                                container.addView(mImageView);
                                return mImageView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                // The page object is the view itself, so an identity comparison is
                                // enough.
                                return arg0 == arg1;
                            }
                        });
                        // ViewPager clamps a position past the end to the last page, so a stale
                        // bundle position still opens a valid page.
                        viewPager.setCurrentItem(currentPosition);
                    }

                    @Override
                    public void fail(String errorCode, String massage) {
                        LogUtil.e(TAG, massage.toString());
                        // A failure only logs and dismisses any loading indicator; the pager stays
                        // empty.
                        dismissLoading();
                    }
                });
    }

    @OnClick(R.id.iv_back2)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first display after init.
        Intent intent2 = new Intent("MusicService.ACTTION_CONTROL");
        intent2.putExtra("command", 13);
        sendBroadcast(intent2);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Acts only when the event's text equals the fixed message that the account is logged in
        // elsewhere; every other event is ignored.
        if (event.toString().equals("账号已在其它端登录")) {
            finishAll();
            startActivity(null, LoginActivity.class);
        }
    }
}
