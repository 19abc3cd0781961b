package com.example.teduparent.Ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.App.MyApplication;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.Dto.ShareDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.Mine.FeedbackActivity;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity {

    private String TAG = "WebViewActivity";

    /**
     * These default to empty strings when the extras are missing. id and type select the item that
     * getDataShare requests share info for.
     */
    private String Url = "";
    private String id = "";
    private String type = "";
    @BindView(R.id.iv_back3)
    ImageView ivBack3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.tv_right3)
    TextView tvRight3;
    @BindView(R.id.ll_title_bar3)
    LinearLayout llTitleBar3;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.full_video)
    FrameLayout fullVideo;
    private WebSettings webViewSettings;
    /**
     * customView holds the player view while it is in fullVideo. titleBarVisibility keeps the
     * title bar state from before fullscreen so onHideCustomView can restore it.
     */
    private View customView = null;
    private int titleBarVisibility = View.VISIBLE;
    private boolean share;//是否需要分享功能
    private boolean gone;//是否需要标题栏
    private boolean feedback;
    /**
     * Set only by the shareInfo success callback. Share reads it when the user picks a target, so
     * the dialog is shown only after it is filled.
     */
    private ShareDto shareDto;

    private String feedbackUrl;


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        Url = bundle.getString("URL", "");
        feedbackUrl = bundle.getString("feedbackUrl", "");
        share = bundle.getBoolean("share", false);
        gone = bundle.getBoolean("gone", false);
        id = bundle.getString("id", "");
        type = bundle.getString("type", "");
        feedback = bundle.getBoolean("feedback", false);
    }

    @Override
    protected int getViewId() {
        //进入全屏设置：设置隐藏状态栏(1)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        // The bar can still be shown again later by the page through SetTitle with "1".
        if (gone) {
            llTitleBar3.setVisibility(View.GONE);
        }

        if (share) {
            ivRight3.setVisibility(View.VISIBLE);
            ivRight3.setImageResource(R.mipmap.share);
            ivRight3.setOnClickListener(v -> getDataShare());
        }

        if (feedback) {
            tvRight3.setVisibility(View.VISIBLE);
            tvRight3.setText("反馈");
            tvRight3.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("URL", feedbackUrl);
                startActivity(bundle, FeedbackActivity.class);
            });
        }
        LogUtil.e(TAG, "链接路径：" + Url);
        // Matched by dismissLoading in onPageFinished. onPageStarted also calls showLoading for
        // each later navigation.
        showLoading();
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        // The contains check appends the marker only once, so the page can recognise this app from
        // the user agent without the suffix repeating.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSettings.setSupportMultipleWindows(false);//新窗口链接在当前页打开
        webViewSettings.setAllowFileAccess(true);
        // With no cache and the app cache off, every load goes to the network.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setAppCacheEnabled(false);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewSettings.setBlockNetworkImage(false);
        // Only methods annotated with @JavascriptInterface (SetTitle and Finish) can be called
        // from script, as window.Android.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            //通过重写此方法来设置页面打开方式
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "URL:" + url);
                // Payment scheme links cannot load in the WebView. An ACTION_VIEW intent with
                // NEW_TASK hands them to the installed app, a failure to start is only printed,
                // and returning true stops the WebView from trying them itself.
                if (url.startsWith("weixin")) {
                    if (Util.isWeixinAvilible(mContext)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        showToast("请下载微信客户端，以便完成支付！");
                    }
                    return true;
                } else if (url.startsWith("alipays")) {
                    if (Util.isAliPayInstalled(mContext)) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("请下载支付宝客户端，以便完成支付！");
                    }
                    return true;
                } else if (url.contains("rms://openClass?playback=")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VideoUrl", url.substring(url.indexOf("playback=") + "playback=".length()));
                    startActivity(bundle, VideoActivity.class);
                    return true;
                }
                // All other links load in this same WebView, so links never open another browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Network images are blocked while a page loads and unblocked in onPageFinished.
                // The isFinishing checks keep the loading dialog from being touched while the
                // activity closes.
                if (!isFinishing()) {
                    webViewSettings.setBlockNetworkImage(true);
                    showLoading();
                }
            }

            //重写onPageFinished
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isFinishing()) {
                    webViewSettings.setBlockNetworkImage(false);
                    dismissLoading();
                }
            }
        });
        //播放全屏
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogUtil.e(TAG, "--------------------------onShowCustomView");
                //设置全屏播放
                if (customView == null) {
                    titleBarVisibility = llTitleBar3.getVisibility();
                }
                llTitleBar3.setVisibility(View.GONE);
                customView = view;
                fullVideo.setVisibility(View.VISIBLE);
                fullVideo.addView(customView);
                // bringToFront keeps the player above the WebView in the shared parent.
                fullVideo.bringToFront();
                //进入全屏设置：设置隐藏状态栏(1)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                LogUtil.e(TAG, "--------------------------onHideCustomView");
                // The title bar is restored before the null check, so it returns even when no
                // custom view was added.
                llTitleBar3.setVisibility(titleBarVisibility);
                if (customView == null) return;
                //退出全屏设置
                fullVideo.removeView(customView);
                fullVideo.setVisibility(View.GONE);
                //清除全屏设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        // The first load comes after both clients are set, so it already gets the loading and link
        // handling.
        webView.loadUrl(Url);
    }

    private void getDataShare() {
        // The same timestamp serves as the signed "time" value and as the thumbnail file name, so
        // downLoadCompleted rebuilds exactly the path the download wrote.
        long time = System.currentTimeMillis();
        String str = "";
        String signTime = time + "";
        //1、排序
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", signTime);
        map.put("id", id);
        map.put("type", type);

        // After Util.sortByKeyAsc the entries are joined as key=value&, the trailing '&' is cut
        // and the suffix appended before Util.md5Decode32. For example, a=1 and b=2 give "a=1&b=2"
        // plus the suffix.
        map = Util.sortByKeyAsc(map);
        Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            str += entry.getKey() + "=" + entry.getValue() + "&";
        }
        str = str.substring(0, str.length() - 1) + "SIGN_SECRET_PLACEHOLDER";
        str = Util.md5Decode32(str);
        Api.HOMEAPI.shareInfo(id, type, Http.sessionId).enqueue(new CallBack<ShareDto>() {
            @Override
            public void success(ShareDto data) {
                shareDto = data;
                // getThumbData must not be null. An empty value, or a failed download, falls back
                // to Share(""), which uses the bundled image.
                if (data.getThumbData().equals("")) {
                    Share("");
                } else {
                    FileDownloadUtils.getInstance().startDownLoadFileSingle(
                            data.getThumbData().toString(),
                            "/storage/emulated/0/DCIM/Camera/" + time + ".jpg",
                            new FileDownloadUtils.FileDownLoaderCallBack() {
                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    Share("");
                                }

                                @Override
                                public void downLoadCompleted(BaseDownloadTask task) {
                                    Share("/storage/emulated/0/DCIM/Camera/" + time + ".jpg");
                                }
                            });
                }
            }

            @Override
            public void fail(String str, String message) {
                // A failed request is only logged, so no dialog appears.
                LogUtil.e(message.toString());
            }
        });
    }

    private SendMessageToWX.Req req;

    private void Share(String path) {
        ShareDialog shareDialog = new ShareDialog(WebViewActivity.this, new ShareDialog.OnClick() {
            @Override
            public void onClick(int type) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareDto.getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareDto.getTitle();
                msg.description = shareDto.getDescription();
                Bitmap thumb = null;
                // An empty path picks R.mipmap.shareimg. Otherwise the downloaded file is decoded,
                // and decodeFile gives null when it cannot read an image.
                if (path.equals("")) {
                    thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
                } else {
                    try {
                        thumb = BitmapFactory.decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                msg.setThumbImage(thumb);
                req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Type 1 sends to WXSceneSession and every other type to WXSceneTimeline. The Hawk
                // "share" key records which one, for onMessageEvent to read when the result
                // arrives.
                if (type == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    Hawk.put("share", "haoyou");
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    Hawk.put("share", "pengyoujuan");
                }
                MyApplication.mWXapi.sendReq(req);
            }
        });
        shareDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only if the manifest declares orientation config changes. Otherwise
        // the activity is recreated instead. Portrait leaves fullscreen, and landscape enters it.
        switch (newConfig.orientation) {
            //竖向
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //横向
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void SetTitle(String title, String gone) {
        // Script calls arrive off the main thread, so the view changes are posted to the UI
        // thread. "1" shows the bar, "0" hides it, and any other value changes only the title.
        runOnUiThread(() -> {
            tvTitle3.setText(title);
            if (gone.equals("1")) {
                llTitleBar3.setVisibility(View.VISIBLE);
            } else if (gone.equals("0")) {
                llTitleBar3.setVisibility(View.GONE);
            }
        });
    }

    @JavascriptInterface
    public void Finish() {
        // The post runs on the WebView's thread. After it, webView is null, so later code that
        // reads the field must check for that.
        webView.post(new Runnable() {
            @Override
            public void run() {
                WebViewActivity.this.finish();
                webView.destroy();
                webView = null;
            }
        });
    }

    @OnClick(R.id.iv_back3)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(@Nullable Object event) {
        if (event.toString().equals("分享成功")) {
            showToast("分享成功");
            // Shares marked "haoyou" end with the toast. Any other stored value calls
            // HOMEAPI.share to report the share, and a failure is only logged.
            if (Hawk.get("share").toString().equals("haoyou")) {

            } else {
                long time = System.currentTimeMillis();
                String str = "";
                String signTime = time + "";
                //1、排序
                Map<String, String> map = new HashMap<String, String>();
                map.put("sdk_token", Http.sessionId);
                map.put("time", signTime);
                map = Util.sortByKeyAsc(map);
                Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    str += entry.getKey() + "=" + entry.getValue() + "&";
                }
                str = str.substring(0, str.length() - 1) + "SIGN_SECRET_PLACEHOLDER";
                str = Util.md5Decode32(str);
                Api.HOMEAPI.share(Http.sessionId).enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto data) {

                    }

                    @Override
                    public void fail(String str, String message) {
                        LogUtil.e(message.toString());
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming here sends command 14, the same value MainActivity sends for the course tab.
        Intent intetn = new Intent("MusicService.ACTTION_CONTROL");
        intetn.putExtra("command", 14);
        sendBroadcast(intetn);
    }
}
