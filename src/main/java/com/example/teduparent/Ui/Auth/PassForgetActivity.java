/*
 * Resets a password by phone: the user enters a phone number, requests a verification code, then
 * submits the code with a new password. getCode and Login both require the phone to be exactly 11
 * characters before calling Api.AUTHAPI, and each shows a loading dialog that its callbacks
 * dismiss. On every edit, afterTextChanged filters the password field down to ASCII letters and
 * digits. A successful reset stores the server's is_offline flag in Hawk and opens MainActivity.
 */
package com.example.teduparent.Ui.Auth;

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
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.library.widget.view.CountdownView;
import com.library.widget.view.InputTextManager;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as a TextWatcher on etPassword only, so the character filtering never touches
 * the phone or code fields.
 */
public class PassForgetActivity extends BaseActivity implements TextWatcher {

    /**
     * These fields are filled by PassForgetActivity_ViewBinding and set back to null when it
     * unbinds.
     */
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
    protected int getViewId() {
        return R.layout.activity_pass_forget;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        // The listener is attached in init because the bound fields are only available after
        // binding.
        etPassword.addTextChangedListener(this);
        setTitle("忘记密码");

        InputTextManager.with(this)
                .addView(etPhone)
                .addView(etCode)
                .addView(etPassword)
                .setMain(tvComplete)
                .build();
    }


    /**
     * A single handler serves both buttons and tells them apart by view id; the binding class
     * forwards both clicks here.
     */
    @OnClick({R.id.tv_code, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_complete:
                Login();
                break;
        }
    }

    /**
     * Asks the server to send a code for the "editpwd" purpose. Length is the only local check, so
     * "1380013800a" (11 characters) passes, while "138001380" is rejected with a toast.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        /**参数签名（结果未使用）**/
        long startTime = System.currentTimeMillis();
        String res = "";
        String time = startTime + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("type", "editpwd");
        paramMap.put("time", time);
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            String s = (entry.getKey() + "=" + entry.getValue() + "&");
            res += s;
        }
        String substring1 = res.substring(0, res.length() - 1);
        String substring2 = substring1 + "SIGN_SECRET_PLACEHOLDER";
        String md5Decode32 = Util.md5Decode32(substring2);


        showLoading();
        Api.AUTHAPI.getCode(phone, "editpwd").enqueue(new CallBack<ArrayList<EmptyDto>>() {
            @Override
            public void success(ArrayList<EmptyDto> empty) {
                dismissLoading();
                try {
                    showToast("验证码已发送，请注意查收");
                    // Inside try, so a failure starting the countdown is only printed; the success
                    // toast has already been shown.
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


    /**
     * Checks phone, then code, then password, and stops at the first rule that fails, so the user
     * sees one toast at a time.
     */
    private void Login() {
        String phone = etPhone.getText().toString();
        String code = "" + etCode.getText().toString();
        String password = "" + etPassword.getText().toString();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (code.equals("")) {
            showToast("请输入验证码");
            return;
        }
        // Accepts lengths 6 through 15: a 5-character password fails the first test and a
        // 16-character one fails the second.
        if (password.length() > 5 & password.length() < 16) {
        } else {
            showToast("请输入6-15位密码");
            return;
        }

        /**参数签名（结果未使用）**/
        long startTime = System.currentTimeMillis();
        String res = "";
        String time = startTime + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", phone);
        paramMap.put("password", password);
        paramMap.put("code", code);
        paramMap.put("time", time);
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            String s = (entry.getKey() + "=" + entry.getValue() + "&");
            res += s;
        }
        String substring1 = res.substring(0, res.length() - 1);
        String substring2 = substring1 + "SIGN_SECRET_PLACEHOLDER";
        String md5Decode32 = Util.md5Decode32(substring2);

        showLoading();
        // Sends the typed phone, new password and code; the reply is parsed as LoginCodeDto.
        Api.AUTHAPI.editPwdByPhone(phone, password, code).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void success(LoginCodeDto data) {
                dismissLoading();
                // Stored as a string, so an is_offline of 1 is saved as "1".
                Hawk.put("is_offline", data.getIs_offline() + "");
                startActivity(null, MainActivity.class);
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                showToast(errorMsg);
                LogUtil.e(errorMsg.toString());
                dismissLoading();
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Removes every character outside 0-9, a-z and A-Z, so "ab c#9" becomes "abc9". The watcher is
     * detached around replace because replace edits the same Editable, which would call
     * afterTextChanged again and recurse.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = clearLimitStr("[^0-9a-zA-Z]", s.toString());
        etPassword.removeTextChangedListener(this);
        s.replace(0, s.length(), str.trim());
        etPassword.addTextChangedListener(this);
    }

    /**
     * regEx is treated as a regular expression, not a literal, and every match is removed.
     */
    private String clearLimitStr(String regEx, String paramStr) {
        return paramStr.replaceAll(regEx, "");
    }

}
