/*
 * Shows a library screen with an auto-playing banner, a three-column grid of book categories, a
 * paged three-column grid of books for the selected category, and shortcut rows that open other
 * list screens. init wires the adapters and refresh listener, then starts the category and banner
 * requests. The category response selects the first entry and starts the first book load. The
 * fields page and categoryId are the shared state: a category click or pull-down resets page to 1
 * and pull-up advances it. getData reads both fields when it builds a request, and again when the
 * response arrives so it can drop results that are out of date.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BannerDto;
import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.BookAdapter;
import com.example.teduparent.Ui.Home.Adapter.CategoryAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the banner's delegate in init, so taps on banner slides arrive at
 * onBannerItemClick.
 */
public class StudyDataActivity extends BaseActivity implements BGABanner.Delegate<ImageView, BannerDto.ListBean> {
    private String TAG = "StudyDataActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.ll_read)
    LinearLayout llRead;
    @BindView(R.id.ll_radio)
    LinearLayout llRadio;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    /**
     * Backs bookAdapter and is changed in place (clear, addAll), so notifyDataSetChanged is enough
     * to refresh the grid.
     */
    private List<BookDto> bookDtos = new ArrayList<>();
    /**
     * One-based number of the most recently requested book page, with 12 books per page as sent by
     * getData.
     */
    private int page = 1;
    private BookAdapter bookAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView textView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    /**
     * Passed as the category argument of getBookList; it stays "0" until the category list arrives
     * or the user picks a category.
     */
    private String categoryId = "0";
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    private CategoryAdapter categoryAdapter;
    /**
     * The same list instance that categoryAdapter displays, so it must be refilled in place rather
     * than reassigned.
     */
    private List<CategoryDto> categoryDtos = new ArrayList<>();
    /**
     * Empty-state view, made visible when either the category list or the book list comes back
     * empty.
     */
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    @Override
    protected int getViewId() {

        return R.layout.activity_study_data;

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTitle("智慧图书馆");
        setRightText("宝贝作品");
        textView.setTextColor(Color.parseColor("#6279FE"));
        setStatusBarColor("#ffffff");


        mBanner.setAdapter(new BGABanner.Adapter<ImageView, BannerDto.ListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerDto.ListBean model, int position) {
                GlideUtil.loadPicture(model.getImg(), itemView);
            }
        });

        mBanner.setDelegate(this);
        // Slides advance every 8000 ms.
        mBanner.setAutoPlayInterval(8000);//设置轮播图切换时间

        categoryAdapter = new CategoryAdapter(categoryDtos);
        rvTitle.setLayoutManager(new GridLayoutManager(this, 3));
        rvTitle.setAdapter(categoryAdapter);
        // Keeps exactly one category marked selected, then restarts paging at page 1 so the new
        // category's first page replaces the old books instead of being appended.
        categoryAdapter.setOnItemClickListener((v, position) -> {
                for (int i = 0; i < categoryDtos.size(); i++) {
                    categoryDtos.get(i).setSeleted(false);

                }

                categoryDtos.get(position).setSeleted(true);
                categoryAdapter.notifyDataSetChanged();
                page = 1;
                categoryId = categoryDtos.get(position).getId();
                getData();

        });
        bookAdapter = new BookAdapter(bookDtos);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(bookAdapter);
        // Book and category ids are turned into strings by concatenating "", because BookActivity
        // reads them from the bundle as strings.
        bookAdapter.setOnItemClickListener((v, position) -> {
                Bundle bundle = new Bundle();
                bundle.putString("bookId", bookDtos.get(position).getBook_id() + "");
                bundle.putString("categoryId", bookDtos.get(position).getCategory_id() + "");
                startActivity(bundle, BookActivity.class);
        });
        // BOTH turns on pull-down (reload from page 1) and pull-up (load the next page).
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh() {
                // The page is advanced before the request is sent; if that request fails,
                // getData's fail handler steps it back.
                page++;
                getData();
            }
        });
        // Books are not requested here, because getTitleData starts the first book load only after
        // it knows which category to select.
        getTitleData();
        getBannerData();

    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    private void getBannerData() {

        Api.AUTHAPI.getBannerList("7")
                .enqueue(new CallBack<BannerDto>() {
                    @Override
                    public void success(BannerDto bannerDto) {
                        // Replaces all banner slides with the response list, inflating each slide
                        // from item_carousel; fillBannerItem then loads each image.
                        mBanner.setData(R.layout.item_carousel, bannerDto.getList(), null);
                    }

                    @Override
                    public void fail(String code, String message) {
                    dismissLoading();
                    }
                });
    }

    private void getTitleData() {

        Api.HOMEAPI.getBookTitle()
                .enqueue(new CallBack<List<CategoryDto>>() {
                    @Override
                    public void success(List<CategoryDto> categoryDtos1) {
                        // Clears and refills in place so categoryAdapter keeps pointing at
                        // categoryDtos.
                        categoryDtos.clear();
                        categoryDtos.addAll(categoryDtos1);
                        // With no categories, nothing is selected and no book request is made;
                        // only the empty view is shown.
                        if (categoryDtos.isEmpty()) {
                            categoryAdapter.notifyDataSetChanged();
                            llKongbai.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The first category is selected by default and its id drives the first
                        // book load.
                        categoryDtos.get(0).setSeleted(true);
                        categoryAdapter.notifyDataSetChanged();
                        categoryId = categoryDtos.get(0).getId();
                        getData();
                    }

                    @Override
                    public void fail(String code, String message) {
                    }
                });
    }

    /**
     * Requests page `page` of 12 books for categoryId and merges the result into bookDtos: page 1
     * replaces the list and later pages are appended.
     */
    private void getData() {
        String timeTamp = null;

        timeTamp = System.currentTimeMillis() + "";
        Map<String, String> param = new HashMap<>();
        param.put("sdk_token", Http.sessionId);
        param.put("time", timeTamp);
        param.put("levels_id", categoryId);
        param.put("perPage", "12");
        param.put("page", page + "");
        param = Util.sortByKeyAsc(param);
        String str0 = "";
        for (Map.Entry<String, String> entries : param.entrySet()) {
            str0 = str0 + entries.getKey() + "=" + entries.getValue() + "&";
        }
        // The signature is computed but not sent with the request
        str0 = str0.substring(0, str0.length() - 1) + "SIGN_KEY_PLACEHOLDER";
        Util.md5Decode32(str0);
        // Snapshots of the request's page and category, compared with the live fields when the
        // response arrives.
        final int requestPage = page;
        final String requestCategoryId = categoryId;
        Api.HOMEAPI.getBookList(Http.sessionId, categoryId, page + "", "12")

                .enqueue(new CallBack<List<BookDto>>() {
                    @Override
                    public void success(List<BookDto> bookDtos1) {
                        // Drops a response that no longer matches the current state. For example,
                        // if page 2 was requested but the user then picked another category (page
                        // back to 1), the page-2 books are not mixed into the new category's list.
                        if (requestPage != page || !requestCategoryId.equals(categoryId)) {
                            return;
                        }

                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Page 1 replaces the list; later pages append. For example, page 1 gives
                        // 12 books and page 2 adds up to 12 more, for 24.
                        if (requestPage == 1) {
                            bookDtos.clear();
                        }

                        bookDtos.addAll(bookDtos1);
                        bookAdapter.notifyDataSetChanged();
                        // The empty view depends on the whole accumulated list, so a later page
                        // that returns nothing still shows the earlier books.
                        if (bookDtos.size() == 0) {
                            llKongbai.setVisibility(View.VISIBLE);
                        } else {
                            llKongbai.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Rolls back the pull-up increment only when the failed request is still
                        // the current one. For example, if page 3 fails, page returns to 2 and the
                        // next pull-up asks for page 3 again. A failed page 1 is never
                        // decremented.
                        if (requestPage > 1 && requestPage == page && requestCategoryId.equals(categoryId)) {
                            page--;
                        }
                        showToast(message);
                    }
                });
    }

    /**
     * Routes the three shortcut rows and the right-hand title text to their screens; each list
     * screen receives its title and a type or category key in the bundle.
     */
    @OnClick({R.id.ll_read, R.id.ll_radio, R.id.ll_works, R.id.tv_right})
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.ll_read:
                bundle.putString("categoryId_book","0");
                bundle.putString("title","绘本阅读");
                startActivity(bundle, BookListActivity.class);
                break;
            case R.id.ll_radio:
                bundle.putString("type", "2");
                bundle.putString("title", "森宝电台");
                startActivity(bundle, MusicListActivity.class);
                break;
            case R.id.ll_works:
                bundle.putString("type", "1");
                bundle.putString("title", "MiKi姐姐讲故事");
                startActivity(bundle, MusicListActivity.class);
                break;
            case R.id.tv_right:
                // WorksActivity is opened with no extras.
                startActivity(null, WorksActivity.class);
                break;
        }

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerDto.ListBean model, int position) {


    }

    /**
     * Each time this screen comes to the front, it sends a broadcast on the
     * MusicService.ACTTION_CONTROL action with command 13.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
