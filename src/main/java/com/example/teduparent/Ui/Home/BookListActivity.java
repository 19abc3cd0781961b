/*
 * Shows a grid of book categories above a paged grid of books, and reloads the books whenever the
 * category or page changes. init wires both adapters and the pull-to-refresh layout, then
 * getTitleData loads the categories. On success it selects the first category and calls getData,
 * so books are never requested before a category id exists. getData asks for twelve books of the
 * selected category on the current page, and its callbacks clear, append to or roll back the
 * shared bookDtos list and page counter. Tapping a book opens BookActivity unless the screen title
 * equals one fixed string.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.BookAdapter;
import com.example.teduparent.Ui.Home.Adapter.CategoryAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;


    /**
     * Screen title from the launching bundle, empty when absent; it also decides whether book taps
     * navigate.
     */
    private String title;
    private BookAdapter bookAdapter;
    private List<BookDto> bookDtos = new ArrayList<>();
    /**
     * One-based page of the book list: reset to 1 on a category change or pull-down, raised on
     * pull-up, and stepped back when a later page fails.
     */
    private int page = 1;
    private List<CategoryDto> categoryDtos = new ArrayList<>();
    /**
     * Id of the selected category, sent as the book list filter; it is set only after the
     * categories load.
     */
    private String categoryId_book;
    private CategoryAdapter categoryAdapter;


    @Override
    protected int getViewId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("title", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(title);
        setStatusBarColor("#ffffff");
        categoryAdapter = new CategoryAdapter(categoryDtos);
        rvTitle.setLayoutManager(new GridLayoutManager(this, 3));
        rvTitle.setAdapter(categoryAdapter);
        // Exactly one category stays selected because every flag is cleared before the tapped one
        // is set; the book list then restarts at page 1 for that category.
        categoryAdapter.setOnItemClickListener((itemView, position) -> {
            for (int i = 0; i < categoryDtos.size(); i++) {
                categoryDtos.get(i).setSeleted(false);
            }
            categoryDtos.get(position).setSeleted(true);
            categoryAdapter.notifyDataSetChanged();
            categoryId_book = categoryDtos.get(position).getId();
            page = 1;
            getData();
        });
        bookAdapter = new BookAdapter(bookDtos);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("categoryId", bookDtos.get(position).getCategory_id() + "");
            // For the fixed title the bundle is built but nothing is opened, so the tap has no
            // effect.
            if (!title.equals("MiKi姐姐讲故事")) {
                bundle1.putString("bookId", bookDtos.get(position).getBook_id() + "");
                startActivity(bundle1, BookActivity.class);
            }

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
                // Pull-up asks for the next page. Success appends it, while a failure steps page
                // back so the next pull asks for the same page again; for example, from page 2 a
                // pull asks for 3, and if that fails page returns to 2.
                page = page + 1;
                getData();
            }
        });
        getTitleData();
    }

    private void getTitleData() {
        Api.HOMEAPI.getBookTitle().enqueue(new CallBack<List<CategoryDto>>() {
            @Override
            public void fail(String code, String msg) {
                llKongbai.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(List<CategoryDto> categoryDto) {
                categoryDtos.clear();
                categoryDtos.addAll(categoryDto);
                // With no categories there is nothing to filter by, so the empty view is shown and
                // no book request is made.
                if (categoryDtos.isEmpty()) {
                    categoryAdapter.notifyDataSetChanged();
                    llKongbai.setVisibility(View.VISIBLE);
                    return;
                }
                categoryDtos.get(0).setSeleted(true);
                categoryAdapter.notifyDataSetChanged();
                categoryId_book = categoryDtos.get(0).getId();
                getData();
            }
        });
    }

    private void getData() {
        long time = System.currentTimeMillis();
        String signs = "";
        String s_time = time + "";

        //对字段进行加密获取 signs

        Map<String, String> map = new HashMap<>();
        // The session token, timestamp, page size 12, page and category are joined as key=value
        // pairs in the key order returned by Util.sortByKeyAsc. The pairs are separated by '&',
        // the trailing '&' is cut, a fixed suffix is appended, and the whole string is hashed with
        // Util.md5Decode32.
        map.put("sdk_token", Http.sessionId);
        map.put("time", s_time);
        map.put("perPage", 12 + "");
        map.put("page", page + "");
        map.put("levels_id", categoryId_book);
        //升序排序
        Map sortmap = Util.sortByKeyAsc(map);
        //组装待加密的串token、signs
        Iterator it = sortmap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String key_v = (String) entry.getValue();
            signs = signs + key + "=" + key_v + "&";
        }
        signs = signs.substring(0, signs.length() - 1) + "SIGN_KEY_PLACEHOLDER";
        signs = Util.md5Decode32(signs);
        //签名认证

        Api.HOMEAPI.getBookList(Http.sessionId, categoryId_book, page + "", 12 + "").enqueue(new CallBack<List<BookDto>>() {
            @Override
            public void fail(String code, String msg) {
                // The refresh spinner is stopped on both outcomes so a failed request does not
                // leave it spinning.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void success(List<BookDto> data) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // Page 1 replaces the list and later pages append to it; the empty view follows
                // the combined size, so it shows only while no books have been loaded at all.
                if (page == 1) {
                    bookDtos.clear();
                }
                bookDtos.addAll(data);
                bookAdapter.notifyDataSetChanged();
                if (bookDtos.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Sends control command 13 on this action string each time the screen resumes, including
        // the first start.
        Intent intent1 = new Intent("MusicService.ACTTION_CONTROL");
        intent1.putExtra("command", 13);
        sendBroadcast(intent1);
    }
}
