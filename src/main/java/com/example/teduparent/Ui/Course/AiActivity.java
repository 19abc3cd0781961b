/*
 * Shows a paged list of course items for one category picked from a wheel picker, loading the
 * category list first and then pages of ten items for the chosen category. getTitleData fills
 * categoryDtos and Bases, selects the first category and calls getDataAi, which replaces or
 * appends to mAiData depending on page. Pull-down resets page to 1, pull-up advances it, and a
 * failed fetch steps it back. Taps open a web screen, and most of them need a logged-in session.
 * Music-control broadcasts go out on resume and when a course is launched.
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
import com.example.teduparent.Dto.AiDto;
import com.example.teduparent.Dto.CategoryDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Home.Adapter.Ai2Adapter;
import com.example.teduparent.Ui.WebViewActivity;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class AiActivity extends BaseActivity {


    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.ll_lv)
    LinearLayout llLv;
    @BindView(R.id.rv)
    RecyclerView rvAi;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;


    private Ai2Adapter ai2Adapter;

    /**
     * Categories in server order; Bases holds their titles at the same indexes, so a picker index
     * maps straight back into this list.
     */
    private List<CategoryDto> categoryDtos = new ArrayList<>();

    private List<String> Bases = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * Index last chosen in the picker, fed back as its preselected row when it is reopened.
     */
    private int BaseIndex = 0;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<AiDto.ListBean> mAiData = new ArrayList<>();

    /**
     * Id of the selected category sent with each list request; it stays "0" until categories load.
     */
    private String levels_id = "0";
    /**
     * One-based page number shared by the refresh listener and the fetch callbacks.
     */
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
        ai2Adapter = new Ai2Adapter(mAiData);
        rvAi.setLayoutManager(new LinearLayoutManager(this));
        rvAi.setAdapter(ai2Adapter);
        ai2Adapter.setAccurateClickListener((type, position) -> {
            // Type 8 items open in WebViewActivity without any login check; all other types go
            // through the session check below.
            if (mAiData.get(position).getType() == 8) {
                // An item with an empty URL is ignored.
                if (mAiData.get(position).getUrl().equals("")){
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("URL", mAiData.get(position).getUrl());
                bundle1.putBoolean("share",false);
                bundle1.putString("id", mAiData.get(position).getId() + "");
                bundle1.putString("type", "open_list");
                startActivity(bundle1, WebViewActivity.class);
            } else {
                // An empty session id is treated as logged out, so the login screen opens instead.
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    if (mAiData.get(position).getUrl().equals("")) {
                        return;
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("URL", mAiData.get(position).getUrl());
                    startActivity(bundle1, CourseWebActivity.class);
                    // Command 14 goes out on the music-control action right after the course
                    // screen starts.
                    sendBroadcast(14);
                }
            }
        });

        // Starts the load chain: categories first, then page 1 of the first category.
        getTitleData();

        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                // If categories never loaded, a pull-down retries them; their success handler then
                // fetches page 1.
                if (categoryDtos.isEmpty()) {
                    getTitleData();
                    return;
                }
                getDataAi();
            }

            @Override
            public void onPullUpToRefresh() {
                // Advanced before the request; the fail handler steps it back.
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
                // The first category becomes the selection, both on the label and in levels_id
                // below.
                tvLv.setText(categoryDtos.get(0).getTitle());

                Bases.clear();
                for (int i = 0; i < response.size(); i++) {
                    Bases.add(response.get(i).getTitle());
                }

                levels_id = response.get(0).getId();
                getDataAi();
            }

            @Override
            public void fail(String code, String msg) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getDataAi() {
        // Page and page size go as strings; the session id is sent along with the category id.
        Api.HOMEAPI.getAiList(levels_id, Http.sessionId, page + "", "10").enqueue(new CallBack<AiDto>() {
            @Override
            public void success(AiDto response) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // Page 1 replaces the list and later pages append; going from page 1 to 2 leaves
                // twenty rows, the first ten followed by the next ten.
                if (page == 1){
                    mAiData.clear();
                }
                mAiData.addAll(response.getList());
                ai2Adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Rolls back the pull-up increment: a failed page 3 returns page to 2, so the next
                // pull-up asks for 3 again; a failed page 1 stays at 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    @OnClick(R.id.ll_lv)
    public void onViewClicked() {
        // The picker is rebuilt on each tap; confirming stores the index, switches category and
        // label, and reloads from page 1.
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

        pvOptions.setPicker(Bases);
        pvOptions.setSelectOptions(BaseIndex);//设置默认选中项
        pvOptions.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Command 13 goes out on the music-control action every time the screen resumes.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    /**
     * Wraps a command number in a music-control intent and sends it through the framework's
     * sendBroadcast(Intent).
     */
    private void sendBroadcast(int game) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", game);
        sendBroadcast(intent);
    }
}
