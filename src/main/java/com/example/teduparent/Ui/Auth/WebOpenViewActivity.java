/*
 * Shows a web page whose address comes from the launching bundle, and offers a share button that
 * sends an open-screen item to WeChat. onGetBundle stores the address and the optional
 * OpenScreenDto. init sets up both buttons, configures the WebView and loads the page. A share tap
 * either goes straight to Share or first downloads the item's image to local storage and then
 * calls Share. Share opens a ShareDialog and builds and sends the WeChat request only when the
 * user picks a target.
 */
package com.example.teduparent.Ui.Auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.teduparent.App.MyApplication;
import com.example.teduparent.Dialog.ShareDialog;
import com.example.teduparent.Dto.OpenScreenDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.library.activity.BaseActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WebOpenViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private WebSettings webViewSettings;
    /**
     * Replaced with a fresh request on every dialog selection in Share.
     */
    private SendMessageToWX.Req req;

    private String Url = "";
    private OpenScreenDto openScreenDto;

    @Override
    protected int getViewId() {
        return R.layout.activity_web_open_view;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        Url = bundle.getString("URL", "");
        // Stays null when the bundle has no "openScreenDto", which turns the share button into a
        // no-op.
        openScreenDto = (OpenScreenDto) bundle.getSerializable("openScreenDto");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivRight.setImageResource(R.mipmap.share);

        ivRight.setOnClickListener(v -> {
            // Share reads this object, so it must not run without one.
            if(openScreenDto == null){
                return;
            }
            // With no image address the dialog opens at once and the bundled share image is used
            // as the thumbnail.
            if(openScreenDto.getOpenscreen_img().equals("")){
                Share("");
            }else{
                // The millisecond timestamp gives each tap its own file name, so earlier downloads
                // are not overwritten.
                String imgPath = "/storage/emulated/0/DCIM/Camera/" + System.currentTimeMillis() + ".jpg";
                FileDownloadUtils.getInstance().startDownLoadFileSingle(openScreenDto.getOpenscreen_img().toString(), imgPath, new FileDownloadUtils.FileDownLoaderCallBack() {
                    @Override
                    public void downLoadProgress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                    }

                    @Override
                    public void downLoadError(BaseDownloadTask baseDownloadTask, Throwable e) {
                        // A failed download still opens the dialog; Share then gets no decodable
                        // bitmap from this path and falls back to the bundled image.
                        Share(imgPath);
                    }

                    @Override
                    public void downLoadCompleted(BaseDownloadTask baseDownloadTask) {
                        Share(imgPath);
                    }
                });
            }


        });
        ivBack.setOnClickListener(v -> {
            // The back arrow opens MainActivity instead of just finishing this screen, the same as
            // the hardware back key below.
            startActivity(null, MainActivity.class);
        });


        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        // The check appends the marker only once, so the user agent never carries it twice.
        if(!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")){
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        //允许访问文件
        webViewSettings.setAllowFileAccess(true);

        //设置是否应禁用WebView视图的缓存。
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否开启应用程序缓存。
        webViewSettings.setAppCacheEnabled(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT>=21){
            //允许加载http和https混合的页面
            webViewSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //加载图片
        webViewSettings.setBlockNetworkImage(false);

        webView.loadUrl(Url);
    }

    /**
     * Called only from the share listener, after openScreenDto has been checked for null. imgPath
     * is read only when the DTO has an image address.
     */
    final void Share(String imgPath){

        ShareDialog shareDialog = new ShareDialog(this, tag -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = openScreenDto.getOpenscreen_url();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = openScreenDto.getOpenscreen_title();
            msg.description = openScreenDto.getOpenscreen_des();
            Bitmap bmp = null;

            if(openScreenDto.getOpenscreen_img().equals("")){
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
            }else{
                try {
                    bmp = BitmapFactory.decodeFile(imgPath);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Covers both a decode exception and decodeFile returning null for a missing or broken
            // file.
            if(bmp == null){
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
            }
            msg.setThumbImage(bmp);
            req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
            req.message = msg;
            // Tag 1 sends to a chat session; any other tag posts to the timeline.
            if(tag == 1)
                req.scene = SendMessageToWX.Req.WXSceneSession;
            else
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口，发送数据到微信
            MyApplication.mWXapi.sendReq(req);
        });
    // Nothing goes to WeChat until a target is chosen in the dialog.
    shareDialog.show();
    }

    @Override
    public void onBackPressed() {
        startActivity(null, MainActivity.class);
    }
}
