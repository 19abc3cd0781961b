/*
 * Shows the same kind of paged meeting-guest list as the mother tab, but requests sortType 2 and
 * passes sortType 2 to MotherDetailActivity on tap. init builds the adapter over the shared list,
 * sets pull-down to reload page 1 and pull-up to fetch the next page, and starts the first load.
 * getData's callback clears the list only for a page-1 response, appends later pages, and shows
 * the empty view when nothing is listed. A failure hides the loading and refresh indicators.
 */
package com.example.teduparent.Ui.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.MeetingGuestsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.MeetingGuestsAdapter;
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

public class CultureParentFragment extends BaseFragment {
    private String TAG="CultureParentFragment";
    /**
     * Page counter shared by the refresh listener and the failure callback; it starts at 1 in
     * init.
     */
    private int page;
    private MeetingGuestsAdapter meetingGuestsAdapter;
    /**
     * Read by the adapter and the click handler, and changed in place by getData's success
     * callback.
     */
    private List<MeetingGuestsDto>meetingGuestsDtos=new ArrayList<>();
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @Override
    protected void init(Bundle savedInstanceState) {
        page=1;
        meetingGuestsAdapter=new MeetingGuestsAdapter(meetingGuestsDtos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(meetingGuestsAdapter);
        meetingGuestsAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle=new Bundle();
            bundle.putInt("index",position);
            // Parsing the string id to int throws NumberFormatException if the id is not numeric.
            bundle.putInt("id",Integer.parseInt(meetingGuestsDtos.get(position).getId()));
            bundle.putInt("sortType",2);
            startActivity(bundle,MotherDetailActivity.class);
        });
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Reset here too, so a following pull-up continues from page 2.
                page = 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh() {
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
     * The callbacks use this captured parameter, not the field, so a slow response still knows
     * whether it was for page 1.
     */
    private void getData(int page) {
        String time="" + System.currentTimeMillis();
        Map<String, String> map = new HashMap();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("type", "list");
        map.put("page",""+page);
        map.put("sortType","2");
        String data = "";
        for (Map.Entry<String, String> entry : Util.sortByKeyAsc(map).entrySet()) {
            data += entry.getKey() + "=" + entry.getValue() + "&";
        }
        Util.md5Decode32(data.substring(0, data.length() - 1) + "SDF2G1HRT2YU36N9M");
        showLoading();
        Api.HOMEAPI.meetingGuests("list", ""+page, Http.sessionId,"2")
                .enqueue(new CallBack<List<MeetingGuestsDto>>() {
                    @Override
                    public void success(List<MeetingGuestsDto> data) {
                        dismissLoading();
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        if (page==1){
                            meetingGuestsDtos.clear();
                        }
                        meetingGuestsDtos.addAll(data);
                        meetingGuestsAdapter.notifyDataSetChanged();
                        // The empty view follows the total list size. It shows after an empty
                        // first page, and an empty later page leaves it hidden while earlier items
                        // remain.
                        if (meetingGuestsDtos.size()==0){
                            llKongbai.setVisibility(View.VISIBLE);
                        }else {
                            llKongbai.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        LogUtil.e(TAG,msg.toString());
                        dismissLoading();
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // A failed later page is requested again on the next pull-up.
                        if (page > 1 && CultureParentFragment.this.page == page) {
                            // Reached only when the field still equals the failed page: a failed
                            // page 4 with the field at 4 leaves 3. A pull-down that set the field
                            // to 1 meanwhile is not undone.
                            CultureParentFragment.this.page--;
                        }
                    }
                });

    }
    @Override
    protected int getViewId() {
        return R.layout.activity_culture;
    }
}
