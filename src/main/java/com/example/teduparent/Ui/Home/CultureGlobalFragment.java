/*
 * Lists the culture entries of one category, identified by an id passed in the fragment's
 * arguments through getInstances. init reads the id, wires the adapter to mCultureData, installs
 * refresh and load-more listeners and loads page 1. getData(page1) requests that page for this
 * category; the callbacks drop the response if the fragment is detached, otherwise they update the
 * list on the UI thread, replacing it for page 1 and appending for later pages. getData is public
 * so the hosting pager screen can reload page 1 when the tab is selected.
 */
package com.example.teduparent.Ui.Home;

import android.app.Activity;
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
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环球文化首页
 */

public class CultureGlobalFragment extends BaseFragment {
    private Culture2Adapter culture2Adapter;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private List<CultureDto> mCultureData=new ArrayList<>();
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Last page requested for load-more: getData(1) resets it, and a failed load-more decrements
     * it.
     */
    private int page;
    /**
     * Stays "" when no arguments are set; it is sent as second_id and as the last argument of
     * open2Class.
     */
    private String id="";
    /**
     * The id is stored in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static CultureGlobalFragment getInstances(String id) {
        CultureGlobalFragment fragment = new CultureGlobalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getViewId() {
        // Reuses CultureActivity's layout, which supplies the rv and refresh_layout views.
        return R.layout.activity_culture;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }
    @Override
    protected void init(Bundle bundle) {
        // Without arguments the id keeps its "" default.
        if (getArguments()!=null){
            id=getArguments().getString("id");
        }
        page=1;
        culture2Adapter = new Culture2Adapter(mCultureData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(culture2Adapter);
        culture2Adapter.setOnItemClickListener((v, position) -> {
            if (mCultureData.get(position).getClient_url().equals("")){
                return;
            }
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
                // Passes 1 directly; getData resets the page field itself.
                getData(1);
            }

            @Override
            public void onPullUpToRefresh() {
                // Incremented before the request, so with page 2 loaded a pull-up fetches page 3.
                page++;
                getData(page);
            }
        });
        getData(page);
    }
    public void getData(int page1) {
        // Resetting here also restarts paging when the host activity calls getData(1) on a tab
        // switch.
        if (page1 == 1) {
            page = 1;
        }
        String time = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);//请求令牌
        map.put("time", time);//时间戳
        map.put("type", "2");//类型
        map.put("page", page1 + "");//页码
        map.put("second_id",  id );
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
        // Requests type "2", page page1, the session id and this fragment's category id.
        Api.HOMEAPI.open2Class("2", page1+"", Http.sessionId, id).enqueue(new CallBack<List<CultureDto>>() {
            @Override
            public void success(List<CultureDto> response) {
                // getActivity returns null once the fragment is detached; the response is then
                // dropped without touching the views.
                Activity activity = getActivity();
                // the fragment may already be detached when the response arrives
                if (activity == null) {
                    return;
                }
                // Posts the UI work to the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // A refresh after three pages of 10 leaves only the new 10 entries.
                        if (page1 == 1) {
                            mCultureData.clear();
                        }
                        mCultureData.addAll(response);
                        culture2Adapter.notifyDataSetChanged();
                    }
                });
            }
            @Override
            public void fail(String code, String message) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    // Rolls back only if no newer request has moved page: a failed page 3 with
                    // page still 3 becomes 2, but if a refresh reset page to 1 in between, it
                    // stays 1.
                    if (page1 > 1 && page == page1) {
                        page--;
                    }
                    // The server's failure message is shown as a toast.
                    showToast(message);
                });
            }
        });
    }
}
