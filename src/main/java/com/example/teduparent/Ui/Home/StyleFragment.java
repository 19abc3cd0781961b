/*
 * Shows one column's items in a two-column staggered grid, with pull-down refresh and pull-up
 * paging. getInstances stores the column id in the fragment arguments, and init reads it back.
 * init then sets up the grid, adapter, click handler and refresh listener, and loads page 1. Each
 * getData callback either replaces or extends the shared list, fills each item's width and height
 * from its image URL, and shows or hides the empty view. The page field is shared by the refresh
 * listener and the callbacks, and the callbacks roll it back when a request fails.
 */
package com.example.teduparent.Ui.Home;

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
import com.example.teduparent.Ui.Home.Adapter.Style2Adapter;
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

public class StyleFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Column id sent as column_id; it stays empty when the fragment has no arguments.
     */
    private String id = "";
    /**
     * Page number last requested; 1 means the response replaces the list instead of extending it.
     */
    private int page;
    private Style2Adapter style2Adapter;
    /**
     * Backing list shared with the adapter and passed whole to VideoActivity on click; callbacks
     * change it in place and then notify the adapter built over it.
     */
    private List<HomeDto.GoDearBean> mStyleData = new ArrayList<>();


    /**
     * Saves the column id in the arguments, so init can read it back even after the system
     * recreates the fragment.
     */
    public static StyleFragment getInstances(String id) {
        StyleFragment styleFragment = new StyleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        styleFragment.setArguments(bundle);
        return styleFragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_style;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments, id keeps its empty default.
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        page = 1;

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not move items between columns after
        // scrolling, so cells stay where they were first placed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        style2Adapter = new Style2Adapter(mStyleData);


        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the two casts above, this switches off change animations, so the refresh
        // after each page redraws cells without a fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(style2Adapter);
        // A tap opens VideoActivity with the tapped position, the full loaded list and share set
        // to true; the cast holds because mStyleData is created as an ArrayList, and its items
        // must be Parcelable to go into the bundle.
        style2Adapter.setOnItemClickListener((view, position) -> {

            Bundle data = new Bundle();
            data.putInt("position", position);
            data.putParcelableArrayList("mStyleData", (ArrayList<? extends Parcelable>) mStyleData);
            data.putBoolean("share", true);
            startActivity(data, VideoActivity.class);
        });


        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        //设置监听
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting to 1 makes the success callback clear the list before adding the
                // results.
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                // The page is advanced before the request, and fail() steps it back.
                page++;
                getData(page);
            }
        });
        getData(page);
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    /**
     * Loads one page of the column; the page parameter is final so the callbacks compare the page
     * actually requested, even if the field has moved since.
     */
    public void getData(final int page) {
        String time = System.currentTimeMillis() + "";
        Map<String, String> dataMao = new HashMap<>();
        dataMao.put("sdk_token", Http.sessionId);
        dataMao.put("time", time);
        dataMao.put("type", "2");
        dataMao.put("column_id", id);
        dataMao.put("page", page + "");
        // Joins key=value pairs with '&' in the order sortByKeyAsc returns, drops the trailing
        // '&', appends a fixed suffix and hashes the result; with alphabetical keys, page 2 of
        // column 5 reads column_id=5&page=2&sdk_token=…&time=…&type=2.
        String md5data = "";
        Map<String, String> result = Util.sortByKeyAsc(dataMao);
        for (Map.Entry<String, String> entry : result.entrySet()) {
            md5data += entry.getKey() + "=" + entry.getValue() + "&";
        }
        String dataMd5 = md5data.substring(0, md5data.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        Util.md5Decode32(dataMd5);
        showLoading();
        // The request sends type 2, the page, the session id and the column id.
        Api.HOMEAPI.teacher2Show("2", page + "", Http.sessionId, id).enqueue(new CallBack<List<HomeDto.GoDearBean>>() {
            @Override
            public void success(List<HomeDto.GoDearBean> result) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    mStyleData.clear();
                }
                mStyleData.addAll(result);
                //给返回的两个属性赋值
                for (int i = 0; i < mStyleData.size(); i++) {
                    // Every item, old and new, is parsed again; an image URL ending in
                    // size=300x400 gives width 300 and height 400, and the text after the 'x' must
                    // be digits only or parseInt throws.
                    if (mStyleData.get(i).getImg().contains("size=")) {
                        mStyleData.get(i).setWidth(Integer.parseInt(mStyleData.get(i).getImg().split("size=")[1].split("x")[0]));
                        mStyleData.get(i).setHight(Integer.parseInt(mStyleData.get(i).getImg().split("size=")[1].split("x")[1]));
                    }
                }
                style2Adapter.notifyDataSetChanged();
                // The empty placeholder shows only when nothing at all has been loaded.
                if (mStyleData.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String msg_code, String msg) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // A failed next page moves the field back, so a pull-up from 2 to 3 that fails
                // leaves page at 2; a failed page 1 leaves it at 1.
                if (page > 1) {
                    StyleFragment.this.page = page - 1;
                }
            }
        });


    }

}
