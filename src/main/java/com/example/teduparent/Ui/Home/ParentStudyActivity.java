/*
 * Lists parent-study entries from the server in a vertical list with pull-down refresh and pull-up
 * paging, and opens an entry's link in the web view activity when it is tapped. The page number
 * lives in a field, but each load receives it as an argument, so the callbacks work with the page
 * that was actually requested. A loading dialog is shown for every request and dismissed on both
 * success and failure.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.ParentStudyAdapter;
import com.example.teduparent.Ui.WebViewActivity;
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

//家长学院
public class ParentStudyActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private ParentStudyAdapter parentStudyAdapter;
    private String TAG = "ParentStudyActivity";
    private List<HomeDto.ParentStudyBean> mParentStudyData = new ArrayList<>();
    /**
     * Current page, 1-based; set to 1 in init, reset by pull-down and advanced by pull-up.
     */
    private int page;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("家长学院");
        setStatusBarColor("#ffffff");

        page = 1;
        parentStudyAdapter = new ParentStudyAdapter(mParentStudyData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(parentStudyAdapter);
        parentStudyAdapter.setOnItemClickListener((view, position) -> {
            // Entries with an empty link are not opened; otherwise the tapped item's link, its id
            // and a fixed type go to the web view with sharing turned on.
            if (mParentStudyData.get(position).getClient_url().equals("")) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("URL", mParentStudyData.get(position).getClient_url());

            bundle1.putBoolean("share", true);
            bundle1.putString("id", mParentStudyData.get(position).getId() + "");
            bundle1.putString("type", "parent_study");
            startActivity(bundle1, WebViewActivity.class);
        });
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                page++;
                getData(page);
            }
        });

        // First load of page 1; later loads come only from the refresh listener.
        getData(page);


    }

    /**
     * The parameter shadows the page field, so both callbacks below read the page this request was
     * made for, not whatever the field holds when the reply arrives.
     */
    private void getData(int page) {
        String tims = System.currentTimeMillis() + "";
        Map<String, String> map2 = new HashMap<>();
        map2.put("sdk_token", Http.sessionId);
        map2.put("time", tims);
        map2.put("type", "4");
        map2.put("page", page + "");
        Map<String, String> map3 = Util.sortByKeyAsc(map2);
        String str = "";
        for (Map.Entry<String, String> pg2 : map3.entrySet()) {
            str = str + pg2.getKey() + "=" + pg2.getValue() + "&";
        }
        str = str.substring(0, str.length() - 1);
        str = str + "YOUR_SIGN_SECRET";
        str = Util.md5Decode32(str);


        // The dialog shown here is dismissed in both callbacks.
        showLoading();
        Api.HOMEAPI.open4Class("4", page + "", Http.sessionId).enqueue(new CallBack<List<HomeDto.ParentStudyBean>>() {
            @Override
            public void success(List<HomeDto.ParentStudyBean> result) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list and later pages append, so a pull-down discards
                // everything loaded before it.
                if (page == 1) {
                    mParentStudyData.clear();
                }
                mParentStudyData.addAll(result);
                parentStudyAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(String code, String message) {
                LogUtil.e(TAG, message.toString());
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Writing through the outer instance is needed because the bare name means the
                // parameter; a failed page 3 sets the field back to 2, so the next pull-up retries
                // page 3.
                if (page > 1) {
                    ParentStudyActivity.this.page = page - 1;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Send control command 13 to the music service
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_parent_study;
    }
}
