/*
 * Shows a paged list of course items for a category chosen from a wheel picker, using AiDto2 rows
 * and AiAdapter. Here getDataAi guards itself: with no categories loaded it resets page and loads
 * categories first, and that success calls back into getDataAi. Each tap needs a non-empty session
 * id. List results are applied inside runOnUiThread. Pull-down reloads page 1, pull-up asks for
 * the next page, and a failed fetch steps page back.
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.AiDto2;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Home.Adapter.AiAdapter;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class AiActivity2 extends BaseActivity {


    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.ll_lv)
    LinearLayout llLv;
    @BindView(R.id.rv)
    RecyclerView rvAi;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;


    private AiAdapter aiAdapter;

    private List<CategoryDto> categoryDtos = new ArrayList<>();

    private List<String> Bases = new ArrayList<>();

    private OptionsPickerView pvOptions;
    private int BaseIndex = 0;

    /**
     * Shared with the adapter by reference; each change is followed by notifyDataSetChanged.
     */
    private List<AiDto2> mAiData = new ArrayList<>();

    private String levels_id = "0";
    private int page = 1;

    @Override
    protected int getViewId() {
        return R.layout.activity_ai;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        setStatusBarColor("#ffffff");
        setTitle("AI互动课");

        page = 1;
        aiAdapter = new AiAdapter(mAiData);
        rvAi.setLayoutManager(new LinearLayoutManager(this));
        rvAi.setAdapter(aiAdapter);
        aiAdapter.setAccurateClickListener((type, position) -> {
            // Every item needs a session: with an empty session id the login screen opens instead.
            if (Http.sessionId.equals("")) {
                startActivity(null, LoginActivity.class);
            } else {
                if (mAiData.get(position).getUrl().equals("")) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("URL", mAiData.get(position).getUrl());
                startActivity(bundle1, CourseWebActivity.class);
                // Command 14 goes out on the music-control action after the course screen starts.
                sendBroadcast(14);
            }
        });

        // Loads categories; their success handler then fetches page 1 of the first one.
        getTitleData();

        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Calls getDataAi even with no categories, because its own guard falls back to
                // loading them.
                page = 1;
                getDataAi();
            }

            @Override
            public void onPullUpToRefresh() {
                page += 1;
                getDataAi();
            }
        });
    }

    private void getTitleData() {
        Api.HOMEAPI.getBookTitle("1").enqueue(new CallBack<List<CategoryDto>>() {
            @Override
            public void success(List<CategoryDto> response) {
                categoryDtos.clear();

                categoryDtos.addAll(response);
                tvLv.setText(categoryDtos.get(0).getTitle());

                Bases.clear();
                for (int i = 0; i < response.size(); i++) {
                    Bases.add(response.get(i).getTitle());
                }

                // The first category becomes the selection before the item fetch.
                levels_id = response.get(0).getId();
                getDataAi();
            }

            @Override
            public void fail(String code, String msg) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Unlike list failures, a category failure also shows the server message.
                showToast(msg);
            }
        });
    }

    private void getDataAi() {
        // Without categories there is no valid levels_id yet, so categories load first and their
        // success re-enters this method.
        if (categoryDtos.isEmpty()) {
            // Undoes any pull-up increment: pulling up with no categories moves page to 2, and
            // this puts it back to 1 before categories load.
            page = 1;
            getTitleData();
            return;
        }
        // This endpoint returns a bare list of rows, not a wrapper object.
        Api.HOMEAPI.getAiList2(levels_id, Http.sessionId, page + "", "10").enqueue(new CallBack<List<AiDto2>>() {
            @Override
            public void success(List<AiDto2> response) {
                // The list change and the adapter notification run together on the UI thread.
                AiActivity2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }

                        // Page 1 replaces the rows, later pages append to them.
                        if (page == 1) {
                            mAiData.clear();
                        }
                        mAiData.addAll(response);
                        aiAdapter.notifyDataSetChanged();
                    }
                });


            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // A failed page 3 returns page to 2, so the next pull-up asks for 3 again; page 1
                // is never lowered.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    @OnClick(R.id.ll_lv)
    public void onViewClicked() {
        // Confirming a row stores its index, switches category and label, and reloads from page 1.
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            BaseIndex = options1;
            levels_id = categoryDtos.get(options1).getId();
            tvLv.setText(categoryDtos.get(options1).getTitle());
            page = 1;
            getDataAi();

        }).setCancelColor(Color.parseColor("#6279FE")).setSubmitColor(Color.parseColor("#6279FE")).setTitleText("课程列表")
                .setDividerColor(Color.parseColor("#C3C3C3"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(20)
                .build();

        // Bases lists titles in the same order as categoryDtos, so options1 indexes both.
        pvOptions.setPicker(Bases);
        pvOptions.setSelectOptions(BaseIndex);//设置默认选中项
        pvOptions.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Command 13 goes out on the music-control action on every resume.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    /**
     * Wraps a command number in a music-control intent for the framework's sendBroadcast(Intent).
     */
    private void sendBroadcast(int game) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", game);
        sendBroadcast(intent);
    }
}
