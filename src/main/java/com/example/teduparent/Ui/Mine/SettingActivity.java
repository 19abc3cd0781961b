/*
 * Settings screen whose three tap targets share one click handler: open PasswordActivity, open
 * UsActivity, or log out. Logging out blanks the stored and in-memory session token, opens
 * LoginActivity and finishes this screen, then broadcasts command 15. Each resume broadcasts
 * command 13.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.library.activity.BaseActivity;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_us)
    LinearLayout llUs;

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
        setStatusBarColor("#ffffff");
    }

    @OnClick({R.id.ll_password, R.id.ll_us, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These cases match the three ids listed in @OnClick. Any other view falls through
            // without action.
            case R.id.ll_password:
                startActivity(null, PasswordActivity.class);

                break;

            case R.id.ll_us:
                startActivity(null, UsActivity.class);

                break;

            case R.id.tv_close:

                Bundle bundle = new Bundle();
                // Both the token stored under "sdk_token" in Hawk and the in-memory Http.sessionId
                // are set to empty strings before LoginActivity starts.
                Hawk.put("sdk_token", "");
                Http.sessionId = "";
                startActivity(bundle, LoginActivity.class);
                // The broadcast still goes out after finish(), because finish only schedules
                // teardown and the activity context remains usable for sendBroadcast.
                finish();
                Intent intent = new Intent();
                intent.setAction("MusicService.ACTTION_CONTROL");
                intent.putExtra("command", 15);
                sendBroadcast(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent();
        intent.setAction("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
