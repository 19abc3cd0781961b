/*
 * Shows a pull-to-refresh list of course entries for one category and opens a tapped entry's
 * client URL in the web view screen. With an empty id it first fetches a home list through
 * OkhttpUtils on a background thread, fills the list from the "open_online" array on the UI
 * thread, then chains into the paged category request; with an id it calls the paged request
 * directly. Both requests write into the shared mCultureData list that backs the adapter. The page
 * counter moves forward on pull-up and back on a failed request, and the empty-state layout
 * appears whenever the list ends up empty.
 */
package com.example.teduparent.Ui.Course;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CultureDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.Culture2Adapter;
import com.example.teduparent.Ui.WebViewActivity;
import com.example.teduparent.Utils.OkhttpUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.http.JsonUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public  class PubilicFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    /**
     * One-based page for getData: set to 1 in init and on pull-down, incremented on pull-up,
     * decremented by a failed request.
     */
    int page;

    /**
     * Handed to the adapter in init and afterwards only changed in place (clear/add/addAll) and
     * followed by notifyDataSetChanged.
     */
    List<CultureDto> mCultureData = new ArrayList();

    private Culture2Adapter culture2Adapter;
    /**
     * Category id from the arguments; the empty string selects the home-list path in init and on
     * pull-down.
     */
    private String id = "";
    private String title = "";

    /**
     * Stores both values under the keys "id" and "title", which init reads back.
     */
    public static PubilicFragment getInstances(String param1, String param2) {
        PubilicFragment fragment = new PubilicFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        args.putString("title", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Without arguments, id and title keep their "" defaults, so the fragment takes the
        // home-list path.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
        }



        page=1;
        culture2Adapter = new Culture2Adapter(mCultureData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(culture2Adapter);
        // Entries whose client URL is empty are ignored; others open WebViewActivity with the URL,
        // a share flag, the entry id as text and type "world_list".
        culture2Adapter.setOnItemClickListener((view, position) -> {
                if(mCultureData.get(position).getClient_url().equals("")){

                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", mCultureData.get(position).getClient_url());
                    bundle.putBoolean("share", true);
                    bundle.putString("id", mCultureData.get(position).getId()+"");
                    bundle.putString("type", "world_list");
                    startActivity(bundle, WebViewActivity.class);
                }

        });
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;

                if(id.equals("")){
                    getHomeData();
                }else {
                    getData(page);
                }
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up calls getData whatever the id is; with an empty id getData adds nothing,
                // so it only ends the refresh and redraws.
                page++;

                getData(page);
            }
        });
        // The initial load takes the same id-based branch as pull-down.
        if(id.equals("")){
            getHomeData();
        }else {
            getData(page);
        }
    }


    /**
     * Signs sdk_token, time and category_id "0", then passes the token, hash, category and
     * timestamp to OkhttpUtils.dataHome from a new thread. With the keys sorted ascending, the
     * signed text is "category_id=0&sdk_token=<token>&time=<ms>" followed by the salt.
     */
    private void getHomeData() {
        long time = System.currentTimeMillis();
        String current = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", current);
        map.put("category_id", "0");
        // 参数按键排序拼接后加盐做MD5签名
        Map<String, String> map1 = Util.sortByKeyAsc(map);
        String sign = "";
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            sign = sign + entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the trailing "&"; the map holds three entries, so sign is never empty here.
        String substring = sign.substring(0, sign.length() - 1);
        sign = substring + "YOUR_SIGN_SALT";
        String md5Decode32 = Util.md5Decode32(sign);
        // An effectively final copy, which the lambda needs for capture.
        String finalCurrent = current;
        new Thread(() -> {
            OkhttpUtils.dataHome(Http.sessionId, md5Decode32, "0", finalCurrent, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The callback runs off the main thread, so UI work is posted only while the
                    // activity is alive and the fragment added; otherwise the result is dropped.
                    Activity activity = getActivity();
                    if (!isDestroy(activity) && isAdded()) {
                        activity.runOnUiThread(() -> stopLoading());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    final String body;
                    try {
                        // Reading the body can throw; that case goes through onFailure so the
                        // refresh indicator still stops.
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    boolean f = !isDestroy(getActivity());
                    if (f && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared before parsing, so a JSON error leaves it
                                // empty and stopLoading then shows the empty state.
                                mCultureData.clear();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Each element of data.open_online is turned back into text
                                    // and converted to a CultureDto.
                                    for (int j = 0; j < data.getJSONArray("open_online").length(); j++) {
                                        mCultureData.add(JsonUtil.fromJson(data.getJSONArray("open_online").get(j).toString(), CultureDto.class));
                                    }
                                    // Chains into the paged request; with an empty id getData
                                    // neither clears nor adds, so it only stops the refresh and
                                    // shows these home items.
                                    getData(page);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    stopLoading();
                                }
                            }
                        });
                    }

                }
            });
        }).start();
    }
    /**
     * True for a null, finishing or destroyed activity; isDestroyed only exists from
     * JELLY_BEAN_MR1, so the version check guards the call.
     */
    protected boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Ends any refresh, redraws the list and shows the empty state when there are no items.
     */
    private void stopLoading() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        culture2Adapter.notifyDataSetChanged();
        llKongbai.setVisibility(mCultureData.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_culture;
    }

    /**
     * Loads one page of entries for this category through open2Class with type "1", the page, the
     * session token and id. It is public so the host activity can reload page 1 when a tab is
     * selected. The parameter shadows the field, and the callbacks use the parameter.
     */
    public void getData( int page) {

        long time = System.currentTimeMillis();
        String current = time + "";

        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", current);
        map.put("type","1");
        map.put("page",page+"");
        map.put("second_id",id);
        Map<String, String> map1 = Util.sortByKeyAsc(map);
        String sign = "";
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            sign = sign + entry.getKey() + "=" + entry.getValue() + "&";
        }
        String substring = sign.substring(0, sign.length() - 1);
        sign = substring + "YOUR_SIGN_SALT";
        String md5Decode32 = Util.md5Decode32(sign);

        Api.HOMEAPI.open2Class("1",page+"",Http.sessionId,id).enqueue(new CallBack<List<CultureDto>>() {
            @Override
            public void success(List<CultureDto> cultureDtos) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list and later pages append. Pull-down gives page 1, so the
                // list is cleared and refilled; pull-up to page 2 appends.
                if (page == 1&&!id.equals("")) {
                    mCultureData.clear();
                }

                if(!id.equals("")){
                    mCultureData.addAll(cultureDtos);
                }
                culture2Adapter.notifyDataSetChanged();
                if (mCultureData.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(String code, String msg) {
                // Rolls back only if the failed page is above 1 and is still the current one. A
                // failed page 3 sets the field back to 2, so the next pull-up asks for 3 again; if
                // a pull-down has already reset it to 1, it is left alone.
                if (page > 1 && PubilicFragment.this.page == page) {
                    PubilicFragment.this.page = page - 1;
                }
                stopLoading();
            }
        });
    }

}
