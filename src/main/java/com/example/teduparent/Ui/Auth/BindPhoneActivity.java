/*
 * Lets a user bind a phone number to the current session. The two edit fields are linked to the
 * complete button through InputTextManager. The code button validates the phone number, requests a
 * "bind" verification code and starts the countdown on tvCode. The complete button sends the
 * phone, the code and Http.sessionId. On success, the returned sdk_token replaces the session in
 * memory and in Hawk, and the user moves on to MainActivity or InfoStudentActivity depending on
 * is_addChildren.
 */
package com.example.teduparent.Ui.Auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BindPhoneDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.view.CountdownView;
import com.library.widget.view.InputTextManager;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    CountdownView tvCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        setTitle("绑定手机号");
        initView();
    }

    private void initView() {
        // Registers both edit fields with tvComplete as the main view, so the complete button is
        // tied to the state of the phone and code inputs.
        InputTextManager.with(this).addView(etPhone)
                .addView(etCode)
                .setMain(tvComplete).build();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @OnClick({R.id.tv_code, R.id.tv_complete})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_code:
                getCode();
                break;
            case R.id.tv_complete:
                Login();
                break;
        }
    }

    private void getCode() {
        // Only the length is checked, not the characters: "1380013800" (10 chars) is rejected,
        // while any 11-character text passes to the request.
        String phone = "" + etPhone.getText().toString();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        //时间戳
        long time = System.currentTimeMillis();
        String time_codeStr = String.valueOf(time);
        String signStr = "";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "bind");
        map.put("time", time_codeStr);
        map = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signStr = signStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        signStr = signStr.substring(0, signStr.length() - 1);
        signStr = signStr + "SIGN_SECRET_PLACEHOLDER";
        signStr = Util.md5Decode32(signStr);
        showLoading();


        // Sends the phone with type "bind". Failure shows the server code and message, then hides
        // the loading dialog; success hides the dialog before starting the countdown.
        Api.AUTHAPI.getCode(phone, "bind").enqueue(new CallBack<ArrayList<EmptyDto>>() {
            @Override
            public void fail(String c, String m) {
                showErrorMsg(c, m);
                dismissLoading();
            }

            @Override
            public void success(ArrayList<EmptyDto> data) {
                dismissLoading();
                // Any exception from the toast or from starting the countdown is printed rather
                // than thrown, so the callback always returns normally after the dialog is
                // dismissed.
                try {
                    showToast("验证码已发送，请注意查收");
                    tvCode.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void Login() {
        String phone = "" + etPhone.getText().toString();
        String code = "" + etCode.getText().toString();
        String signStr = "";
        String code_codeStr = "" + code;
        // Rejects a phone number that is not 11 characters, then an empty code, before any request
        // is made.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        } else if (code_codeStr.equals("")) {
            showToast("请输入验证码");
            return;
        }


            //时间戳
            long time = System.currentTimeMillis();
            String time_codeStr = "" + time;
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code_codeStr);
        map.put("time", time_codeStr);
        map.put("sdk_token", Http.sessionId);
        map = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            signStr = signStr + entry.getKey() + "=" + entry.getValue() + "&";
        }
        signStr = signStr.substring(0, signStr.length() - 1);
        signStr = signStr + "SIGN_SECRET_PLACEHOLDER";
        signStr = Util.md5Decode32(signStr);
        showLoading();
        // The current Http.sessionId is sent with the code, so the session must already hold a
        // token when this runs.
        Api.AUTHAPI.bindPhone(phone, code, Http.sessionId).enqueue(new CallBack<BindPhoneDto>() {
            @Override
            public void fail(String c, String m) {
                showToast(m.toString());
                dismissLoading();
            }

            @Override
            public void success(BindPhoneDto data) {
                // Updates both the in-memory session and the Hawk "sdk_token" entry, so later
                // requests and later reads of Hawk, such as InfoStudentActivity.getData, use the
                // new token.
                Http.sessionId = data.getSdk_token();
                Hawk.put("sdk_token", data.getSdk_token());
                Hawk.put("uid", data.getUser_id());
                dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", data.getUser_id());
                // A value of 1 goes straight to MainActivity with no bundle; any other value opens
                // InfoStudentActivity with only user_id. Its onGetBundle then defaults is_offline
                // to "0", which hides the course row.
                if (data.getIs_addChildren()==1){
                    startActivity(null, MainActivity.class);
                }else {
                    startActivity(bundle, InfoStudentActivity.class);
                }
            }
        });
    }
}
