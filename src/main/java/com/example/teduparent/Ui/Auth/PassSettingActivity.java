/*
 * Sets a new password for the phone and code passed in the Bundle. Both password fields share one
 * TextWatcher that strips non-alphanumeric characters. The Next button requires a length of 6 to
 * 15 and matching entries before calling editPwdByPhone. On success, Is_addChildren chooses the
 * next screen: "1" opens MainActivity, and anything else opens InfoStudentActivity with user_id
 * and is_offline.
 */
package com.example.teduparent.Ui.Auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.library.widget.view.InputTextManager;

import java.util.HashMap;
import java.util.Map;

public class PassSettingActivity extends BaseActivity implements TextWatcher {
    @Override
    protected int getViewId() {
        return R.layout.activity_pass_setting;
    }

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Each value defaults to an empty string, so a missing extra reads as "" rather than null.
     */
    private String phone = "",Is_addChildren="",user_id="",code="",is_offline="";

    @Override
    protected void onGetBundle(Bundle bundle) {
        phone = bundle.getString("phone", "");
        Is_addChildren = bundle.getString("Is_addChildren", "");
        user_id = bundle.getString("user_id", "");
        code = bundle.getString("code", "");
        // is_offline defaults to "0", unlike the other extras, which default to "".
        is_offline = bundle.getString("is_offline", "0");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        setTitle("设置密码");
        // One watcher serves both fields; afterTextChanged receives the Editable of whichever
        // field changed.
        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
        initview();
    }

    private void initview() {
        InputTextManager.with(this)
                .addView(etPassword)
                .addView(etPassword2)
                .setMain(tvNext)
                .build();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        String password = "" + etPassword.getText().toString();
        String password2 = "" + etPassword2.getText().toString();

        // Lengths 6 through 15 pass: "abc12" (5) is rejected and "abc123" (6) is accepted.
        if (password.length() > 5 & password.length() < 16) {
        } else {
            showToast("请输入6-15位密码");
            return;
        }

        // Runs after the length check, so a short pair that also differs reports the length
        // message.
        if (!password.equals(password2)) {
            showToast("校验密码错误");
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
        // phone and code come from the Bundle, not from any field on this screen.
        Api.AUTHAPI.editPwdByPhone(phone, password, code).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void success(LoginCodeDto data) {
                dismissLoading();
                Bundle mBundle = new Bundle();
                mBundle.putString("user_id", user_id);
                mBundle.putString("is_offline", is_offline);
                // Only an exact "1" leads to MainActivity; the empty default goes to
                // InfoStudentActivity.
                if (Is_addChildren.equals("1")){
                    startActivity(null, MainActivity.class);
                }else {
                 startActivity(mBundle, InfoStudentActivity.class);
                }

            }

            // Failures are logged and the message is shown to the user after the loading dialog closes.
            @Override
            public void fail(String errorCode, String errorMsg) {
                LogUtil.e("errorMsg:" + errorMsg.toString());
                dismissLoading();
                showToast(errorMsg);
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
     * Strips characters outside 0-9, a-z and A-Z from whichever field changed. Both watchers are
     * detached first because replace edits the same Editable and would otherwise call this method
     * again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = clearLimitStr("[^0-9a-zA-Z]", s.toString());
        etPassword.removeTextChangedListener(this);
        etPassword2.removeTextChangedListener(this);
        s.replace(0, s.length(), str.trim());
        etPassword.addTextChangedListener(this);
        etPassword2.addTextChangedListener(this);
    }

    private String clearLimitStr(String regEx, String paramStr) {
        return paramStr.replaceAll(regEx, "");
    }

}
