/*
 * Shows one message passed in through the launch bundle, either as a web page or as dated plain
 * text, then tells the server that the message has status "1". onGetBundle stores the MessageDto,
 * and init reads it without a null check, so the bundle must carry it under "messageDto" before
 * init runs. init picks the layout from the message's client type. In both branches it then calls
 * setMessageState. That call builds a sorted signing string the same way as the fragment's
 * requests and then sends the update with the message id.
 */
package com.example.teduparent.Ui.Mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.MessageDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageWebActivity extends BaseActivity {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.web)
    WebView webView;

    private MessageDto messageDto;
    private String TAG = MessageWebActivity.class.getSimpleName();

    private WebSettings webViewSettings;
    private String MessageId = "";


    @Override
    protected void onGetBundle(Bundle bundle) {
        messageDto = (MessageDto) bundle.getSerializable("messageDto");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_message_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        // Copied into a field so that setMessageState can read the id without going back to
        // messageDto.
        MessageId = messageDto.getId();

        // Only the exact client type "h5_view" gets the WebView path, and every other value falls
        // through to the text layout. Because equals is called on the getter's result, that value
        // must not be null.
        if (messageDto.getClient_type().equals("h5_view")) {
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webViewSettings = webView.getSettings();
            webViewSettings.setJavaScriptEnabled(true); // 支持javascript
            webViewSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
            webViewSettings.setDefaultTextEncodingName("utf-8");
            webViewSettings.setAllowUniversalAccessFromFileURLs(false);
            webViewSettings.setAllowFileAccessFromFileURLs(false);
            // The marker is appended only when it is missing, so running init again on the same
            // WebView never stacks it twice.
            if(webViewSettings.getUserAgentString().indexOf(";RMS_PARENT_APP_ANDROID") == -1){
                webViewSettings.setUserAgentString(webViewSettings.getUserAgentString()+";RMS_PARENT_APP_ANDROID");
            }
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webViewSettings.setSupportMultipleWindows(false);//设置页面不支持多窗口，新窗口链接在当前页打开
            webViewSettings.setAllowFileAccess(false);//设置不可访问本地文件
            // With no cache, every load of the message URL is fetched from the network again.
            webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webViewSettings.setAppCacheEnabled(false);
            // The client keeps link navigation inside this WebView and ties the loading indicator
            // to page start and finish. The isFinishing checks stop either callback from touching
            // the UI once the activity is closing.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    // Returning true after calling loadUrl means this WebView loads the link
                    // itself instead of handing it to another app.
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (isFinishing())
                        return;
                    // Network images stay blocked while the page loads and are unblocked in
                    // onPageFinished, so images arrive after the rest of the page.
                    webViewSettings.setBlockNetworkImage(true);
                    showLoading();
                }

                // 当页面加载完毕
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (isFinishing())
                        return;
                    webViewSettings.setBlockNetworkImage(false);
                    // 磨砂框消失
                    dismissLoading();
                }
            });
            webView.loadUrl(messageDto.getUrl());

        } else {
            llContent.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            tvTime.setText(messageDto.getRecdate());
            // The six leading spaces act as a first-line indent for the body text.
            tvContent.setText("      " + messageDto.getContent());
        }

        // Runs in both branches, so a message counts as reported as soon as it is opened, whether
        // it is HTML or text.
        setMessageState();
    }

    /**
     * Puts four entries in the map, joins them in sorted key order as key=value pairs separated by
     * "&", adds the salt and hashes the result. It then enqueues the status update. A success
     * response is ignored, and a failure is only logged.
     */
    private void setMessageState() {
        long ts = System.currentTimeMillis();
        String time = "" + ts;
        String shal = "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("status", "1");
        map.put("msg_id", MessageId);
        Map<String, String> map1 = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            shal = shal + entry.getKey() + "=" + entry.getValue() + "&";
        }
        // Drops the trailing separator, so "a=1&b=2&" becomes "a=1&b=2" before the salt is added.
        shal = shal.substring(0, shal.length() - 1);
        shal = shal + "SIGN_SALT_PLACEHOLDER";
        // the signature is computed but not sent with the request
        Util.md5Decode32(shal);

        // Sends the same status value "1" that was put into the signing map, together with the
        // message id and the current session id.
        Api.MINEAPI.setMessage(MessageId, "1", Http.sessionId).enqueue(new CallBack<List<EmptyDto>>() {
            @Override
            public void success(List<EmptyDto> data) {
            }

            @Override
            public void fail(String errCode, String errMsg) {
                LogUtil.e(errMsg.toString());
            }
        });
    }
}
