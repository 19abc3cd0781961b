/*
 * Shows a paged list of culture entries in a RecyclerView, with pull-down refresh and pull-up
 * load-more. init wires the adapter to the shared mCultureData list, installs the item click and
 * refresh listeners, then loads page 1 through getData. A successful response replaces the list
 * for page 1 or appends to it for later pages, and a failed load-more rolls the page counter back.
 * Tapping an entry that has a non-empty client URL opens it in WebViewActivity. onResume sends a
 * control broadcast on every return to the foreground.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CultureDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.Culture2Adapter;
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

/**
 * 环球文化首页
 */

public class CultureActivity extends BaseActivity {
    /**
     * Tag used when logging request failures.
     */
    private String TAG="CultureActivity";
    private Culture2Adapter culture2Adapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<CultureDto> mCultureData=new ArrayList<>();
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Last page requested: reset to 1 on refresh, incremented before a load-more, decremented when
     * a load-more fails.
     */
    private int page;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }
    @Override
    protected void init(Bundle bundle) {
        setTitle("环球文化");
        setStatusBarColor("#ffffff");
        page=1;
        culture2Adapter = new Culture2Adapter(mCultureData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(culture2Adapter);
        culture2Adapter.setOnItemClickListener((v, position) -> {
            // Entries whose client_url is empty do nothing when tapped.
            if (mCultureData.get(position).getClient_url().equals("")){
                return;
            }
            // WebViewActivity receives the URL, a share flag, the entry id as a string and the
            // fixed type "world_list".
            Bundle bundle2 = new Bundle();
            bundle2.putString("URL", mCultureData.get(position).getClient_url());
            bundle2.putBoolean("share",true);
            bundle2.putString("id",mCultureData.get(position).getId()+"");
            bundle2.putString("type","world_list");
            startActivity( bundle2,WebViewActivity.class);
        });
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting the page before refreshing means the next pull-up asks for page 2.
                page=1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh() {
                // Increment first: after pages 1 and 2 have loaded, a pull-up requests page 3.
                page++;
                getData(page);
            }
        });
        getData(page);
    }

    /**
     * The parameter shadows the field, so the callbacks decide between clearing and appending from
     * the requested page, not from the current field value.
     */
    private void getData(int page){

        String time = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);//请求令牌
        map.put("time", time);//时间戳
        map.put("type", "2");//类型
        map.put("page", page+"");//页码
        //首先进行字典排序
        Map<String, String> markKey = Util.sortByKeyAsc(map);
        // 生成 签名字符串 先进行字典排序 然后按格式 key=value& 进行拼接
        String markStr = "";
        for (Map.Entry<String, String> entry : markKey.entrySet()) {
            markStr += entry.getKey() + "=" + entry.getValue() + "&";
        }
        // 去掉末尾&字符
        markStr = markStr.substring(0, markStr.length() - 1);
        // 拼接sdk_key
        markStr += "SDK_KEY_PLACEHOLDER";

        Util.md5Decode32(markStr);
        showLoading();
        // The request carries type "2", the page as a string, the session id and a fixed "0" as
        // the last argument.
        Api.HOMEAPI.open2Class("2", page+"", Http.sessionId,"0").enqueue(new CallBack<List<CultureDto>>() {
        @Override
        public void success(List<CultureDto> response) {
            dismissLoading();
            // The spinner is stopped for both pull directions.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Page 1 replaces the list and other pages append, e.g. 10 items followed by a page-2
            // response of 10 gives 20.
            if (page==1){
                mCultureData.clear();
            }
            mCultureData.addAll(response);
            culture2Adapter.notifyDataSetChanged();
        }

        @Override
        public void fail(String code, String message) {
            LogUtil.e(TAG,message.toString());
            dismissLoading();
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            // Rolls the field back so the next pull-up retries the same page: a failed page 3 sets
            // page to 2, and the next pull-up requests 3 again.
            if (page>1) {
                CultureActivity.this.page=page-1;
            }
        }
    });
}
    @Override
    public void onResume() {

        super.onResume();
        // Each resume broadcasts action "MusicService.ACTTION_CONTROL" with command 13 to whatever
        // receiver is registered for that action.
        Intent stopIntent = new Intent("MusicService.ACTTION_CONTROL");
        stopIntent.putExtra("command", 13);
        sendBroadcast(stopIntent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_culture;
    }

}
