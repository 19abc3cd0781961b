/*
 * Shows a three-column grid of music items for the type passed in the launch bundle, filtered by a
 * category picked from a second three-column grid above it. Startup fetches the categories first,
 * selects the first one and only then loads page 1 of music, so the category id is set before the
 * first music request. Category taps, pull-down and pull-up all reset or advance the shared page
 * counter and call the same loader. The loader replaces or appends to the list depending on the
 * page the request was made for. Tapping a music item opens the player with the whole loaded list
 * and the tapped index.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.CategoryAdapter;
import com.example.teduparent.Ui.Home.Adapter.MusicAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicListActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;
    private MusicAdapter musicAdapter;
    /**
     * Music items shown in the grid; the adapter holds this same list, so it is changed in place
     * and then redrawn with a notify call rather than replaced.
     */
    private List<MusicDto> bookDtos = new ArrayList<>();

    /**
     * Next page to request, 1-based; each request asks for 12 items per page.
     */
    private int page = 1;
    private String type;
    private String title;
    private CategoryAdapter categoryAdapter;
    private List<CategoryDto> categoryDtos = new ArrayList<>();
    /**
     * Id of the selected category, sent with every music request; it stays empty until the
     * category list arrives with at least one entry.
     */
    private String levels_id = "";



    @Override
    protected void onGetBundle(Bundle bundle) {
        // Both values fall back to an empty string when the launch bundle lacks them, so later
        // uses never get null from here.
        type = bundle.getString("type", "");
        title = bundle.getString("title", "");
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle(title);
        setStatusBarColor("#ffffff");


        categoryAdapter = new CategoryAdapter(categoryDtos);
        rvTitle.setLayoutManager(new GridLayoutManager(this, 3));
        rvTitle.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((view, position) -> {

            // Only one category is marked selected at a time: every flag is cleared before the
            // tapped one is set, and the whole grid is redrawn to show it.
            for (int i = 0; i < categoryDtos.size(); i++) {
                categoryDtos.get(i).setSeleted(false);
            }
            categoryDtos.get(position).setSeleted(true);
            categoryAdapter.notifyDataSetChanged();
            levels_id = categoryDtos.get(position).getId();

            // A new category starts from page 1, so its first response replaces the previous
            // category's items instead of being appended to them.
            page = 1;
            getData();
        });

        musicAdapter = new MusicAdapter(bookDtos);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle1 = new Bundle();
            //相同类型下播放的index
            bundle1.putString("type", type);
            bundle1.putInt("index", position);
            // The player gets the full loaded list plus the tapped position, so it can move
            // through the other items of the same type; with 24 items loaded, tapping the fifth
            // sends index 4 and all 24 items.
            bundle1.putSerializable("data", (Serializable) bookDtos);
            bundle1.putString("levels_id", levels_id);
            startActivity(bundle1, MusicActivity.class);
        });
        // Pull-down reloads from page 1; pull-up asks for the page after the last one requested.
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

        // Music is not requested here; it is loaded from the category callback once a category id
        // is known, and if that call fails nothing loads until the user pulls to refresh.
        getTitleData();

    }

    private void getTitleData() {
        Api.HOMEAPI.getBookTitle().enqueue(new CallBack<List<CategoryDto>>() {
            @Override
            public void success(List<CategoryDto> result) {
                categoryDtos.clear();
                categoryDtos.addAll(result);
                // The first category is selected only when the server returned at least one.
                if (!categoryDtos.isEmpty()) {
                    categoryDtos.get(0).setSeleted(true);
                    levels_id = categoryDtos.get(0).getId();
                }
                categoryAdapter.notifyDataSetChanged();

                getData();
            }

            @Override
            public void fail(String code, String message) {

            }
        });
    }

    private void getData() {
        String tims = System.currentTimeMillis() + "";
        Map<String, String> map2 = new HashMap<>();
        map2.put("sdk_token", Http.sessionId);
        map2.put("time", tims);
        map2.put("perPage", "12");
        map2.put("page", page + "");
        map2.put("type", type);
        map2.put("levels_id", levels_id);
        Map<String, String> map3 = Util.sortByKeyAsc(map2);
        String str = "";
        for (Map.Entry<String, String> pg2 : map3.entrySet()) {
            str = str + pg2.getKey() + "=" + pg2.getValue() + "&";
        }
        str = str.substring(0, str.length() - 1);
        str = str + "YOUR_SIGN_SECRET";
        str = Util.md5Decode32(str);
        // Page and category are captured when the request is made, so the callbacks can tell
        // whether the user has since switched category or moved to another page.
        final int reqPage = page;
        final String reqLevels = levels_id;
        Api.HOMEAPI.getMusicList(Http.sessionId, type, page + "", "12", levels_id).enqueue(new CallBack<List<MusicDto>>() {
            @Override
            public void success(List<MusicDto> result) {
                // A reply for a category that is no longer selected is dropped, so a slow response
                // cannot mix items from two categories into one list.
                if (!TextUtils.equals(reqLevels, levels_id)) {
                    return;
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 replaces the list and later pages are appended; for example, page 2 adds
                // up to 12 items after the first 12.
                if (reqPage == 1) {
                    bookDtos.clear();
                }
                bookDtos.addAll(result);
                musicAdapter.notifyDataSetChanged();
                // The empty-state view appears only when no items at all are loaded, not when a
                // later page comes back empty.
                if (bookDtos.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String message) {
                // The shown list is left as it was.
                if (reqPage > 1 && reqPage == page && TextUtils.equals(reqLevels, levels_id)) {
                    page--;
                }
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                LogUtil.e("POST:" + message.toString());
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
        return R.layout.activity_music_list;
    }
}
