/*
 * Lists open classes fetched with type "1", page by page, with pull-down refresh and pull-up
 * load-more, and opens a tapped class's client URL in WebViewActivity. init builds the adapter,
 * the click handler and the refresh listener, then loads the first page. getData reads the page
 * field directly. Its callback replaces the list when that field is 1 and appends otherwise.
 * Unlike the guest lists, it shows no loading dialog and no empty view.
 */
package com.example.teduparent.Ui.Home;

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
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CulturePublicFragment extends BaseFragment {
    private String TAG = "CulturePublicFragment";
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private Public2Adapter public2Adapter;
    private List<PubulicDto> mPublicData = new ArrayList<>();
    /**
     * Read by getData and both callbacks at the time they run. Pull-down sets it to 1, pull-up
     * adds 1, and a failure on a later page subtracts 1.
     */
    private int page = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        page = 1;
        public2Adapter = new Public2Adapter(mPublicData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(public2Adapter);
        public2Adapter.setOnItemClickListener((view, position) -> {
            // Items with an empty client URL do nothing when tapped.
            if (mPublicData.get(position).getClient_url().equals("")) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("URL", mPublicData.get(position).getClient_url());
            // Extras passed to WebViewActivity: the URL, share enabled, the item id as a string
            // and the type "open_list".
            bundle.putBoolean("share", true);
            bundle.putString("id", mPublicData.get(position).getId() + "");
            bundle.putString("type", "open_list");
            startActivity(bundle, WebViewActivity.class);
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

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    /**
     * Takes no page argument; the request and the callbacks both use the field.
     */
    private void getData() {
        String time = "" + System.currentTimeMillis();
        Map<String, String> map = new HashMap();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("type", "1");
        map.put("page", "" + page);
        String data = "";
        for (Map.Entry<String, String> entry : Util.sortByKeyAsc(map).entrySet()) {
            data += entry.getKey() + "=" + entry.getValue() + "&";
        }
        Util.md5Decode32(data.substring(0, data.length() - 1) + "SDF2G1HRT2YU36N9M");
        Api.HOMEAPI.openClass("1", "" + page, Http.sessionId).enqueue(new CallBack<List<PubulicDto>>() {
            @Override
            public void success(List<PubulicDto> data) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // The field is read when the response arrives, not when the request was made. If a
                // pull-down happens while a later page is loading, that response replaces the
                // list.
                if (page == 1) {
                    mPublicData.clear();
                }
                mPublicData.addAll(data);
                public2Adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Steps back after any failure above page 1. For example, a failed page 3 leaves
                // page 2, so the next pull-up requests 3 again.
                if (page > 1) {
                    page--;
                }
                LogUtil.e(TAG, msg.toString());
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_culture;
    }
}
