/*
 * Shows one paged list of items for the id and title passed in the launch bundle, ten items per
 * page, in a list shared with the adapter. init wires the adapter and the two-way refresh layout,
 * then getData builds a signed request for the current page. The callback replaces the list on
 * page 1 and appends on later pages. Tapping an item with a resource hands the whole list and the
 * tapped position to VideoActivity and broadcasts control command 14, while each resume broadcasts
 * command 13 on the same action.
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.ShowDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Course.Adapter.ShowAdapter;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    private String TAG = "ShowActivity";
    private ShowAdapter showAdapter;
    private String title;
    private String id;
    /**
     * Page number sent to the server, starting at 1; pull-up raises it before the request and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Backing list owned by this activity and handed to ShowAdapter by reference, so changes made
     * here show up after notifyDataSetChanged.
     */
    private List<ShowDto.ListBean> listBeans=new ArrayList<>();
    @Override
    protected int getViewId() {
        return R.layout.activity_show;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys fall back to an empty string, so id and title are never null here.
        title = bundle.getString("title", "");
        id = bundle.getString("id", "");
    }

    @Override
    protected void init(Bundle bundle) {
        setStatusBarColor("#ffffff");
        setTitle(title);
        page = 1;
        showAdapter = new ShowAdapter(listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(( v,  position) -> {
            // Items whose resource is an empty string have nothing to play, so the tap is ignored.
            if (listBeans.get(position).getResource().equals(""))
                return;
            Bundle bundle1 = new Bundle();
            bundle1.putInt("position", position);
            bundle1.putString("title", listBeans.get(position).getName());
            // The cast holds because listBeans is always the ArrayList created at its declaration.
            bundle1.putParcelableArrayList("mShowData", (ArrayList<ShowDto.ListBean>) listBeans);
            bundle1.putBoolean("share", false);
            startActivity(bundle1, VideoActivity.class);
            Intent intent = new Intent("MusicService.ACTTION_CONTROL");
            intent.putExtra("command", 14);
            sendBroadcast(intent);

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
        // The first load runs with page set to 1 above, so it replaces rather than appends.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The page size 10 and the page here must match the values passed to englishBookList
        // below, because the sign is computed over these map entries.
        map.put("pagesize", 10 + "");
        map.put("id", id);
        map.put("page",  page + "");
        // sign = md5 of the key-sorted query string followed by the key
        Map<String, String> map1 = Util.sortByKeyAsc(map);
        StringBuilder string7 = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : map1.entrySet()) {
            string7.append(stringStringEntry.getKey() + "=" + stringStringEntry.getValue() + "&");
        }

        String key = "YOUR_SIGN_KEY";
        // Drops the trailing ampersand; for id 5 on page 1 the sorted pairs join as
        // id=5&page=1&pagesize=10. The map always holds three entries, so the builder is never
        // empty here.
        String pass = string7.substring(0, string7.length() - 1);
        String all = pass + key;
        String md5 = Util.md5Decode32(all);
        showLoading();
        Api.COURSEAPI.englishBookList(id, page + "", 10 + "", md5).enqueue(new CallBack<ShowDto>() {
            @Override
            public void success(ShowDto dto) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 means a fresh load or a pull-down, so old rows are cleared before the new
                // ones are added.
                if (page == 1)
                    listBeans.clear();
                listBeans.addAll(dto.getList());
                showAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String e) {
                LogUtil.e(TAG, e.toString());
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Undoes the increment from a failed pull-up: if page 3 fails, page goes back to
                // 2, so the next pull-up asks for page 3 again. Page 1 is never lowered.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

}
