/*
 * Hosts a feedback web page in a WebView and lets that page pick files and close the screen.
 * onGetBundle stores the URL, and init configures the WebView, adds a user-agent marker once, and
 * loads the URL. When the page asks for a file, the chooser callback is parked in uploadMessage
 * and a system picker is started. onActivityResult then hands the picked URIs back and clears the
 * field. The page can close the screen by calling End on the "Android" JavaScript object.
 */
package com.example.teduparent.Ui.Mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.teduparent.R;
import com.library.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView webView;
    private String Url;
    private WebSettings webViewSettings;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Defaults to the empty string when the caller passes no URL, so loadUrl gets a non-null
        // argument.
        Url = bundle.getString("URL", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle nBundle) {
        setStatusBarColor("#ffffff");
        setTitle("意见反馈");

        // 启用支持JavaScript
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        // The check keeps the marker from being appended a second time to the user agent.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setAllowFileAccess(true);

        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存使用
        webViewSettings.setAppCacheEnabled(false);
        // Exposes this activity to page scripts as "Android"; only methods annotated with
        // JavascriptInterface, here End, can be called from the page.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            /*设置不用系统浏览器打开,直接显示在当前Webview*/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //开始加载
                if (isFinishing()) {
                    // Callbacks that arrive while the screen is finishing are skipped, so no
                    // loading dialog is shown on a closing screen.
                    return;
                }
                // Network images are held back while the page loads and released again in
                // onPageFinished.
                webViewSettings.setBlockNetworkImage(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //结束加载
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);
                dismissLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser request that is still pending is answered with null first, so the page
                // is not left waiting on a callback that would never fire.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the picker intent, the callback is dropped and false is
                    // returned, meaning this method will not invoke filePathCallback.
                    uploadMessage = null;
                    showToast("Cannot Open File Chooser");
                    return false;
                }
                return true;
            }
        });
        webView.loadUrl(Url);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                // A result for REQUEST_SELECT_FILE that arrives with no pending callback is
                // ignored.
                if (uploadMessage == null) {
                    return;
                }
                // parseResult turns the result into a URI array, or null when the pick was
                // cancelled; clearing the field afterwards lets the next chooser start fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            showToast("Cannot Open File Chooser");
        }
    }

    @JavascriptInterface
    public void End() {
        finish();
    }
}
