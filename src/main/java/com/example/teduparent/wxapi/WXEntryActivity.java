/*
 * Receives WeChat SDK callbacks through MyApplication.mWXapi and turns a successful response into
 * a string posted on the default EventBus, then closes. A successful SendAuth reply posts "code:"
 * followed by its code, and any other successful reply posts the share message. Failed or
 * cancelled replies post nothing.
 */
package com.example.teduparent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.teduparent.App.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：登录授权回 "code:xxx"，分享成功回 "分享成功"
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the one that first started this activity.
        setIntent(intent);
        MyApplication.mWXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                EventBus.getDefault().post("code:" + ((SendAuth.Resp) resp).code);
            } else {
                EventBus.getDefault().post("分享成功");
            }
        }
        // Runs for every response, posted or not, so this screen never stays open.
        finish();
    }
}
