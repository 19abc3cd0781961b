/*
 * Shows a goods page in a WebView with its own back button and an exchange button. onGetBundle
 * reads the page URL and the goods id. init sets up the status bar and the WebView and then loads
 * the URL. The back button finishes the screen. The exchange button opens AddressActivity with the
 * id and an "exchange" flag set to true.
 */
package com.example.teduparent.Ui.Mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.R;
import com.example.teduparent.Utils.StatusBarUtils;
import com.library.activity.BaseActivity;

public class GoodsActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    private WebSettings webViewSettings;
    private String Url;
    private String id;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Both values default to the empty string, so a missing id is passed on as "" rather than
        // null.
        Url = bundle.getString("URL", "");
        id = bundle.getString("id", "");
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // The layout has its own back button, iv_back2, handled in onViewClicked.
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtils
                .with(this)
                .init();

        // 启用支持JavaScript
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        // Appends the app marker to the user agent only if it is not already there.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存使用
        webViewSettings.setAppCacheEnabled(false);
        // Lets https pages load http resources. This is applied from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load straight away, because no WebViewClient is set here to toggle them during
        // page loads.
        webViewSettings.setBlockNetworkImage(false);
        //让当前WebView跳转到新的页面，也就是让当前WebView加载一个新的网页。
        webView.loadUrl(Url);
    }

    @OnClick({R.id.iv_back2, R.id.tv_duihuan})
    public void onViewClicked(View view) {
        // Both bound views route to this method; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.tv_duihuan:
                Bundle bundle = new Bundle();
                // The goods id received by this screen is passed on unchanged, together with the
                // exchange flag.
                bundle.putBoolean("exchange", true);
                bundle.putString("id", id);
                startActivity(bundle, AddressActivity.class);
                break;
        }
    }
}
