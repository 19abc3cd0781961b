/*
 * onGetBundle reads a bookId and an optional categoryId. init requests the book detail to fill the
 * title, name and cover. When a category is given, it also requests that category's books for a
 * three-column grid that excludes the current book. Tapping a grid item opens another BookActivity
 * and finishes this one.
 */
package com.example.teduparent.Ui.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BookDetailDto;
import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.Book2Adapter;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture book's page: its cover and name from book.detail, listening and recording, and the
 * other books of its category when categoryId is given.
 */
public class BookActivity extends BaseActivity {
    private String bookId = "";
    /**
     * An empty string means no related books. init returns before the grid is set up.
     */
    private String categoryId = "";
    /**
     * The adapter holds this same list. Rows are added to it in place and then
     * notifyDataSetChanged is called.
     */
    private final List<BookDto> books = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_book;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        bookId = bundle.getString("bookId", "");
        categoryId = bundle.getString("categoryId", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        findViewById(R.id.tv_listen).setOnClickListener(v -> open(false));
        findViewById(R.id.tv_record).setOnClickListener(v -> open(true));
        Api.HOMEAPI.getBookDetail(Http.sessionId, bookId).enqueue(new CallBack<BookDetailDto>() {
            @Override
            public void success(BookDetailDto data) {
                setTitle(data.getBook_name());
                ((TextView) findViewById(R.id.tv_name)).setText(data.getBook_name());
                // The cover comes from the first detail entry's img. An empty detail list leaves
                // the cover as it is.
                if (!data.getDetail().isEmpty()) {
                    GlideUtil.loadPicture(data.getDetail().get(0).getImg(), (ImageView) findViewById(R.id.iv_cover));
                }
            }

            @Override
            public void fail(String code, String message) {
                showToast(message);
            }
        });
        // Returning here leaves the RecyclerView with no adapter and tv_more in its layout state.
        if (categoryId.isEmpty()) {
            return;
        }
        Book2Adapter adapter = new Book2Adapter(books);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        // position indexes books, which is the same list the adapter shows.
        adapter.setOnItemClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("bookId", books.get(position).getBook_id());
            bundle.putString("categoryId", categoryId);
            startActivity(bundle, BookActivity.class);
            // Finishing stops related-book screens from stacking, so Back returns to the screen
            // before the first book.
            finish();
        });
        // Only this single request is made with the fixed "1" and "12" arguments, so the grid
        // never loads more.
        Api.HOMEAPI.getBookList(Http.sessionId, categoryId, "1", "12").enqueue(new CallBack<List<BookDto>>() {
            @Override
            public void success(List<BookDto> data) {
                for (BookDto b : data) {
                    // Skips the current book, so a reply with 12 books can show 11.
                    if (!bookId.equals(b.getBook_id())) books.add(b);
                }
                adapter.notifyDataSetChanged();
                // tv_more is shown only when at least one other book remains.
                findViewById(R.id.tv_more).setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void fail(String code, String message) {
            }
        });
    }

    /**
     * Only recording adds "record" = true. BookListenActivity gets the bookId alone.
     */
    private void open(boolean record) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        if (record) {
            bundle.putBoolean("record", true);
        }
        startActivity(bundle, record ? BookRecordActivity.class : BookListenActivity.class);
    }
}
