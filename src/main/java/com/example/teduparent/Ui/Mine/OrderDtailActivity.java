/*
 * Shows one exchange record: it reads an ExchangeDto from the launch bundle, shows its price and
 * the first ten characters of its creation time, and always leaves for MallActivity, whether the
 * user taps the back icon, taps the back text or uses the system back action. On every resume it
 * sends a broadcast with command 13.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.ExchangeDto;
import com.example.teduparent.R;
import com.library.activity.BaseActivity;

public class OrderDtailActivity extends BaseActivity {
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_back)
    TextView tvBack;

    private String TAG = "OrderDtailActivity";
    private ExchangeDto exchangeDto;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // If the bundle has no "exchangeDto" entry this is null, and init then throws a
        // NullPointerException.
        exchangeDto= (ExchangeDto) bundle.getSerializable("exchangeDto");
    }

    @Override
    protected void init(Bundle bundle) {
        setStatusBarColor("#777DF8");
        // Concatenating with "" turns the price into text for setText.
        tvNum.setText(exchangeDto.getPrice()+"");
        // Needs created_at to have at least ten characters; a shorter string throws
        // StringIndexOutOfBoundsException.
        tvTime.setText(exchangeDto.getCreated_at().substring(0,10));
    }

    @OnClick({R.id.iv_back2, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first case has no break, so it falls through and both back controls share one
            // action.
            case R.id.iv_back2:
            case R.id.tv_back:
                startActivity(null, MallActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back opens MallActivity instead of simply
        // finishing this screen.
        startActivity(null, MallActivity.class);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including when the user returns from another screen, not only on
        // first display.
        Intent i = new Intent("MusicService.ACTTION_CONTROL");
        i.putExtra("command", 13);
        sendBroadcast(i);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_order_dtail;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
