/*
 * Handles a password change by phone: the user requests a code for the number, which starts a
 * countdown on the code button, then submits the number, code and new password through the auth
 * API. Both actions check the phone length locally first and show a loading state that is closed
 * in both the success and the failure callback. The password field's own watcher removes every
 * character that is not an ASCII letter or digit while the user types. The screen closes only
 * after a successful change.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.library.widget.view.CountdownView;
import com.library.widget.view.InputTextManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class PasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    CountdownView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("修改密码");
        setStatusBarColor("#ffffff");

        // Only the password field is filtered; the phone and code fields accept anything and are
        // checked at submit time.
        etPassword.addTextChangedListener(this);

        initView();
    }

    private void initView() {
        InputTextManager.with(this)
                .addView(etPhone)
                .addView(etCode)
                .addView(etPassword)
                .setMain(tvComplete)
                .build();
    }

    @OnClick({R.id.tv_code, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_complete:
                Complete();
                break;
            default:
                break;
        }
    }

    // 完成
    private void Complete() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText() + "";
        String password = (etPassword.getText()).toString();

        // The checks run in order and stop at the first failure: the phone must have exactly 11
        // characters, then the code must be non-empty, then the password length must be 6 to 15;
        // for example, 5 or 16 characters fails and 15 passes.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        } else if (code.equals("")) {
            showToast("请输入验证码");
            return;
        } else if (!(password.length() > 5 & password.length() < 16)) {
            showToast("请输入6-15位密码");
            return;
        }

        String time = System.currentTimeMillis() + "";
        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("time", time);
        map = Util.sortByKeyAsc(map);
        String sign = "";
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sign += entry.getKey() + "=" + entry.getValue() + "&";
        }
        sign = sign.substring(0, sign.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        sign = Util.md5Decode32(sign);

        // Shows the loading state, which each callback below must dismiss, or it stays on screen.
        showLoading();
        // Sends the phone, new password and code; on success the activity finishes and returns to
        // the previous screen.
        Api.AUTHAPI.editPwdByPhone(phone, password, code).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void success(LoginCodeDto dto) {
                dismissLoading();
                showToast("修改密码成功");
                finish();
            }

            @Override
            public void fail(String code, String message) {
                showToast(message);
                LogUtil.e(message.toString());
                dismissLoading();
            }
        });
    }

    /**
     * Requests a verification code of type "editpwd"; only the 11-character length of the phone is
     * checked before the request.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        String time = System.currentTimeMillis() + "";
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "editpwd");
        map.put("time", time);
        map = Util.sortByKeyAsc(map);
        String sign = "";
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sign += entry.getKey() + "=" + entry.getValue() + "&";
        }
        sign = sign.substring(0, sign.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        sign = Util.md5Decode32(sign);

        showLoading();
        // On success the countdown on tvCode starts, so the code button counts down before it can
        // be used again; errors from the toast or the countdown are caught and printed.
        Api.AUTHAPI.getCode(phone, "editpwd").enqueue(new CallBack<ArrayList<EmptyDto>>() {
            @Override
            public void success(ArrayList<EmptyDto> arrayList) {
                dismissLoading();
                try {
                    showToast("验证码已发送，请注意查收");
                    tvCode.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String code, String message) {
                // On failure the server message is shown and the countdown is not started, so the
                // user can tap again at once.
                showToast(message);
                dismissLoading();
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Rebuilds the field text from only its ASCII letters and digits; for example, typing "ab c!1"
     * leaves "abc1".
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //1.获取输入框内容字符串
        String posStr = editable.toString();
        // 2.解析（过滤）：根据正则表达式，过滤掉不需要的内容，这里我们只要数字/字母的内容
        String clearStr = clearLimitStr("[^0-9a-zA-Z]", posStr);
        // 3.将过滤好的字符串重新设置――这样过滤后的字符串就可以在输入框重新显示了
        etPassword.removeTextChangedListener(this); // 先删除文本变化监听
        // This replace would call afterTextChanged again, and the listener is removed first to
        // avoid endless recursion.
        editable.replace(0, editable.length(), clearStr.trim()); // 将过滤好的字符串重新设置
        etPassword.addTextChangedListener(this);// 恢复文本变化监听
    }

    // 根据输入规则，清除不合法的字符
    private String clearLimitStr(String patternStr, String str) {
        //1.创建一个Pattern模板，并给它一个正则表达式
        Pattern pattern = Pattern.compile(patternStr);
        // 2.创建一个匹配器，并给它一个字符串
        Matcher matcher = pattern.matcher(str);
        // 3.返回过滤好的字符串
        String info = matcher.replaceAll("");
        // Compiles the pattern on every call and returns the text with every match removed.
        return info;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_password;
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent i = new Intent("MusicService.ACTTION_CONTROL");
        i.putExtra("command", 13);
        sendBroadcast(i);
    }
}
