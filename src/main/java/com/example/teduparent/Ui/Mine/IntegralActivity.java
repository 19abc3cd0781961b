/*
 * Shows a points balance passed in through the bundle, with two lists below it: earned entries and
 * spent entries. Only one of the two RecyclerViews is visible at a time. init puts the balance in
 * tvNum, connects each list to an adapter over a backing list the activity owns, and loads the
 * earned list. Tapping ll_get or ll_lose restyles the tab header, switches which list is visible
 * and fetches that list again. Each fetch refills its backing list in place and updates the shared
 * empty-state view only while its own list is the visible one.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.GetDto;
import com.example.teduparent.Dto.LoseDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.Adapter.GetAdapter;
import com.example.teduparent.Ui.Mine.Adapter.LoseAdapter;
import com.example.teduparent.Utils.StatusBarUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.iv_get)
    ImageView ivGet;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(R.id.iv_lose)
    ImageView ivLose;
    @BindView(R.id.ll_lose)
    LinearLayout llLose;
    @BindView(R.id.rv_get)
    RecyclerView rvGet;
    @BindView(R.id.rv_lose)
    RecyclerView rvLose;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    /**
     * Gets is only changed in place with clear and addAll, never reassigned, because it is the
     * list handed to GetAdapter in init.
     */
    private GetAdapter getAdapter;
    private List<GetDto> Gets=new ArrayList<>();

    private LoseAdapter loseAdapter;
    /**
     * Loses follows the same in-place rule as Gets, for the LoseAdapter.
     */
    private List<LoseDto> Loses=new ArrayList<>();

    /**
     * Balance shown in tvNum, kept as the string received rather than parsed to a number.
     */
    private String integral = "0";

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A bundle without an "integral" string leaves the balance at "0".
        integral = bundle.getString("integral", "0");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtils.with(this).init();
        tvNum.setText(integral);
        //获取
        getAdapter=new GetAdapter(Gets);
        rvGet.setLayoutManager( new LinearLayoutManager(this));
        rvGet.setAdapter(getAdapter);
        //失去
        loseAdapter=new LoseAdapter(Loses);
        rvLose.setLayoutManager( new LinearLayoutManager(this));
        rvLose.setAdapter(loseAdapter);

        // Only the earned list loads at start; the spent list stays empty until ll_lose is tapped
        // for the first time.
        getDataGet();
    }

    private void getDataGet(){
        long time = System.currentTimeMillis();
        String timestamp = time + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sdk_token", Http.sessionId);
        paramMap.put("time", timestamp);
        paramMap.put("type", "1");
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        //拼接成字符串
        String sin = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            sin += entry.getKey() + "=" + entry.getValue() + "&";
        }
        //去掉最后一个&符号，拼接上加密盐值
        sin = sin.substring(0, sin.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        //加密
        Util.md5Decode32(sin);
        // Every path out of the request calls dismissLoading, in success and in fail, so the
        // loading indicator cannot stay up after a response.
        showLoading();
        // Type "1" asks for earned entries, while getDataLose sends "2" to the same kind of
        // endpoint; the session token is Http.sessionId in both.
        Api.MINEAPI.integralGet(Http.sessionId, "1").enqueue(new CallBack<List<GetDto>>() {
            @Override
            public void success(List<GetDto> integralDtos) {
                dismissLoading();
                // Clearing before addAll makes each tap replace the list instead of appending, so
                // tapping ll_get twice shows one copy of the entries.
                Gets.clear();
                Gets.addAll(integralDtos);
                getAdapter.notifyDataSetChanged();
                // llKongbai is shared by both tabs, so it is only updated while the earned list
                // is the one shown.
                if(rvGet.getVisibility()==View.VISIBLE&&Gets.size()==0){
                    llKongbai.setVisibility(View.VISIBLE);
                }else if(rvGet.getVisibility()==View.VISIBLE){
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                // The server message is shown to the user and logged; the list keeps whatever it
                // held before.
                showToast(msg);
                LogUtil.e(msg.toString());
            }
        });
    }

    @OnClick({R.id.iv_back2, R.id.ll_get, R.id.ll_lose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.ll_get:
                // The active tab gets text "#333333" and its indicator image; the other tab is
                // greyed to "#999999" and its indicator hidden.
                tvGet.setTextColor(Color.parseColor("#333333"));
                tvLose.setTextColor(Color.parseColor("#999999"));
                ivGet.setVisibility(View.VISIBLE);
                ivLose.setVisibility(View.GONE);
                // Visibility is switched before the request is sent, so the response callback's
                // visibility check sees the newly chosen tab.
                rvGet.setVisibility(View.VISIBLE);
                rvLose.setVisibility(View.GONE);
                // The list is fetched again on every tap, even when its tab is already selected.
                getDataGet();
                break;
            case R.id.ll_lose:
                tvLose.setTextColor(Color.parseColor("#333333"));
                tvGet.setTextColor(Color.parseColor("#999999"));
                ivLose.setVisibility(View.VISIBLE);
                ivGet.setVisibility(View.GONE);
                rvLose.setVisibility(View.VISIBLE);
                rvGet.setVisibility(View.GONE);
                getDataLose();
                break;
        }
    }

    /**
     * Same steps as getDataGet, but with type "2", LoseDto entries, and rvLose deciding whether
     * the empty view is touched.
     */
    private void getDataLose(){
        long time = System.currentTimeMillis();
        String timestamp = time + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sdk_token", Http.sessionId);
        paramMap.put("time", timestamp);
        paramMap.put("type", "2");
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        //拼接成字符串
        String sin = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            sin += entry.getKey() + "=" + entry.getValue() + "&";
        }
        //去掉最后一个&符号，拼接上加密盐值
        sin = sin.substring(0, sin.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        //加密
        Util.md5Decode32(sin);
        showLoading();
        Api.MINEAPI.integralLose(Http.sessionId,"2").enqueue(new CallBack<List<LoseDto>>() {
            @Override
            public void success(List<LoseDto> loseDtos) {
                dismissLoading();
                Loses.clear();
                Loses.addAll(loseDtos);
                loseAdapter.notifyDataSetChanged();
                // If the user has switched back to the earned tab before this response arrives,
                // rvLose is hidden and llKongbai is left as the earned list set it.
                if(rvLose.getVisibility()==View.VISIBLE&&Loses.size()==0){
                    llKongbai.setVisibility(View.VISIBLE);
                }else if(rvLose.getVisibility()==View.VISIBLE){
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                dismissLoading();
                showToast(msg);
                LogUtil.e(msg.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a broadcast on every resume with action "MusicService.ACTTION_CONTROL" and int
        // extra "command" = 13; no receiver for it appears here.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_integral;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Returns false; the layout supplies its own back control, iv_back2, which onViewClicked
        // finishes on.
        return false;
    }
}
