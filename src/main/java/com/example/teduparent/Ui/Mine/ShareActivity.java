package com.example.teduparent.Ui.Mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.App.MyApplication;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.Dto.UrlsDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.example.teduparent.Utils.StatusBarUtils;
import com.library.activity.BaseActivity;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareActivity extends BaseActivity {


    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.web)
    WebView webView;

    /**
     * Holds the most recently built share request. It is replaced each time a target is chosen in
     * the dialog.
     */
    private SendMessageToWX.Req req;
    private WebSettings webViewSettings;
    private String TAG = "ShareActivity";
    /**
     * Set in onGetBundle and read by init and share. init dereferences it right away, so the extra
     * must be present in the bundle.
     */
    private UrlsDto.InvitationBean Invitationdto;

    @Override
    protected int getViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;

    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        Invitationdto = (UrlsDto.InvitationBean) bundle.getSerializable("Invitationdto");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtils.with(this).init();
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);

        // The marker is appended only when it is absent, so running init again on the same WebView
        // does not add it twice.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSettings.setSupportMultipleWindows(false);//新窗口链接在当前页打开
        webViewSettings.setAllowFileAccess(false);
        //不使用缓存
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setAppCacheEnabled(false);
        // The check is strictly greater than LOLLIPOP, so API 21 itself keeps the WebView's
        // default mixed-content mode.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewSettings.setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);

                dismissLoading();
            }
        });
        // onPageStarted blocks network images and shows the loading dialog, and onPageFinished
        // unblocks them and dismisses it, so images load only after the page document finishes.
        // The isFinishing checks skip this UI work once the activity is closing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "URL:" + url);
                if (url.contains("rms://openShareBox")) {
                    share();
                    return true;
                }
                view.loadUrl(url);// 表示当前的 WebView 可以处理打开新网页的请求，不用借助系统浏览器
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);

                dismissLoading();
            }

        });

        webView.loadUrl(Invitationdto.getInvitation_url());
    }

    /**
     * Back closes the screen. The right button runs the same share flow as the page's share link.
     */
    @OnClick({R.id.iv_back2, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();

                break;
            case R.id.tv_right2:
                share();
                break;
        }
    }

    private void share() {
        long time = System.currentTimeMillis();//当前时间戳
        String timeMillis = time + "";
        // The target path is DCIM/Camera plus the current millisecond time and ".jpg", so each
        // share writes a new file name.
        FileDownloadUtils.getInstance().startDownLoadFileSingle(Invitationdto.getInvitation_img().toString(), "/storage/emulated/0/DCIM/Camera/" + timeMillis + ".jpg", new FileDownloadUtils.FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(final BaseDownloadTask task) {
                // The dialog appears once the download ends. downLoadError also routes here, so a
                // failed download still shows the dialog with the bundled image.
                ShareDialog dialog = new ShareDialog(ShareActivity.this, ON_WX_TYPE -> {
                    // 初始化一个 WXWebpageObject 对象，填写 Url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = Invitationdto.getInvitation_url();
                    // 构造 WXMediaMessage对象，用WXWebpageObject对象初始化
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = Invitationdto.getInvitation_title();
                    msg.description = Invitationdto.getInvitation_des();
                    Bitmap bitmap = null;
                    // An empty image URL falls back to the bundled shareimg picture. Otherwise the
                    // downloaded file is decoded, falling back to shareimg if that yields nothing.
                    if (Invitationdto.getInvitation_img().equals("")){
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
                    }else {
                        try {
                            // decodeFile returns null rather than throwing for a missing or
                            // undecodable file, so the null check below is what catches a failed
                            // download.
                            bitmap = BitmapFactory.decodeFile(task.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
                        }
                    }
                    // 设置 Bitmap 类型的缩略图。
                    msg.setThumbImage(bitmap);
                    req = new SendMessageToWX.Req();
                    // 用于唯一标示一个请求，在各个回调中，开发者可以根据 transaction
                    // 来管理请求
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // 真正要发送出去的数据
                    req.message = msg;
                    // 发送的目标场景，可以选择发送到会话 (WXSceneSession) 或者朋友圈 (WXSceneTimeline)
                    if (ON_WX_TYPE == 1) {
                        // Only the value 1 selects the session scene. Every other value the dialog
                        // passes selects the timeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    MyApplication.mWXapi.sendReq(req);
                });
                dialog.show();
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                downLoadCompleted(task);
            }
        });
    }
}
