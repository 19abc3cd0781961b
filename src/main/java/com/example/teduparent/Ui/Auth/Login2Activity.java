/*
 * Logs in with a phone number and password. login checks the input, shows a loading state and
 * posts through OkhttpUtils. The reply is parsed on the network thread and handled on the UI
 * thread. On success, loggedIn stores the session in memory and in Hawk, registers a push alias,
 * and opens either the main screen or the student-info screen.
 */
package com.example.teduparent.Ui.Auth;

import android.os.Bundle;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.OkhttpUtils;
import com.library.activity.BaseActivity;
import com.library.http.Http;
import com.library.http.JsonResult;
import com.library.http.JsonUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 密码登录
 */
public class Login2Activity extends BaseActivity {
    private EditText etPhone, etPassword;

    @Override
    protected int getViewId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        setTitle("密码登录");
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_complete).setOnClickListener(v -> login());
        // Opens the password reset screen without passing any data.
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(null, PassForgetActivity.class));
    }

    private void login() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // Only the length is checked. Any 11 characters pass, including ones that are not digits.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (password.equals("")) {
            showToast("请输入密码");
            return;
        }
        showLoading();
        // The reply comes on an OkHttp thread.
        OkhttpUtils.loginPassword(phone, password, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast("网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can only be read once, and it is read here on the network
                // thread before switching to the UI thread.
                JsonResult result = JsonUtil.fromJson(response.body().string(), JsonResult.class);
                runOnUiThread(() -> {
                    dismissLoading();
                    if (result.isOk()) {
                        // result.get(LoginCodeDto.class) is cast to the login DTO, which carries
                        // the token, ids and flags used below.
                        loggedIn((LoginCodeDto) result.get(LoginCodeDto.class));
                    } else {
                        showToast(result.msg);
                    }
                });
            }
        });
    }

    /**
     * Http.sessionId and Http.nickname_zh are static fields that later requests read. The Hawk
     * copies are saved as well. is_offline is stored as a string by appending "" to its int value.
     */
    private void loggedIn(LoginCodeDto dto) {
        Http.sessionId = dto.getSdk_token();
        Http.nickname_zh = dto.getNickname_zh();
        // Binds this device's JPush alias to the user id, so pushes can target the user. The 0 is
        // the call's sequence number.
        JPushInterface.setAlias(this, 0, dto.getUser_id());
        Hawk.put("sdk_token", dto.getSdk_token());
        Hawk.put("uid", dto.getUser_id());
        Hawk.put("is_offline", dto.getIs_offline() + "");
        // Opens the main screen only when is_addChildren is exactly 1. Any other value sends the
        // user to InfoStudentActivity, which receives user_id and is_offline.
        if (dto.getIs_addChildren() == 1) {
            startActivity(null, MainActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", dto.getUser_id());
            bundle.putString("is_offline", dto.getIs_offline() + "");
            startActivity(bundle, InfoStudentActivity.class);
        }
    }
}
