/*
 * Shows a paged course list whose category comes from the "title" extra, which also decides the
 * request type. Pull-down reloads page 1, pull-up appends the next page and a failure rolls the
 * counter back. For the title "专项课" with the stored is_offline flag set to "1", page 1 starts with
 * a local placeholder entry, and tapping it opens ShowTitleActivity instead of the web view. Each
 * resume sends a broadcast with command 13 to the action "MusicService.ACTTION_CONTROL".
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.CourseMDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Course.Adapter.Recom2Adapter;
import com.example.teduparent.Ui.WebViewActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecomActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    private String TAG = "RecomActivity";
    /**
     * One-based page for getData; it advances on pull-up and steps back on failure.
     */
    private int page = 1;
    private List<CourseMDto.ListBean> listBeans = new ArrayList<>();
    private Recom2Adapter recom2Adapter;
    private String title;
    /**
     * Request type sent to courseList, set from the title in init.
     */
    private String type = "0";//0是线上课

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing title falls back to "线上课", which maps to type "0".
        title = bundle.getString("title", "线上课");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        setTitle(title);
        // "线上课" gives "0", "线下课" gives "11", and any other title, "专项课" included, gives "10".
        if (title.equals("线上课")) {
            type = "0";
        } else if (title.equals("线下课")) {
            type = "11";
        } else {
            type = "10";
        }
        page = 1;
        recom2Adapter = new Recom2Adapter(listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recom2Adapter);
        // Items with an empty client URL are ignored; the others open WebViewActivity with the
        // URL, a share flag, the id as text and type "open_list".
        recom2Adapter.setOnItemClickListener((view, position) -> {
            if (title.equals("专项课")) {
                if (position == 0) {
                    // The flag is read again at click time, so position 0 opens ShowTitleActivity
                    // only while it is still "1".
                    String is_offline = Hawk.get("is_offline","0");//线下课
                   if(is_offline.equals("1")){
                        startActivity(null, ShowTitleActivity.class);
                    }else {
                        if (listBeans.get(position).getClient_url().equals("")) {

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", listBeans.get(position).getClient_url());
                            bundle.putBoolean("share", true);
                            bundle.putString("id", listBeans.get(position).getId()+"");
                            bundle.putString("type", "open_list");
                            startActivity(bundle, WebViewActivity.class);
                        }

                    }
                } else {
                    if (listBeans.get(position).getClient_url().equals("")) {

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", listBeans.get(position).getClient_url());
                        bundle.putBoolean("share", true);
                        bundle.putString("id", listBeans.get(position).getId()+"");
                        bundle.putString("type", "open_list");
                        startActivity(bundle, WebViewActivity.class);
                    }
                }
            } else {
                if (listBeans.get(position).getClient_url().equals("")) {

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", listBeans.get(position).getClient_url());
                    bundle.putBoolean("share", true);
                    bundle.putString("id", listBeans.get(position).getId()+"");
                    bundle.putString("type", "open_list");
                    startActivity(bundle, WebViewActivity.class);
                }
            }




        });
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        // Pull-down resets to page 1 and pull-up advances the page before calling getData, which
        // reads the field.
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

        getData();
    }


    /**
     * Requests the current page of courses of this type, ten per page, with the session token.
     */
    private void getData() {

        long time = System.currentTimeMillis();
        String current = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", current);
        map.put("type", "1");
        map.put("page", page + "");
        Map<String, String> map1 = Util.sortByKeyAsc(map);
        String sign = "";
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            sign = sign + entry.getKey() + "=" + entry.getValue() + "&";
        }
        String substring = sign.substring(0, sign.length() - 1);
        sign = substring + "YOUR_SIGN_SALT";
        String md5Decode32 = Util.md5Decode32(sign);
        // The loading indicator also shows during pull refreshes; both callbacks dismiss it.
        showLoading();
        Api.COURSEAPI.courseList(type, page + "", "10", Http.sessionId).enqueue(new CallBack<CourseMDto>() {
            @Override
            public void success(CourseMDto courseMDto) {
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Page 1 rebuilds the list, putting the placeholder first when the flag is on.
                // With the flag on and ten items per page, page 1 gives 11 rows and page 2 appends
                // ten more at positions 11 to 20.
                if (page == 1) {
                    listBeans.clear();

                    if (title.equals("专项课")) {
                        String is_offline = Hawk.get("is_offline","0");//线下课
                        if(is_offline.equals("1")){
                            // A local entry built only from a title; it is the row that the click
                            // handler sends to ShowTitleActivity.
                            listBeans.add(new CourseMDto.ListBean("英文绘本表演"));
                        }
                    }


                }
                listBeans.addAll(courseMDto.getList());
                recom2Adapter.notifyDataSetChanged();
                if (listBeans.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(TAG, msg.toString());
                dismissLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // Steps back so the next pull-up asks for the same page; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_recom;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Action string and command number are passed as they stand; their meaning lies with the
        // receiver.
        Intent mIntent = new Intent("MusicService.ACTTION_CONTROL");
        mIntent.putExtra("command", 13);
        sendBroadcast(mIntent);
    }
}
