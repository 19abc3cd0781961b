/*
 * Shows one column's items in a pull-to-refresh staggered grid and loads them page by page from
 * HOMEAPI.teacher3Show. init reads the column id that getInstances put in the arguments, picks one
 * or two grid columns, attaches Guide2Adapter to the shared mGuideData list and requests page 1.
 * Pull-down reloads page 1 and pull-up asks for the next page. Each success clears the list (page
 * 1) or appends to it, fills in image sizes and refreshes the adapter; a failure only steps the
 * page counter back. Tapping an item opens ImageActivity or VideoActivity with the whole list.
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
import com.example.teduparent.Ui.Home.Adapter.Guide2Adapter;
import com.example.teduparent.Ui.Mine.ImageActivity;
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

public class GuideFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;
    /**
     * 1-based number of the page last requested; pull-up builds the next request from it.
     */
    private int page;
    private StaggeredGridLayoutManager layoutManager;
    private Guide2Adapter guide2Adapter;
    /**
     * Sent as column_id. It stays empty when the fragment has no arguments, which selects the
     * two-column layout and VideoActivity.
     */
    private String id = "";

    /**
     * Stores the id in the arguments bundle so init can read it back, including when the system
     * recreates the fragment from its saved arguments.
     */
    public static GuideFragment getInstances(String id) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    /**
     * Handed to Guide2Adapter by reference. The callbacks change it in place and then notify the
     * adapter, so the shown code never replaces the instance.
     */
    private List<HomeDto.ParentBean> mGuideData = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_style;
    }

    @Override
    protected void firstInit(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }


        page = 1;
        // column "112" is shown as a single-column image list
        if (id.equals("112")) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        // GAP_HANDLING_NONE leaves items where they were laid out instead of moving them to close
        // gaps between uneven columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        guide2Adapter = new Guide2Adapter(mGuideData, id);


        // RecyclerView's default animator is a DefaultItemAnimator, which is also a
        // SimpleItemAnimator, so both casts reach the same object. With change animations off and
        // a zero change duration, notifyDataSetChanged redraws items without a fade.
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(guide2Adapter);

        // Passes the tapped position, the whole list and share=true. The list cast holds because
        // mGuideData is created as an ArrayList.
        guide2Adapter.setOnItemClickListener((view, position) -> {
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putParcelableArrayList("mGuideData", (ArrayList<? extends Parcelable>) mGuideData);
            args.putBoolean("share", true);
            if (id.equals("112")) {
                startActivity(args, ImageActivity.class);
            } else {
                startActivity(args, VideoActivity.class);
            }

        });
        // BOTH enables pull-down and pull-up. Each of them calls getData, which stores the page
        // itself.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                // Raised before the request is made; if the request fails, fail() lowers it again
                // so the same page is asked for next time.
                page++;
                getData(page);
            }
        });
        // First load, made after the adapter and listeners are set up so the result has a place to
        // go.
        getData(page);
    }

    /**
     * The parameter shadows the field, so the callback tests the page that was requested, not the
     * current field value. The field follows the requested page, so a reload of page 1 from the
     * activity makes the next pull-up ask for page 2.
     */
    public void getData(int page) {
        this.page = page;
        String s = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_token", Http.sessionId);
        params.put("time", s);
        params.put("type", "3");
        params.put("column_id", id);
        params.put("page", page + "");

        // signature over the sorted parameters
        String content = "";
        Map<String, String> param = Util.sortByKeyAsc(params);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            content += entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the trailing '&'. With the keys sorted, the string reads
        // column_id=…&page=1&sdk_token=…&time=…&type=3.
        content = content.substring(0, content.length() - 1);
        String sign = content + "SIGN_KEY_PLACEHOLDER";
        sign = Util.md5Decode32(sign);
        // Both callbacks call dismissLoading, so the loading state ends on success and on failure.
        showLoading();
        // The query carries type 3, the page as text, the session id and the column id.
        Api.HOMEAPI.teacher3Show("3", page + "", Http.sessionId, id).enqueue(new CallBack<List<HomeDto.ParentBean>>() {
            @Override
            public void success(List<HomeDto.ParentBean> parentBeans) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list, so a pull-down shows fresh data; later pages are
                // appended.
                if (page == 1) {
                    mGuideData.clear();
                }

                mGuideData.addAll(parentBeans);
                // image urls may carry their size as "size=WIDTHxHEIGHT"
                for (int i = 0; i < mGuideData.size(); i++) {
                    // For an img ending in size=640x480, the text after size= is 640x480, which
                    // gives width 640 and height 480. The loop walks the whole list, so items from
                    // earlier pages are parsed again.
                    if (mGuideData.get(i).getImg().contains("size=")) {
                        mGuideData.get(i).setWidth(Integer.parseInt(mGuideData.get(i).getImg().split("size=")[1].split("x")[0]));
                        mGuideData.get(i).setHight(Integer.parseInt(mGuideData.get(i).getImg().split("size=")[1].split("x")[1]));
                    }
                }
                guide2Adapter.notifyDataSetChanged();
                // The blank-state view is shown only when the list is empty after a success; a
                // failure leaves it as it was.
                if (mGuideData.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                // Hides the loading state, stops the indicator and steps back a failed later page;
                // the list keeps its current items.
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Steps back only if no newer request has changed the field since. Example: page 3
                // fails while the field is still 3, so the field returns to 2 and the next pull-up
                // asks for page 3 again.
                if (page > 1 && GuideFragment.this.page == page) {
                    GuideFragment.this.page--;
                }
            }
        });
    }
}
