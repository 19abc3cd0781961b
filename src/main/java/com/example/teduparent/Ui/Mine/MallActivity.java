/*
 * Shows the points balance passed in the bundle and a two-column grid of goods fetched from the
 * market endpoint. The grid is backed by mDoodsData, which is refilled in place on every onResume,
 * so it reloads each time the screen comes back to the foreground; llKongbai appears when the list
 * is empty. Tapping a goods item opens GoodsActivity with a URL built from that item. ll_detail
 * opens IntegralActivity with the same balance, and tv_right2 opens RecordActivity.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.GoodsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.Adapter.GoodsAdapter;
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

public class MallActivity extends BaseActivity {
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_kongbai)
    LinearLayout llKongbai;

    /**
     * Balance from the bundle, "0" when the key is absent; it is also forwarded to
     * IntegralActivity.
     */
    private String integral = "0";

    private GoodsAdapter goodsAdapter;
    /**
     * Only cleared and refilled, never reassigned, because GoodsAdapter was built over this list.
     */
    private List<GoodsDto.ListBean> mDoodsData = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {
        integral = bundle.getString("integral", "0");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtils.with(this).init();
        tvNum.setText(integral);

        goodsAdapter = new GoodsAdapter(mDoodsData);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((itemView, position) -> {
            Bundle bundle = new Bundle();
            // The item id is appended with "&", so a client_url of "page?a=1" and an id of 7 give
            // "page?a=1&integral_item_id=7".
            bundle.putString("URL",mDoodsData.get(position).getClient_url()+"&integral_item_id="+mDoodsData.get(position).getIntegral_item_id());
            // Concatenating with "" turns the id into the string that GoodsActivity receives under
            // "id".
            bundle.putString("id",mDoodsData.get(position).getIntegral_item_id()+"");
            startActivity(bundle, GoodsActivity.class);
            // After the detail screen starts, a control broadcast is sent with command 14.
            Intent intent = new Intent("MusicService.ACTTION_CONTROL");
            intent.putExtra("command", 14);
            sendBroadcast(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also happens here, since init only sets up the grid; returning from
        // GoodsActivity triggers a reload.
        getData();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    private void getData(){
        long time = System.currentTimeMillis();
        String timestamp = time + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sdk_token", Http.sessionId);
        paramMap.put("time", timestamp);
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
        // This screen shows no loading indicator and no toast; a failure is only logged, and the
        // grid keeps its previous items.
        Api.MINEAPI.market(Http.sessionId).enqueue(new CallBack<GoodsDto>() {
            @Override
            public void success(GoodsDto goodsDto) {
                mDoodsData.clear();
                mDoodsData.addAll(goodsDto.getList());
                goodsAdapter.notifyDataSetChanged();
                // The empty view depends only on this list, because this screen has one list,
                // unlike the two tabs in IntegralActivity.
                if(mDoodsData.size()==0){
                    llKongbai.setVisibility(View.VISIBLE);
                }else {
                    llKongbai.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    @OnClick({R.id.iv_back2, R.id.ll_detail, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.ll_detail:
                Bundle bundle = new Bundle();
                // Passes the same balance string on, so the detail screen's header matches this
                // one.
                bundle.putString("integral",integral);
                startActivity(bundle,IntegralActivity.class);
                break;
            case R.id.tv_right2:
                // No extras are needed for RecordActivity, so the bundle is null.
                startActivity(null,RecordActivity.class);
                break;
        }
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
