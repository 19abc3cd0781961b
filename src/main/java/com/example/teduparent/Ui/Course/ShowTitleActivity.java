/*
 * Lists course entries in a two-column staggered grid and opens ShowActivity for the tapped one.
 * init sets up the grid and the adapter over a list shared by reference, then getData fetches the
 * entries. It replaces the list contents before notifying the adapter.
 */
package com.example.teduparent.Ui.Course;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Course.Adapter.BookEnglishTitleAdapter;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;

import java.util.ArrayList;
import java.util.List;

public class ShowTitleActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private BookEnglishTitleAdapter bookEnglishTitleAdapter;
    private List<CourseDto> courseDtos=new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_book_english;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("英文绘本表演");
        setStatusBarColor("#ffffff");
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not move items between columns to close gaps after
        // scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        bookEnglishTitleAdapter = new BookEnglishTitleAdapter( courseDtos);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off and given zero duration, so notifyDataSetChanged
        // redraws cells without a change animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setAdapter(bookEnglishTitleAdapter);
        bookEnglishTitleAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle1 = new Bundle();
            // ShowActivity reads these two keys in onGetBundle and uses the id in its signed
            // requests.
            bundle1.putString("id", courseDtos.get(position).getId());
            bundle1.putString("title", courseDtos.get(position).getTitle());
            startActivity(bundle1, ShowActivity.class);
        });
        getData();
    }

    public void getData() {
        showLoading();
        // The argument is a fixed value sent with every fetch; on failure only the loading
        // indicator is closed and the current list is kept.
        Api.AUTHAPI.teacherShowOption2("3").enqueue(new CallBack<List<CourseDto>>() {
            @Override
            public void success(List<CourseDto> dto) {
                dismissLoading();
                // Clearing before adding makes each successful fetch a full replacement instead of
                // an append.
                courseDtos.clear();
                courseDtos.addAll(dto);
                bookEnglishTitleAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String e) {
                dismissLoading();
            }
        });

    }

}
