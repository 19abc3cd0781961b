/*
 * Shows a list of LoseDto records fetched from Api.MINEAPI.integralLose with type "2". init wires
 * the back button, attaches a LoseAdapter over the shared data list and then calls getData.
 * getData shows a loading indicator, replaces the list contents on success and toggles the
 * empty-state layout llKongbai. Each resume also sends a control broadcast with command 13.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.LoseDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.Adapter.LoseAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    /**
     * Backing list handed to LoseAdapter in init. getData changes it in place rather than
     * replacing it, so the adapter keeps seeing the same instance and only needs
     * notifyDataSetChanged.
     */
    private List<LoseDto> data = new ArrayList<>();
    private LoseAdapter recordAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_record;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("兑换记录");
        setStatusBarColor("#7D7EF6");
        ivBack2.setOnClickListener(view -> finish());

        // The adapter must exist before getData runs, because the success callback calls
        // notifyDataSetChanged on it.
        recordAdapter = new LoseAdapter(data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(recordAdapter);

        getData();

    }

    private void getData() {
        String key = "YOUR_SIGN_KEY";
        long time = System.currentTimeMillis();//当前时间戳
        String time1 = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time1);
        map.put("type", "2");
        Map<String, String> sortByKeyAsc = Util.sortByKeyAsc(map);
        String encryptString = "";
        String s = "";
        for (Map.Entry<String, String> entry : sortByKeyAsc.entrySet()) {
            encryptString += entry.getKey() + "=" + entry.getValue() + "&";
        }
        encryptString = encryptString.substring(0, encryptString.length() - 1) + key;
        s = Util.md5Decode32(encryptString);
        // Loading is dismissed in both success and fail, so either outcome of the request closes
        // it.
        showLoading();
        Api.MINEAPI.integralLose(Http.sessionId,
                "2").enqueue(new CallBack<List<LoseDto>>() {
            @Override
            public void success(List<LoseDto> results) {

                dismissLoading();
                // Clearing first makes a repeat fetch replace the rows rather than append to them.
                // An empty result leaves data empty, and the blank layout below is shown.
                data.clear();
                data.addAll(results);
                recordAdapter.notifyDataSetChanged();

                if (data.size() == 0) {
                    llKongbai.setVisibility(View.VISIBLE);
                } else {
                    llKongbai.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(String code, String error) {
                LogUtil.e(error.toString());
                dismissLoading();
                // A failed request shows the empty-state layout and leaves data as it was.
                llKongbai.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first. The receiver matches the action string and
        // reads the integer extra "command".
        Intent intent = new Intent();
        intent.setAction("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
