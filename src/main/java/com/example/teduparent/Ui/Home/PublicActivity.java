/*
 * Lists public lessons from the server in a vertical list with pull-down refresh and pull-up
 * paging, and opens a lesson's link in the web view activity when it is tapped. The loader takes
 * no argument, so both of its callbacks read the page field as it stands when the reply arrives. A
 * loading dialog is shown for each request and dismissed on both success and failure.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.PubulicDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.Public2Adapter;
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

//公开课
public class PublicActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Public2Adapter public2Adapter;
    private String TAG = "PublicActivity";
    private List<PubulicDto> mPublicData = new ArrayList<>();
    /**
     * Next page to request, 1-based; pull-down resets it and pull-up increments it before loading.
     */
    private int page = 1;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("公开课");
        setStatusBarColor("#ffffff");

        page = 1;
        public2Adapter = new Public2Adapter(mPublicData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(public2Adapter);
        public2Adapter.setOnItemClickListener((view, position) -> {
            // Lessons with an empty link are ignored; otherwise the link, id and a fixed type are
            // handed to the web view with sharing turned on.
            if (mPublicData.get(position).getClient_url().equals("")) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("URL", mPublicData.get(position).getClient_url());

            bundle1.putBoolean("share", true);
            bundle1.putString("id", mPublicData.get(position).getId() + "");
            bundle1.putString("type", "open_list");
            startActivity(bundle1, WebViewActivity.class);

        });
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh() {
                page++;
                getData();
            }
        });
        getData();


    }

    /**
     * Reads the page field directly, so the request uses whatever page the refresh listener has
     * just set.
     */
    private void getData() {
        String tims = System.currentTimeMillis() + "";
        Map<String, String> map2 = new HashMap<>();
        map2.put("sdk_token", Http.sessionId);
        map2.put("time", tims);
        map2.put("type", "1");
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
        Api.HOMEAPI.openClass("1", page + "", Http.sessionId).enqueue(new CallBack<List<PubulicDto>>() {
            @Override
            public void success(List<PubulicDto> result) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // The page check uses the field's value when the reply arrives: on page 1 the list
                // is replaced, otherwise the new lessons are appended.
                if (page == 1) {
                    mPublicData.clear();
                }
                mPublicData.addAll(result);
                public2Adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String message) {
                // Failure logs, hides the loading view, stops the indicator and steps back a failed
                // later page; the list is left unchanged.
                LogUtil.e(TAG, message.toString());
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // If page 4 fails, the field drops to 3, so the next pull-up requests page 4 once
                // more; page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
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
        return R.layout.activity_public;
    }
}
