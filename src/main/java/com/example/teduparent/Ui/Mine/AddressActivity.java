/*
 * Shows the user's shipping addresses and opens AddAddressActivity to add or edit one. The list
 * reloads in onResume, so returning from the edit screen refreshes it, and a pull in either
 * direction reloads it from page 1. When launched with "exchange" true, tapping an address opens a
 * confirm dialog. Confirming calls the exchange API with that address and the item id from the
 * bundle, then opens the order detail screen with the result and closes this one.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dialog.AddressDialog;
import com.example.teduparent.Dto.AddressDto;
import com.example.teduparent.Dto.ExchangeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.Adapter.AddressAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 收货地址
 **/
public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    private AddressDialog addressDialog;
    /**
     * Set to 1 in init and by each pull, so every successful load clears the list before adding to
     * it.
     */
    private int page;
    private AddressAdapter addressAdapter;

    private List<AddressDto> mAddressData = new ArrayList<>();
    private String TAG = "CultureActivity";

    /**
     * From the launching bundle. When true, item taps become address choices for an exchange.
     */
    private boolean exchange;
    /**
     * The item being exchanged, from the bundle; "" when the key is absent.
     */
    private String id;

    @Override
    protected void onGetBundle(Bundle bundle) {
        exchange = bundle.getBoolean("exchange", false);
        id = bundle.getString("id", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("收货地址");
        setStatusBarColor("#ffffff");

        tvRight.setText("添加新地址");
        tvRight.setTextColor(Color.parseColor("#6279FE"));

        tvRight.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("add", true);
            startActivity(bundle, AddAddressActivity.class);
        });

        page = 1;
        addressAdapter = new AddressAdapter(mAddressData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        // Passes the tapped address as the "addressDto" that AddAddressActivity needs when "add"
        // is false.
        addressAdapter.setAccurateClickListener((v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("add", false);
            bundle.putSerializable("addressDto", mAddressData.get(position));
            startActivity(bundle, AddAddressActivity.class);
        });
        // The item listener is set only in exchange mode; otherwise a plain tap on an item does
        // nothing here.
        if (exchange) {
            addressAdapter.setOnItemClickListener((v, position) -> {
                // Creates a new dialog on each tap; its confirm callback captures the tapped
                // position and sends that address's id.
                addressDialog = new AddressDialog(this, () -> {
                    exChange(mAddressData.get(position).getId());
                });
                addressDialog.setData(mAddressData.get(position));
                addressDialog.show();
            });
        }


        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH);
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh() {
                // Pull-up also resets page to 1, so it reloads the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });

    }

    /**
     * id2 is the chosen address id and the field id is the item id. The signature is built from
     * these and the session, as in the other requests; the API receives the session, address id
     * and item id.
     */
    private void exChange(int id2) {
        String time = System.currentTimeMillis() + "";
        String sign = "";

        // 创建集合对象
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("address_id", id2 + "");
        map.put("integral_item_id", id);


        for (Map.Entry<String, String> m : Util.sortByKeyAsc(map).entrySet()) {
            sign += (m.getKey() + "=" + m.getValue() + "&");
        }
        sign = Util.md5Decode32(sign.substring(0, sign.length() - 1) + "YOUR_SIGN_KEY");


        showLoading();
        Api.MINEAPI.exchange(Http.sessionId, id2 + "", id)
                .enqueue(new CallBack<ExchangeDto>() {
                    @Override
                    public void success(ExchangeDto order) {
                        dismissLoading();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("exchangeDto", order);
                        // The returned ExchangeDto is passed on under "exchangeDto"; finishing
                        // removes this address screen from the back stack.
                        startActivity(bundle, OrderDtailActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(String code, String msg) {
                        LogUtil.e(msg.toString());
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first display, so the list loads without a pull.
        getData();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

    private void getData() {
        long time = System.currentTimeMillis();
        String sign = "";
        String timeStamp = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", timeStamp);

        for (Map.Entry<String, String> m : Util.sortByKeyAsc(map).entrySet()) {
            sign += (m.getKey() + "=" + m.getValue() + "&");
        }
        sign = Util.md5Decode32(sign.substring(0, sign.length() - 1) + "YOUR_SIGN_KEY");


        showLoading();
        Api.MINEAPI.addressList(Http.sessionId).enqueue(new CallBack<List<AddressDto>>() {
            @Override
            public void success(List<AddressDto> list) {

                dismissLoading();
                // Stops the pull spinner only if a pull started this load; loads from onResume
                // need not be refreshing.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                // Because page is always 1, each load replaces the list instead of appending.
                if (page == 1) {
                    mAddressData.clear();
                }
                mAddressData.addAll(list);
                addressAdapter.notifyDataSetChanged();
                // rlAddress is the empty-state view: shown when there are no addresses, hidden
                // otherwise.
                if (mAddressData.size() > 0) {
                    rlAddress.setVisibility(View.GONE);
                } else {
                    rlAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
                dismissLoading();
                // On failure the current list is kept and only the spinner and loading indicator
                // are cleared; no toast is shown.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_address;
    }

}
