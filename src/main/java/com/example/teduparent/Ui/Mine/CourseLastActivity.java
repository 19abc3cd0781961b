/*
 * Shows a list of class-hour usage records and, when a record is tapped, plays its replay video.
 * init builds a CourseLastAdapter over CourseData and attaches it, then getData fetches the
 * records using the session id. The success callback refills CourseData and calls
 * notifyDataSetChanged so the list redraws. Each time the screen resumes, it broadcasts command 13
 * on the "MusicService.ACTTION_CONTROL" action.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.LastDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.Mine.Adapter.CourseLastAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseLastActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    private CourseLastAdapter courseLastAdapter;
    /**
     * Filled only by the success callback, which clears it first so repeated loads do not
     * duplicate rows.
     */
    private List<LastDto> CourseData = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_course_last;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("课时消耗明细");
        setStatusBarColor("#ffffff");
        courseLastAdapter = new CourseLastAdapter(CourseData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(courseLastAdapter);
        // A record whose replay URL is the empty string shows a toast instead of opening the
        // player; otherwise the URL goes to VideoActivity under the key "VideoUrl".
        courseLastAdapter.setAccurateClickListener((v, position) -> {
            if (CourseData.get(position).getVod_url().equals("")){
                showToast("该节课没有回放");
                return;
            }
            Bundle bundle=new Bundle();
            bundle.putString("VideoUrl",CourseData.get(position).getVod_url());
            startActivity(bundle,VideoActivity.class);
        });
        // Loading starts after the adapter is attached, so the callback has an adapter to notify.
        getData();
    }

    private void getData() {
        long currentTime = System.currentTimeMillis();
        String strTime = "" + currentTime;
        Map<String, String> stringMap = new HashMap<>();
        StringBuilder sign = new StringBuilder();
        stringMap.put("sdk_token", Http.sessionId);
        stringMap.put("time", strTime);
        Map<String, String> resultMap = Util.sortByKeyAsc(stringMap);
        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            sign.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        String lastCharacter = sign.substring(0, sign.length() - 1);
        String md5 = Util.md5Decode32(lastCharacter + "YOUR_SIGN_KEY");
        LogUtil.e("time:" + strTime);
        LogUtil.e("sign:" + md5);
        // The request carries only the session id; the returned list replaces the rows currently
        // shown.
        Api.MINEAPI.courseConsume(Http.sessionId).enqueue(new CallBack<List<LastDto>>() {
            @Override
            public void success(List<LastDto> data) {
                CourseData.clear();
                CourseData.addAll(data);
                courseLastAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String errorCode, String massage) {
                // Failures are only logged; the list keeps whatever it showed before.
                LogUtil.e(massage.toString());
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first display after init.
        Intent intent2 = new Intent("MusicService.ACTTION_CONTROL");
        intent2.putExtra("command", 13);
        sendBroadcast(intent2);
    }
}
