/*
 * About screen showing the installed version name and the result of a version check against
 * Api.HOMEAPI.checkVersion("1"). The check result sets two flags that the check row's click
 * handler reads. If update is set, VersionDialog opens with the fetched data; if no check has
 * succeeded, the request is retried; otherwise a latest-version toast appears. Each resume
 * broadcasts command 13.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dialog.VersionDialog;
import com.example.teduparent.Dto.VersionDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;

public class UsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_descri)
    TextView tvDescri;

    private VersionDialog versionDialog;
    /**
     * True only after a successful check found an in_version higher than the installed version
     * code.
     */
    private boolean update = false;
    /**
     * Set on any successful response. After a failure it stays false, so a tap on the check row
     * retries.
     */
    private boolean checked = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_us;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于我们");
        setStatusBarColor("#ffffff");
        tvVersion.setText(Util.getVersionName(this));

        // The dialog is created before the request so the success callback can hand it data. It is
        // shown only from the click handler.
        versionDialog = new VersionDialog(this);
        getData();
    }

    private void getData() {
        Api.HOMEAPI.checkVersion("1").enqueue(new CallBack<VersionDto>() {
            @Override
            public void success(VersionDto results) {

                checked = true;
                int nowVersion = Util.getVersionCode(UsActivity.this);
                // in_version arrives as a string and is parsed here. For example, with installed
                // code 5, an in_version of "6" sets update, while "5" or "4" clears it.
                int newVersion = Integer.parseInt(results.getIn_version());

                if (nowVersion < newVersion) {
                    //版本有更新
                    update = true;
                    versionDialog.setData(results);
                    tvDescri.setText("有新版本可以更新");
                } else {
                    update = false;
                    tvDescri.setText("当前为最新版本");
                }

            }

            // On failure the error is shown and tapping the check row requests the version again.
            @Override
            public void fail(String code, String error) {
                tvDescri.setText(error);
                showToast(error);
            }
        });
    }

    @OnClick(R.id.ll_check)
    public void onViewClicked() {
        if (update) {
            versionDialog.show();
        } else if (!checked) {
            getData();
        }else {
            showToast("当前已经为最新版本了");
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
