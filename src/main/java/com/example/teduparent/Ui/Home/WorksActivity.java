/*
 * Runs the works screen: a four-per-row grid of category tabs over two three-column grids, one for
 * theater items and one for books, of which only one is visible at a time. getTitleData fills the
 * tabs with a locally inserted theater entry at index 0 followed by the server categories, then
 * loads the first theater page. Selecting a tab, pulling down or pulling up checks whether index 0
 * is selected and calls getTheaterData or getData. Both requests share the page counter, the
 * refresh layout and the empty placeholder. Resuming this screen and opening a book each send a
 * broadcast on the music control action.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.Dto.TheaterDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.BookAdapter;
import com.example.teduparent.Ui.Home.Adapter.CategoryAdapter;
import com.example.teduparent.Ui.Home.Adapter.TheaterAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_hall)
    TextView ivHall;
    private String TAG = "WorksActivity";
    private BookAdapter bookAdapter;
    private List<BookDto> bookDtos = new ArrayList<>();

    /**
     * One-based page shared by both lists: tab selection and pull-down reset it to 1, pull-up
     * raises it before the request, and a failed request above page 1 lowers it again.
     */
    private int page = 1;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;

    private CategoryAdapter categoryAdapter;

    /**
     * Index 0 is the theater entry added in getTitleData, and its selected flag alone decides
     * which list each tap or refresh loads.
     */
    private List<CategoryDto> categoryDtos = new ArrayList<>();
    /**
     * Category id sent with getData; it changes only when a non-theater tab is tapped.
     */
    private String levels_id = "";
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    private TheaterAdapter theaterAdapter;
    @BindView(R.id.rv_theater)
    RecyclerView rvTheater;
    /**
     * Backs rvTheater: a page 1 response replaces the contents and later pages append.
     */
    private List<TheaterDto.ListBean> theaters = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_works;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");

        categoryAdapter = new CategoryAdapter(categoryDtos);
        rvTitle.setLayoutManager(new GridLayoutManager(this, 4));
        rvTitle.setAdapter(categoryAdapter);
        // Single selection: every flag is cleared before the tapped one is set, so the check on
        // index 0 below is true only when the theater tab was tapped. For example, tapping
        // position 2 stores categoryDtos[2]'s id in levels_id and fetches page 1 of works.
        categoryAdapter.setOnItemClickListener((view, position) -> {
            for (int i = 0; i < categoryDtos.size(); i++) {
                categoryDtos.get(i).setSeleted(false);
            }
            categoryDtos.get(position).setSeleted(true);
            categoryAdapter.notifyDataSetChanged();

            // The reset comes before either fetch so the success callback clears the old list
            // instead of appending to it.
            page = 1;
            if (categoryDtos.get(0).isSeleted()) {
                rv.setVisibility(View.GONE);
                rvTheater.setVisibility(View.VISIBLE);
                getTheaterData();
            } else {
                rv.setVisibility(View.VISIBLE);
                rvTheater.setVisibility(View.GONE);
                levels_id = categoryDtos.get(position).getId();
                getData();
            }
        });

        bookAdapter = new BookAdapter(bookDtos);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(bookAdapter);
        // Passes the book and category ids as strings plus works=true to the listen screen, then
        // sends command 14 on the music control action.
        bookAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("bookId", bookDtos.get(position).getBook_id() + "");
            bundle.putString("categoryId", bookDtos.get(position).getCategory_id() + "");
            bundle.putBoolean("works", true);
            startActivity(bundle, BookListen2Activity.class);

            Intent intent = new Intent("MusicService.ACTTION_CONTROL");
            intent.putExtra("command", 14);
            sendBroadcast(intent);
        });

        theaterAdapter = new TheaterAdapter(theaters);
        rvTheater.setLayoutManager(new GridLayoutManager(this, 3));
        rvTheater.setAdapter(theaterAdapter);
        // Dispatches on the id of the tapped item view; the numeric case is matched as given and
        // marks only the tapped theater as selected.
        theaterAdapter.setAccurateClickListener((data, position) -> {
            switch (data) {
                case R.id.item_dele://删除
                    dele(position);
                    break;
                case -32505342://选择
                    for (int i = 0; i < theaters.size(); i++) {
                        theaters.get(i).setSeleted(false);
                    }
                    theaters.get(position).setSeleted(true);
                    theaterAdapter.notifyDataSetChanged();
                    break;
                case R.id.item_cover:
                    // An item with more than one video shows a toast saying the video is still
                    // being merged and cannot be viewed yet, instead of opening the player.
                    if (theaters.get(position).getVideo().size() > 1) {
                        showToast("该视频正在合成中，暂不可查看");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("theaterDto", theaters.get(position));
                        startActivity(bundle, TheaterPlayActivity.class);
                    }
                    break;
            }
        });

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Categories are empty when the title request has failed or not yet returned, so
                // pull-down retries it, and that request loads theaters in turn. The spinner is
                // stopped first because no list request here will stop it.
                if (categoryDtos.isEmpty()) {
                    mRefreshLayout.setRefreshing(false);
                    getTitleData();
                    return;
                }
                page = 1;
                if (categoryDtos.get(0).isSeleted()) {
                    getTheaterData();
                } else {
                    getData();
                }
            }

            @Override
            public void onPullUpToRefresh() {
                // Without categories there is nothing to page, so pull-up only stops the spinner.
                if (categoryDtos.isEmpty()) {
                    mRefreshLayout.setRefreshing(false);
                    return;
                }
                page++;
                if (categoryDtos.get(0).isSeleted()) {
                    getTheaterData();
                } else {
                    getData();
                }
            }
        });

        getTitleData();
    }

    /**
     * Builds the same sorted key=value string as the list requests, joined with & with the
     * trailing & cut before hashing. For example, the keys id, sdk_token and time give
     * "id=...&sdk_token=...&time=...". It then asks the server to delete the theater at the tapped
     * position.
     */
    private void dele(int position) {

        String time = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("id", theaters.get(position).getId() + "");

        Map<String, String> sortMap = Util.sortByKeyAsc(map);
        String signA = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            signA += entry.getKey() + "=" + entry.getValue() + "&";
        }

        // signature is computed but not sent with the request
        Util.md5Decode32(signA.substring(0, signA.length() - 1) + "SIGN_SECRET_PLACEHOLDER");

        Api.HOMEAPI.deleteTheatre(Http.sessionId, theaters.get(position).getId() + "")
                .enqueue(new CallBack<List<EmptyDto>>() {
                    @Override
                    public void success(List<EmptyDto> res) {
                        showToast("删除成功");
                        // Removes the element currently at the captured position, then redraws the
                        // grid.
                        theaters.remove(theaters.get(position));
                        theaterAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(String code, String msg) {

                    }
                });
    }


    /**
     * Loads the tab titles. The list starts with a local entry that has an empty id, the title
     * "课后小剧场" (after-class theater) and selected set to true, which is why the theater list is
     * fetched next. On failure the list stays empty, so the next pull-down retries.
     */
    private void getTitleData() {
        Api.HOMEAPI.getBookTitle().enqueue(new CallBack<List<CategoryDto>>() {
            @Override
            public void success(List<CategoryDto> res) {
                categoryDtos.clear();
                categoryDtos.add(new CategoryDto("", "课后小剧场", true));
                categoryDtos.addAll(res);
                categoryAdapter.notifyDataSetChanged();

                getTheaterData();
            }

            @Override
            public void fail(String code, String msg) {

            }
        });


    }

    /**
     * Requests theater page `page` with 15 items per page. The signature string is built as in
     * dele, with the keys page, pagesize, sdk_token and time.
     */
    private void getTheaterData() {
        String time = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("pagesize", "15");
        map.put("page", page + "");

        Map<String, String> sortMap = Util.sortByKeyAsc(map);
        String signA = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            signA += entry.getKey() + "=" + entry.getValue() + "&";
        }

        Util.md5Decode32(signA.substring(0, signA.length() - 1) + "SIGN_SECRET_PLACEHOLDER");

        Api.HOMEAPI.getTheater(Http.sessionId, page + "", "15")
                .enqueue(new CallBack<TheaterDto>() {
                    @Override
                    public void success(TheaterDto res) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Only page 1 clears the list, so pull-up responses accumulate.
                        if (page == 1) {
                            theaters.clear();
                        }
                        theaters.addAll(res.getList());
                        theaterAdapter.notifyDataSetChanged();

                        // The placeholder reflects the whole accumulated list, not just this
                        // response.
                        if (theaters.size() == 0) {
                            llKongbai.setVisibility(View.VISIBLE);
                        } else llKongbai.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Undoes the pull-up increment so the next pull-up asks for the same page
                        // again.
                        if (page > 1) {
                            page--;
                        }
                        showToast(msg);
                    }
                });
    }

    /**
     * Requests works page `page` for levels_id, with 12 items per page. Paging, spinner and
     * placeholder handling mirror getTheaterData, but the target is bookDtos.
     */
    private void getData() {

        String time = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("perPage", "12");
        map.put("page", page + "");
        map.put("levels_id", levels_id);

        Map<String, String> sortMap = Util.sortByKeyAsc(map);
        String signA = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            signA += entry.getKey() + "=" + entry.getValue() + "&";
        }

        Util.md5Decode32(signA.substring(0, signA.length() - 1) + "SIGN_SECRET_PLACEHOLDER");

        Api.HOMEAPI.getWorksList(Http.sessionId, page + "", "12", levels_id)
                .enqueue(new CallBack<List<BookDto>>() {
                    @Override
                    public void success(List<BookDto> res) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        if (page == 1) {
                            bookDtos.clear();
                        }
                        bookDtos.addAll(res);
                        bookAdapter.notifyDataSetChanged();

                        // llKongbai is shared with the theater list, so its visibility follows
                        // whichever list loaded last.
                        if (bookDtos.size() == 0) {
                            llKongbai.setVisibility(View.VISIBLE);
                        } else llKongbai.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        if (page > 1) {
                            page--;
                        }
                        showToast(msg);
                    }
                });
    }

    /**
     * Sends command 13 on the music control action each time this screen returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * The layout supplies its own back and title views (iv_back2, tv_title2).
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }


    /**
     * Back closes this screen, and the hall button opens StudyDataActivity with no bundle.
     */
    @OnClick({R.id.iv_back2, R.id.iv_hall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_hall:
                startActivity(null, StudyDataActivity.class);
                break;
        }
    }
}
