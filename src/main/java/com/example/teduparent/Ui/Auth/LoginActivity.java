/*
 * Runs the SMS-code login screen: it fetches the agreement text on start, tracks whether the user
 * has accepted the agreement, requests a verification code, submits phone plus code, and can also
 * start a WeChat authorization whose result comes back as an EventBus message. getCode asks for a
 * code of type login and, when the server answers with error code 302, falls back to getCode2,
 * which asks for a code of type reg. The code login and the WeChat login both put the returned
 * sdk_token into Http.sessionId. They both store the token, user id and offline flag in Hawk and
 * set the JPush alias to the user id. Each then opens the main screen, the student info screen,
 * the password setup screen or the phone binding screen, chosen by flags in the response.
 */
package com.example.teduparent.Ui.Auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.teduparent.Api.Api;
import com.example.teduparent.App.MyApplication;
import com.example.teduparent.Dialog.ProtocolDialog;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.Dto.LoginWXDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.view.ClearEditText;
import com.library.widget.view.CountdownView;
import com.library.widget.view.InputTextManager;
import com.library.widget.view.RegexEditText;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录
 */
public class LoginActivity extends BaseActivity {
    private String TAG = "LoginActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_logo)
    RelativeLayout ivLogo;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    RegexEditText etCode;
    @BindView(R.id.tv_code)
    CountdownView tvCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_tongyi)
    ImageView ivTongyi;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    /**
     * Whether the user has accepted the agreement; Login refuses to submit while this is false. It
     * changes both on the tick icon click and on the ProtocolDialog answer.
     */
    private boolean tongyi = false;
    /**
     * Agreement text received from userAgreement; it keeps its initial value until that request
     * succeeds, and is what the dialog displays.
     */
    private String protocol = "";
    private String privacy = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Disables the swipe-back gesture supplied by BaseActivity, so this screen cannot be
        // swiped away.
        getSwipeBackLayout().setEnableGesture(false);
        setStatusBarColor("#ffffff");
        initview();

        // Requested once per creation; the answer arrives asynchronously and is written into
        // protocol.
        getProData();
    }

    /**
     * 控件
     */
    private void initview() {

        // Registers etPhone and etCode with InputTextManager, with tvComplete as its main view;
        // this runs once in init, before any click can reach Login.
        InputTextManager.with(LoginActivity.this)
                .addView(etPhone)
                .addView(etCode)
                .setMain(tvComplete)
                .build();

    }

    /**
     * 拿协议
     */
    private void getProData() {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String sign = "";

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("time", time);

        Map<String, String> map = Util.sortByKeyAsc(sortMap);
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key).append("=").append(value).append("&");
        }
        str = stringBuilder.toString();

        sign = str.substring(0, str.length() - 1);
        sign = Util.md5Decode32(sign + "YOUR_SIGN_KEY");

        // Only the response body is kept; on failure protocol keeps its previous value, so the
        // dialog shows that instead.
        Api.AUTHAPI
                .userAgreement()
                .enqueue(
                        new CallBack<String>() {

                            @Override
                            public void success(String response) {
                                protocol = response;


                            }

                            @Override
                            public void fail(String errorCode, String errorMsg) {

                            }
                        });


    }

    /**
     * Single click handler for every clickable view bound on this screen, dispatched on view id;
     * tv_privacy and tv_protocol share the dialog branch.
     */
    @OnClick({R.id.iv_tongyi, R.id.ll_password, R.id.ll_wechat, R.id.tv_code, R.id.tv_complete, R.id.tv_privacy, R.id.tv_protocol})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_tongyi:
                // The icon is set for the new state before the flag flips: tongyi true before the
                // click becomes false and loads the tongyi image, false becomes true and loads
                // tongyi2.
                if (tongyi) {
                    GlideUtil.loadPicture(R.mipmap.tongyi, ivTongyi);
                } else {
                    GlideUtil.loadPicture(R.mipmap.tongyi2, ivTongyi);
                }
                tongyi = !tongyi;
                break;
            case R.id.ll_password:
                // finish runs before starting Login2Activity, so the password login replaces this
                // screen instead of stacking on top of it.
                finish();
                startActivity(null, Login2Activity.class);
                break;
            case R.id.ll_wechat://微信登陆
                wxLogin();
                break;

            case R.id.tv_code://获取验证码

                getCode();
                break;

            case R.id.tv_complete://完成

                Login();
                break;
            case R.id.tv_privacy://协议
            case R.id.tv_protocol:
                // The dialog's answer overwrites tongyi directly rather than toggling it, and the
                // icon follows the same mapping as the tick click: false shows tongyi, true shows
                // tongyi2.
                new ProtocolDialog(this, protocol, new ProtocolDialog.OnClick() {
                    @Override
                    public void onClick(boolean isyes) {
                        tongyi = isyes;
                        if (!tongyi) {
                            GlideUtil.loadPicture(R.mipmap.tongyi, ivTongyi);
                        } else {
                            GlideUtil.loadPicture(R.mipmap.tongyi2, ivTongyi);
                        }
                    }
                }, "用户协议、隐私政策").show();
                break;

        }
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Without the WeChat app installed nothing is sent; only a toast is shown.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }

        // Nothing here waits for a reply; onMessageEvent is where a message containing code is
        // turned into the server-side WeChat login.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tedu_wx_login";

        MyApplication.mWXapi.sendReq(req);
    }

    /**
     * Checks, in order, an 11-character phone, a non-empty code and the agreement tick, showing a
     * toast and returning at the first failure, then posts username, code and reg 1 to loginCode.
     */
    private void Login() {

        String username = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String psw = "";

        code += psw;

        // Only the length is checked here, not which characters were typed.
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        if (code.equals("")) {
            showToast("请输入验证码");
            return;
        }
        if (!tongyi) {
            showToast("请先阅读和同意协议");
            return;
        }
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String sign = "";

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("username", username);
        sortMap.put("code", code);
        sortMap.put("reg", "1");
        sortMap.put("time", time);

        Map<String, String> map = Util.sortByKeyAsc(sortMap);
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key).append("=").append(value).append("&");
        }
        str = stringBuilder.toString();

        sign = str.substring(0, str.length() - 1);
        sign = Util.md5Decode32(sign + "YOUR_SIGN_KEY");
        // The loading indicator shown here is dismissed in both the success and the fail callback.
        showLoading();
        // Final copies let the anonymous callback put the phone and code into the Bundle handed to
        // the next screen.
        final String finalCode = code;
        final String finalUsername = username;
        Api.AUTHAPI
                .loginCode(
                        username,
                        code,
                        "1"
                )
                .enqueue(new CallBack<LoginCodeDto>() {
                    @Override
                    public void success(LoginCodeDto dto) {

                        dismissLoading();
                        // The token goes both to the in-memory Http.sessionId and into Hawk
                        // storage; only this login path also sets Http.nickname_zh.
                        Http.sessionId = dto.getSdk_token();
                        Http.nickname_zh = dto.getNickname_zh();


                        JPushInterface.setAlias(LoginActivity.this, 0, dto.getUser_id());
                        Hawk.put("sdk_token", dto.getSdk_token());
                        Hawk.put("uid", dto.getUser_id());
                        Hawk.put("is_offline", dto.getIs_offline() + "");

                        // The same Bundle is passed to either InfoStudentActivity or
                        // PassSettingActivity; MainActivity is started without one.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", finalUsername);
                        bundle.putString("code", finalCode);
                        bundle.putString("user_id", dto.getUser_id());
                        bundle.putString("Is_addChildren", dto.getIs_addChildren() + "");
                        bundle.putString("is_offline", dto.getIs_offline() + "");

                        // is_setPwd 1 with is_addChildren 1 opens MainActivity, is_setPwd 1 with
                        // any other is_addChildren opens InfoStudentActivity, and is_setPwd other
                        // than 1 opens PassSettingActivity whatever is_addChildren is.
                        if (dto.getIs_setPwd() == 1) {
                            //登录成功

                            if (dto.getIs_addChildren() == 1) {
                                //成功 主页
                                startActivity(null, MainActivity.class);
                            } else {
                                startActivity(bundle, InfoStudentActivity.class);//完善信息
                            }

                        } else {
                            startActivity(bundle, PassSettingActivity.class);//密码设置
                        }
                    }


                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        LogUtil.e("错误信息:", errorMsg.toString());
                        showToast(errorMsg);
                        dismissLoading();
                    }
                });


    }

    /**
     * Validates the phone length, shows the loading indicator, then requests a code of type login;
     * the indicator is dismissed in both callbacks before any fallback runs.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();

        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String sign = "";

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("phone", phone);
        sortMap.put("type", "login");
        sortMap.put("time", time);

        Map<String, String> map = Util.sortByKeyAsc(sortMap);
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            stringBuilder.append(key).append("=").append(value).append("&");
        }
        str = stringBuilder.toString();

        sign = str.substring(0, str.length() - 1);
        sign = Util.md5Decode32(sign + "YOUR_SIGN_KEY");
        showLoading();
        Api.AUTHAPI
                .getCode(
                        phone,
                        "login"
                )
                .enqueue(new CallBack<ArrayList<EmptyDto>>() {
                    @Override
                    public void success(ArrayList<EmptyDto> response) {
                        dismissLoading();

                        try {

                            showToast("验证码已发送，请注意查收");
                            // The countdown on the get-code button starts only after the server
                            // has accepted the request.
                            tvCode.start();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        // On 302 the request is repeated through getCode2 with type reg, so an
                        // unregistered phone still gets a code; any other error code is only shown
                        // as a toast.
                        if (errorCode.equals("302")) {
                            //未注册
                            getCode2();

                        } else {

                            showToast(errorMsg);
                        }
                    }
                });
    }

    /**
     * Same validation and request as getCode but with type reg, and it does not call showLoading
     * itself because getCode has already dismissed the indicator by the time this runs.
     */
    private void getCode2() {
        String phone = etPhone.getText().toString();

        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String sign = "";

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("phone", phone);
        sortMap.put("type", "reg");
        sortMap.put("time", time);

        Map<String, String> map = Util.sortByKeyAsc(sortMap);
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            stringBuilder.append(key).append("=").append(value).append("&");
        }
        str = stringBuilder.toString();

        sign = str.substring(0, str.length() - 1);
        sign = Util.md5Decode32(sign + "YOUR_SIGN_KEY");
        Api.AUTHAPI
                .getCode(
                        phone,
                        "reg"
                )
                .enqueue(new CallBack<ArrayList<EmptyDto>>() {
                    @Override
                    public void success(ArrayList<EmptyDto> response) {

                        try {

                            showToast("验证码已发送，请注意查收");
                            tvCode.start();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        showToast(errorMsg);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * Receives objects posted on EventBus, delivered on the main thread, and matches on their
     * toString. A text containing code is split at each colon and the second piece is passed on,
     * so code:abc gives abc.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object.toString().contains("code")) {

            wxLoginResponse(object.toString().split(":")[1]);
        }
        // When the text is exactly the message for the account being logged in on another device,
        // a new LoginActivity is started.
        if (object.toString().equals("账号已在其它端登录")) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(null, LoginActivity.class);
                }
            });
        }
    }

    /**
     * Sends the WeChat auth value with the app id and open_type wx; on success it stores the same
     * session data as Login, apart from the nickname, and picks the next screen from first_wx and
     * then is_addChildren.
     */
    private void wxLoginResponse(String auth) {
        long timeStamp = System.currentTimeMillis();
        String time = timeStamp + "";
        String sign = "";

        Map<String, String> sortMap = new HashMap<>();
        sortMap.put("auth", auth);
        sortMap.put("app_id", "YOUR_WX_APP_ID");
        sortMap.put("open_type", "wx");
        sortMap.put("time", time);

        Map<String, String> map = Util.sortByKeyAsc(sortMap);
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            stringBuilder.append(key).append("=").append(value).append("&");
        }
        str = stringBuilder.toString();

        sign = str.substring(0, str.length() - 1);
        sign = Util.md5Decode32(sign + "YOUR_SIGN_KEY");

        Api.AUTHAPI
                .wxLoginResponse(
                        auth,
                        "YOUR_WX_APP_ID",
                        "wx"
                )
                .enqueue(new CallBack<LoginWXDto>() {
                    @Override
                    public void success(LoginWXDto dto) {

                        JPushInterface.setAlias(LoginActivity.this, 0, dto.getUser_id());
                        Http.sessionId = dto.getSdk_token();
                        Hawk.put("sdk_token", dto.getSdk_token());
                        Hawk.put("uid", dto.getUser_id());
                        Hawk.put("is_offline", dto.getIs_offline() + "");

                        // first_wx 1 opens BindPhoneActivity without a Bundle, before
                        // is_addChildren is looked at; otherwise is_addChildren 1 opens
                        // MainActivity and any other value opens InfoStudentActivity with user_id
                        // and is_offline.
                        if (dto.getFirst_wx() == 1) {
                            //未绑定手机号 注册
                            startActivity(null, BindPhoneActivity.class);

                        } else {

                            if (dto.getIs_addChildren() == 1) {
                                //成功 主页
                                startActivity(null, MainActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("user_id", dto.getUser_id());
                                bundle.putString("is_offline", dto.getIs_offline() + "");
                                startActivity(bundle, InfoStudentActivity.class);//完善信息
                            }
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        // Failure is only logged; the user sees no toast and stays on this screen.
                        LogUtil.e(errorMsg.toString());
                    }
                });
    }
}
