/*
 * Shows a full-screen, landscape WebView page whose address comes from the bundle's "URL" entry,
 * and connects it to the Tencent oral evaluation SDK and a MediaPlayer. The flow is as follows:
 * init checks for storage and audio permissions, and once both are held, getDataRecord fetches
 * temporary credentials, stores them, and only then calls addWeb to configure and load the page.
 * Through the "Android" JavaScript name, the page calls selfTestingRecord to record and score
 * speech. The result is kept in recordUrl/recordScore and pushed back by mobilSystem, and
 * selfTestingPlay replays that URL and reports the end through client_audio_duration. Because the
 * page loads only after the credentials are stored, a recording started from the page always sees
 * them set.
 */
package com.example.teduparent.Ui.Home;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult land in onPermissionsGranted or onPermissionsDenied.
 */
public class WebViewTopicActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Page address taken from the launching bundle, empty when absent. It is also the reference
     * that isPageOrigin checks permission requests against, and it is passed to Util.openLink on
     * each navigation.
     */
    private String Url="";
    private WebSettings webViewSettings;
    /**
     * Both permissions must be held before credentials are fetched. onPermissionsGranted checks
     * the full set again because it can fire when only part of it was granted.
     */
    public String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
    public int RC_PERMISSIONS = 222;//请求码
    /**
     * Created on the first recording and reused for later ones. Until then selfTestingStopRecord
     * does nothing.
     */
    private TAIOralEvaluation oral;
    /**
     * Latest evaluation audio URL and score. They are written by the evaluation listener and read
     * by mobilSystem and selfTestingPlay. The score starts as the text 0.0 so it can be spliced
     * straight into a JavaScript call.
     */
    private String recordUrl="";
    private String recordScore="0.0";
    /**
     * Filled on the UI thread by getDataRecord's success callback and copied into every evaluation
     * request.
     */
    private String appId;//腾讯智聆
    private String secretId;
    private String secretKey;
    private String token;
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
    @Override
    protected void onGetBundle(Bundle bundle) {
        Url = bundle.getString("URL","");
    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_web_view_topic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without both permissions, setup waits for onPermissionsGranted. With them, credentials
        // are requested at once.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "程序运行需要存储权限和相机权限", RC_PERMISSIONS, PERMISSIONS);
        } else {
            getDataRecord();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    private void getDataRecord(){
        // The fields are written and the page is built on the UI thread because addWeb touches the
        // WebView. The failure callback is empty, so in that case no page is loaded.
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto dto) {
                runOnUiThread(() -> {
                    appId=Constant.SDK_APPID+"";
                    secretId=dto.getCredentials().getTmpSecretId();//临时密钥的SecretId字段。
                    secretKey=dto.getCredentials().getTmpSecretKey();//临时密钥的SecretKey字段。
                    token=dto.getCredentials().getToken();//临时密钥的Token字段。
                    addWeb();
                });
            }

            @Override
            public void fail(String code, String msg) {

            }
        });
    }

    public void addWeb(){
        // Runs only after the credentials are stored, so the page it loads can call
        // selfTestingRecord straight away.
        webViewSettings = webView.getSettings();
        //开启JavaScript支持
        webViewSettings.setJavaScriptEnabled(true);
        //开启DOM
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        String ua = webViewSettings.getUserAgentString();
        // The marker is appended rather than replacing the agent, so the WebView's default agent
        // text stays at the front.
        ua = ua + ";RMS_PARENT_APP_ANDROID";//添加自定义ua
        webViewSettings.setUserAgentString(ua);
        //设置布局算法
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSettings.setSupportMultipleWindows(false);//新窗口链接在当前页打开
        // 是否可以访问文件
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式
        webViewSettings.setAppCacheEnabled(false);
        // Mixed-content mode is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许加载网络图片
        webViewSettings.setBlockNetworkImage(false);

        //给webView添加 Javascript 接口，JS中以 Android 调用本对象的方法
        webView.addJavascriptInterface(this, "Android");

        //让网页在自己应用程序的WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            //本站链接在当前WebView中加载，其他站点交给浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handed to Util.openLink together with the starting address.
                // Returning true stops the WebView from loading the URL itself, so any loading is
                // up to that helper.
                Util.openLink(view, url, Url);
                return true;
            }

            //页面开始加载时先阻止网络图片加载
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                // Once the activity is finishing, the settings are left untouched.
                if (isFinishing()) {
                    return;
                }
                // Network images stay blocked until onPageFinished turns them on again.
                webViewSettings.setBlockNetworkImage(true);
            }
            //页面加载结束，恢复图片加载并关闭加载框
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);
                // Closes the loading indicator that addWeb shows after calling loadUrl.
                dismissLoading();
            }


        });

        //授予网页请求的权限
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Grants every requested resource, such as the microphone, only when the
                    // request comes from the loaded page's origin. Any other origin is denied.
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });
        // 载入web端的地址
        webView.loadUrl(Url);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first walks the page history. Returning false once the history is empty
                // lets the activity handle back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        showLoading();
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || Url == null) {
            return false;
        }
        Uri page = Uri.parse(Url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getPort() == origin.getPort();
    }
    /*
    * 开始评测
    * */
    @JavascriptInterface
    public void selfTestingRecord(String refText){
        if(oral==null){
            oral=new TAIOralEvaluation();
        }
        // The listener is set anew on every start, so results go to the handler installed by the
        // latest call.
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError e) {
                runOnUiThread(()->{
                    // A nonzero error code is only logged, and the result is still parsed below.
                    if(e.code!=0){
                        LogUtil.e("打印webview日志","录音失败");
                    }
                    Gson gson = new Gson();
                    String source = gson.toJson(e);
                    // The SDK result is serialized with Gson and read back as JSON so that
                    // audioUrl and suggestedScore can be fetched by name. A missing field makes
                    // getString throw, which lands in the catch.
                    source = gson.toJson(taiOralEvaluationRet);
                    LogUtil.e("打印webview日志","录音内容: "+source);
                    try {
                        recordUrl =new JSONObject(source).getString("audioUrl");
                        recordScore =new JSONObject(source).getString("suggestedScore");
                        // A result whose audio URL is empty is stored but not sent to the page.
                        if(!recordUrl.equals("")){
                            LogUtil.e("打印webview日志","停止录音");
                            mobilSystem();
                        }
                    } catch (Exception ex) {
                        LogUtil.e("打印webview日志","录音失败");
                    }
                });
            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onVolumeChanged(int i) {
            }
        });
        TAIOralEvaluationParam oralEvalParams = new TAIOralEvaluationParam();
        //设置上下文
        oralEvalParams.context = this;
        //随机生成流水号
        oralEvalParams.sessionId = UUID.randomUUID().toString();
        //设置注册 APPID
        oralEvalParams.soeAppId = "";
        //设置申请的 AppID
        oralEvalParams.appId = appId;
        //设置申请的 Secretid 密钥
        oralEvalParams.secretId = secretId;
        //设置申请的 Secretkey 密钥
        oralEvalParams.secretKey = secretKey;
        //设置鉴权 token
        oralEvalParams.token = token;
        //设置工作模式
        oralEvalParams.workMode = 0;
        //评测模式
        oralEvalParams.evalMode = 1;
        //存储模式
        oralEvalParams.storageMode = 1 ;
        //音频格式
        oralEvalParams.fileType = 3 ;
        //引擎服务类型
        oralEvalParams.serverType = 0 ;
        //文本模式
        oralEvalParams.textMode =0;
        //评分系数
        oralEvalParams.scoreCoeff = 1.0;
        //评测文本
        oralEvalParams.refText = refText;
        //设置超时时间为5秒
        oralEvalParams.timeout = 5;
        //设置重试次数
        oralEvalParams.retryTimes = 5;
        TAIRecorderParam traRecorderParams = new TAIRecorderParam();
        //音频分片大小，单位字节
        traRecorderParams.fragSize = 1024;
        //开启分片
        traRecorderParams.fragEnable = true;
        //开启或关闭人声检测
        traRecorderParams.vadEnable = true;
        //静音检测时长，单位ms
        traRecorderParams.vadInterval = 5000;
        oral.setRecorderParam(traRecorderParams);
        // The start callback only logs success, so a failed start is not reported to the page.
        oral.startRecordAndEvaluation(oralEvalParams, taiError -> runOnUiThread(() -> {
            if(taiError.code==0){
                LogUtil.e("打印webview日志","开始录音");
            }
        }));
    }
    /*
     * 停止评测
     * */
    @JavascriptInterface
    public void selfTestingStopRecord(){
        // Calls made before any recording, or while nothing is recording, do nothing.
        if(oral!=null && oral.isRecording()){
            //停止评测回调
            oral.stopRecordAndEvaluation(taiError -> LogUtil.e("打印webview日志","停止录音"));
        }
    }
    private void mobilSystem(){
        // Posted because this can be reached off the main thread. The page's mobilSystem is called
        // twice: first with the score alone, then with the score and the quoted audio URL. The
        // score goes in as a bare number, e.g. 85.0 gives mobilSystem(85.0,'url').
        webView.post(() -> {
            webView.loadUrl("javascript:mobilSystem("+ recordScore +")");
            webView.loadUrl("javascript:mobilSystem("+ recordScore +",'"+ recordUrl +"')");
        });
    }
    private MediaPlayer mPlayer = null;
    /*
     * 播放评测录音
     * */
    @JavascriptInterface
    public void selfTestingPlay(){
        LogUtil.e("打印webview日志","播放录音: "+ recordUrl);
        // A new player is created on every call. On completion it is released, the field is
        // cleared, and the page is told through client_audio_duration. Only an IOException from
        // setDataSource is caught.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(recordUrl);
            mPlayer.setOnCompletionListener(mediaPlayer -> {
                mPlayer.release();
                mPlayer = null;
                client_audio_duration();
            });
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mediaPlayer -> {
                mPlayer.start();
            });
        } catch (IOException e) {
            LogUtil.e("打印webview日志","播放失败");
        }
    }
    //通知网页播放结束
    private void client_audio_duration(){
        webView.post(() -> {
            // Runs through post because it is reached from the player's completion callback.
            webView.loadUrl("javascript:client_audio_duration()");
        });
    }
    /*
     * 停止播放录音
     * */
    @JavascriptInterface
    public void selfTestingStopPlay(){
        // stop does not trigger the completion listener, so stopping early sends no
        // client_audio_duration to the page.
        if(mPlayer!=null){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /*
    *开启摄像头
    * */
    @JavascriptInterface
    public void openCamera() {
        // Only logs. It is posted to the WebView because JavaScript interface methods are called
        // off the main thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("Camera:", "openCamera");
            }
        });
    }

    /*
     *关闭摄像头
     * */
    @JavascriptInterface
    public void closeCamera() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("Camera:", "closeCamera");
            }
        });
    }

    /*
     *关闭Activity
     * */
    @JavascriptInterface
    public void Finish() {
        // Lets the page close the activity.
        finish();
    }
    //打印日志
    @JavascriptInterface
    public void Log(String log) {
        LogUtil.e("打印webview日志",log);
    }


    /**
     * 系统请求权限的回调
     *
     * @param requestCode  请求码，每个请求码唯一
     * @param permissions  请求权限的数组
     * @param grantResults 权限请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限请求成功
     *
     * @param requestCode 请求码，每个请求码唯一
     * @param perms       成功的权限集合
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The whole set is checked again because this callback can arrive with only part of it
        // granted. A partial grant also closes the screen.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            getDataRecord();
        } else {
            showToast("没有授予必要权限");
            finish();
        }
    }

    /**
     * 权限请求失败
     *
     * @param requestCode 请求码，每个请求码唯一
     * @param perms       失败的权限集合
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denied permission closes the screen, since recording and the page cannot start
        // without it.
        showToast("没有授予必要权限");
        finish();
    }

}
