/*
 * Full-screen screen that loads the URL from the "URL" bundle extra into a WebView. init sets the
 * WebView up like the AI screen's addWeb, but with mixed content always allowed and http/https
 * links loaded in the same WebView rather than passed elsewhere. Page script can only close the
 * screen or write to the log through the "Android" interface. Each resume sends the same
 * player-control broadcast as the AI screen.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.teduparent.R;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;

public class WebViewTopicActivity extends BaseActivity {
    /*********************************************************我是分割线 控件************************************************/
    @BindView(R.id.webView)
    WebView webView;

    /*********************************************************我是分割线 参数声明************************************************/
    private String Url = "";//网址
    private WebSettings webViewSettings;

    /********************************************************* 系统方法 start ************************************************/
    @Override
    protected void onGetBundle(Bundle bundle) {
        // If the extra is missing, Url is empty and that empty string is loaded.
        Url = bundle.getString("URL", "");
    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_web_view_topic;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true); // 支持js
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");

        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        // The contains check appends the marker only once.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Unlike the compatibility mode on the AI screen, this lets an HTTPS page load any
            // HTTP subresource.
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewSettings.setBlockNetworkImage(false);// 解决图片不显示,加载之后需要设置由false
        //作为交互
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // All navigation is handled here: http and https links load in this same WebView,
                // other schemes such as "tel:123" are dropped, and returning true stops the
                // default handling.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }

            // 加载的网页开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Skips the loading dialog while the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // Images are blocked for the length of each load and unblocked in onPageFinished.
                webViewSettings.setBlockNetworkImage(true);// 解决图片不显示,加载开始需要设置由true
                showLoading();
            }

            // 加载的网页结束
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);// 解决图片不显示,加载之后需要设置由false
                dismissLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // 方法会被webView的内部类调用  监听
            @Override
            public void onPermissionRequest(PermissionRequest request) {// 处理JS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 允许当前页面来源请求的所有资源
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });
        webView.loadUrl(Url);

    }

    private boolean isPageOrigin(Uri origin) {
        Uri page = Uri.parse(Url);
        return origin != null
                && TextUtils.equals(origin.getScheme(), page.getScheme())
                && TextUtils.equals(origin.getHost(), page.getHost())
                && origin.getPort() == page.getPort();
    }

    /********************************************************* webview 接口 start ************************************************/
    @JavascriptInterface
    public void Finish() {
        finish();
    }

    @JavascriptInterface
    public void Log(String str) {
        // Writes whatever text the page passes under a fixed tag.
        LogUtil.e("\u6253\u5370webview\u65e5\u5fd7", str);
    }
    /********************************************************* webview 接口 end ************************************************/

    @Override
    public void onResume() {
        // Unlike the AI screen, this screen does not call onResume or onPause on the WebView
        // itself.
        super.onResume();
        // 先处理播放器
        Intent playerIntent = new Intent("MusicService.ACTTION_CONTROL");
        // Sent on every resume, with the same action and command 14 as the AI screen.
        playerIntent.putExtra("command", 14);
        sendBroadcast(playerIntent);
    }
}
