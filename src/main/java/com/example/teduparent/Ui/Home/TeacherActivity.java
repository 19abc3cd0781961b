/*
 * Lists foreign teachers in a two-column staggered grid titled 外教风采, with pull-down refresh and
 * pull-up paging. init sets up the bar, grid, adapter, click handler and refresh listener, then
 * loads page 1 through getData. The callback replaces or extends the shared list, fills each
 * item's width and height from its image URL, and shows or hides the empty view. The pull-up
 * listener advances the page field, and a failed request rolls it back. Every resume sends a
 * broadcast with command 13 to the MusicService.ACTTION_CONTROL action.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.Teacher2Adapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherActivity extends BaseActivity {
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Log tag used when a request fails.
     */
    private String TAG = "TeacherActivity";
    private StaggeredGridLayoutManager layoutManager;
    private Teacher2Adapter teacher2Adapter;
    private int page;
    /**
     * List shared with the adapter and handed whole to VideoActivity; callbacks change it in place
     * before notifying the adapter.
     */
    private List<HomeDto.ForeignTeachersBean> mTeachData = new ArrayList<>();

    /**
     * No extras are read from the launching intent.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("外教风采");
        setStatusBarColor("#ffffff");

        // Paging starts at 1, the value that makes the first response replace the list.
        page = 1;

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, items are not moved between columns after scrolling, so cells keep
        // their first placement.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        teacher2Adapter = new Teacher2Adapter(mTeachData);


        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and take zero time, so notifyDataSetChanged after each page
        // redraws cells without a fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(teacher2Adapter);
        // A tap opens VideoActivity with the position, the full loaded list under mTeachData and
        // share set to true; the cast holds because mTeachData is created as an ArrayList, and its
        // items must be Parcelable.
        teacher2Adapter.setOnItemClickListener((view, position) -> {

            Bundle data = new Bundle();
            data.putInt("position", position);
            data.putParcelableArrayList("mTeachData", (ArrayList<? extends Parcelable>) mTeachData);
            data.putBoolean("share", true);
            startActivity(data, VideoActivity.class);
        });


        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        //设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Back to 1, so the success callback clears the list before adding results.
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                // The page counter moves forward before the request and steps back if the request
                // fails.
                page++;
                getData(page);
            }
        });
        getData(page);
    }

    /**
     * Loads one page of teachers; the final page parameter lets the callbacks use the page
     * actually requested, even if the field has changed since.
     */
    private void getData(final int page) {
        String time = System.currentTimeMillis() + "";
        Map<String, String> dataMao = new HashMap<>();
        dataMao.put("sdk_token", Http.sessionId);
        dataMao.put("time", time);
        dataMao.put("type", "1");
        dataMao.put("page", page + "");
        // Joins the sorted key=value pairs with '&', drops the last '&', appends a fixed suffix
        // and hashes it; with alphabetical keys, page 3 reads page=3&sdk_token=…&time=…&type=1.
        String md5data = "";
        Map<String, String> result = Util.sortByKeyAsc(dataMao);
        for (Map.Entry<String, String> entry : result.entrySet()) {
            md5data += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String dataMd5 = md5data.substring(0, md5data.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        Util.md5Decode32(dataMd5);
        showLoading();
        // The request sends type 1, the page and the session id, with no column.
        Api.HOMEAPI.teacherShow("1", page + "", Http.sessionId).enqueue(new CallBack<List<HomeDto.ForeignTeachersBean>>() {
            @Override
            public void success(List<HomeDto.ForeignTeachersBean> result) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    mTeachData.clear();
                }
                mTeachData.addAll(result);
                //给返回的两个属性赋值
                for (int i = 0; i < mTeachData.size(); i++) {
                    // All items are parsed again on each page; an image URL ending in size=300x400
                    // gives width 300 and height 400, and the part after the 'x' must be digits
                    // only or parseInt throws.
                    if (mTeachData.get(i).getImg().contains("size=")) {
                        mTeachData.get(i).setWidth(Integer.parseInt(mTeachData.get(i).getImg().split("size=")[1].split("x")[0]));
                        mTeachData.get(i).setHight(Integer.parseInt(mTeachData.get(i).getImg().split("size=")[1].split("x")[1]));
                    }
                }
                teacher2Adapter.notifyDataSetChanged();
                // The empty placeholder shows only when the list holds nothing.
                if (mTeachData.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String msg_code, String msg) {
                // The failure message is logged before the spinner and refresh state are reset.
                LogUtil.e(TAG, msg.toString());
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // A failed pull-up from 2 to 3 leaves the field at 2; a failed page 1 leaves it at
                // 1.
                if (page > 1) {
                    TeacherActivity.this.page = page - 1;
                }
            }
        });
    }


    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so the broadcast goes out each time the user
        // comes back to this screen.
        super.onResume();
        Intent intentHomeCheck = new Intent("MusicService.ACTTION_CONTROL");
        intentHomeCheck.putExtra("command", 13);
        sendBroadcast(intentHomeCheck);
    }
}
