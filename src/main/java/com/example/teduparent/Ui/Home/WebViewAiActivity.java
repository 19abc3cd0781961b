/*
 * Shows a web page for a speaking exercise in a full-screen landscape window, with a camera
 * preview and native recording behind it. init asks for temporary credentials, and only a
 * successful reply leads to addWeb, which opens the camera, sets up the WebView and loads the URL
 * from the bundle, so the credentials are in place before the page can call in. Page script drives
 * the native side through methods exposed as "Android": it starts and stops evaluation, shows or
 * hides the camera panel, plays a bundled track and closes the screen. Each evaluation result is
 * kept in recordUrl and recordScore and sent back by calling the page's mobilSystem function.
 */
package com.example.teduparent.Ui.Home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.RecordDto;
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
import java.util.UUID;

public class WebViewAiActivity extends BaseActivity {

    /*********************************************************我是分割线 控件************************************************/
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.surface)
    TextureView textureView;
    /**
     * Panel toggled by openCamera and closeCamera; hiding it only changes visibility and leaves
     * the camera preview running.
     */
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    /*********************************************************我是分割线 参数声明************************************************/
    String TAG = "WebViewAiActivity";
    /**
     * Page address from the "URL" extra; it is also the reference origin in isPageOrigin and is
     * passed to Util.openLink.
     */
    private String Url = "";//网址
    private WebSettings webViewSettings;
    /**
     * Static, so the opened camera outlives this instance until onDestroy or Finish releases it
     * and sets the field to null; addWeb opens a new camera only while it is null.
     */
    public static Camera mCamera;
    /**
     * Created on the first selfTestingRecord call and reused after that; its listener is replaced
     * on every call.
     */
    private TAIOralEvaluation oral;
    /**
     * Player from the latest playBgMusic call; it is released before a new one is made and set to
     * null when it completes.
     */
    private MediaPlayer mPlayer = null;
    /*********************************************************我是分割线 数据************************************************/
    String recordUrl = "";
    String recordScore = 0.0 + "";
    /**
     * These four fields are set in getDataRecord's success callback before the page loads, and
     * selfTestingRecord copies them into each evaluation request.
     */
    private String appId;
    private String secretId;
    private String secretKey;
    private String token;



    /********************************************************* 系统方法 start ************************************************/
    @Override
    protected void onGetBundle(Bundle bundle) {
        // If the extra is missing, Url is empty, and both loadUrl and isPageOrigin use it as it
        // is.
        Url = bundle.getString("URL", "");
    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_web_view_ai;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The page loads only after the credentials arrive; on failure a toast is shown and the
        // WebView stays empty.
        getDataRecord();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with webView.onPause in onPause.
        webView.onResume();

        // 先处理播放器
        Intent playerIntent = new Intent("MusicService.ACTTION_CONTROL");
        playerIntent.putExtra("command", 14);
        sendBroadcast(playerIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // The player is only paused here; it is not restarted on resume and is released in
        // onDestroy.
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Runs however the screen closes; Finish also releases the camera and sets the field to
        // null, so this check keeps it from being released twice.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
    /********************************************************* 系统方法 end ************************************************/


    /********************************************************* 网络请求 start ************************************************/
    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {

            @Override
            public void success(CredDto data) {
                // appId comes from a constant and the other three from the temporary credentials
                // in the reply; addWeb runs only after all four are set.
                appId = Constant.SDK_APPID + "";
                secretId = data.getCredentials().getTmpSecretId();
                secretKey = data.getCredentials().getTmpSecretKey();
                token = data.getCredentials().getToken();
                addWeb();
            }

            @Override
            public void fail(String errorCode, String errorMessage) {
                showToast(errorMessage);
            }
        });
    }
    /********************************************************* 网络请求end ************************************************/

    /********************************************************* 我是分割线 处理数据 start ************************************************/
    private void addWeb() {
        // Opens camera id 1 only when no instance already holds the static camera.
        if (null == mCamera) {
            mCamera = Camera.open(1);
        }
        // The preview starts only once the TextureView's surface exists; if setPreviewTexture or
        // startPreview throws, the trace is printed and no preview is shown.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    mCamera.setPreviewTexture(surface);
                    //开启图像的预览
                    mCamera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

        webViewSettings = webView.getSettings();
        // JavaScript is needed both for the page and for its calls into the "Android" interface.
        webViewSettings.setJavaScriptEnabled(true); // 支持js
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");

        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        // The contains check appends the marker only once, even if this code runs again on the
        // same settings.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setAllowFileAccess(true);
        // Every load fetches fresh content instead of cached copies.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setAppCacheEnabled(false);
        // Mixed-content modes only exist from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Image loading is blocked in onPageStarted and unblocked in onPageFinished; this sets the
        // unblocked state before the first load.
        webViewSettings.setBlockNetworkImage(false);// 解决图片不显示,加载之后需要设置由false
        //作为交互
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView from navigating by itself: http
                // and https links go to Util.openLink along with the page URL, and other schemes
                // such as "tel:123" are dropped.
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Util.openLink(view, url, Url);
                }
                return true;
            }

            // 加载的网页开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Callbacks can still arrive while the activity is finishing; returning early
                // avoids showing or dismissing the loading dialog on a closing screen.
                if (isFinishing()) {
                    return;
                }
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
                // PermissionRequest only exists from API 21.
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
    /********************************************************* 我是分割线 处理数据 end ************************************************/



    /********************************************************* webview 接口 start ************************************************/
    @JavascriptInterface
    public void selfTestingRecord(String refText) {
        LogUtil.e(TAG, "\u5f00\u59cb\u5f55\u97f3:" + refText);
        // Called on the WebView's JavaScript thread, so the SDK setup is moved onto the UI thread.
        mContext.runOnUiThread(() -> {
            if (oral == null) {
                oral = new TAIOralEvaluation();
            }
            // Set on every call, so only the listener from the most recent call gets results.
            oral.setListener(new TAIOralEvaluationListener() {

                @Override
                public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet ret,
                                             final TAIError error) {
                    // Results are moved to the UI thread before fields change or the WebView is
                    // called; a nonzero error code is only logged, and the page hears nothing.
                    runOnUiThread(() -> {
                        Gson gson = new Gson();
                        LogUtil.e(TAG, "\u5f55\u97f3Code:" + (error.code));
                        if (error.code != 0) {
                            LogUtil.e(TAG, "\u5f55\u97f3\u5931\u8d25");
                            String errString = gson.toJson(error);
                            LogUtil.e(TAG, "\u5f55\u97f3errString\uff1a" + errString);
                        } else {
                            String retString = gson.toJson(ret);
                            LogUtil.e(TAG, "\u5f55\u97f3retString\uff1a" + retString);
                            // The result goes through JSON into RecordDto to read the audio URL
                            // and suggested score; the page is told only when the audio URL is not
                            // empty.
                            RecordDto recordDto = gson.fromJson(retString, RecordDto.class);
                            recordUrl = recordDto.getAudioUrl();
                            recordScore = recordDto.getSuggestedScore() + "";
                            LogUtil.e(TAG, "recordScore:" + recordScore);
                            if (!recordUrl.equals("")) {
                                LogUtil.e(TAG, "\u505c\u6b62\u5f55\u97f3");
                                mobilSystem();
                            }
                        }
                    });
                }

                @Override
                public void onVolumeChanged(int volume) {

                }

                @Override
                public void onEndOfSpeech() {

                }

            });
            TAIOralEvaluationParam oralParams = new TAIOralEvaluationParam();
            // Inside the lambda, this still refers to the activity.
            oralParams.context = this;
            // 这个id用来唯一标志录音结果文件，强烈建议使用UUID
            oralParams.sessionId = UUID.randomUUID().toString();
            oralParams.appId = appId;// 用户的appid，必填
            oralParams.soeAppId = "";// 接口权限所属的appid，非必填。如果用户的appid与soeAppid是同一个传空串即可。
            oralParams.secretId = secretId;// 用户的secretId，必填
            oralParams.secretKey = secretKey;// 用户的secretKey，必填
            oralParams.token = token;// 临时密钥必填
            oralParams.workMode = 0; // 工作模式
            oralParams.evalMode = 1; // 评测模式
            oralParams.storageMode = 1;
            oralParams.fileType = 3;
            oralParams.serverType = 0;
            oralParams.textMode = 0;
            // 打分系数
            double scoreCoeff = 1.0;
            oralParams.scoreCoeff = scoreCoeff;
            oralParams.refText = refText;
            oralParams.timeout = 5;
            oralParams.retryTimes = 5;
            TAIRecorderParam recordParams = new TAIRecorderParam();
            // Recording is split into fragments of size 1024, with voice-activity detection on at
            // interval 5000; these values go to the SDK as given.
            recordParams.fragSize = 1024;
            recordParams.fragEnable = true;
            recordParams.vadEnable = true;
            recordParams.vadInterval = 5000;
            oral.setRecorderParam(recordParams);

            // The start callback only logs; scores come later through onEvaluationData.
            oral.startRecordAndEvaluation(oralParams, error -> runOnUiThread(() -> {
                if (error.code != 0) {
                    String errString = new Gson().toJson(error);
                    LogUtil.e(TAG, "\u5f55\u97f3\u5931\u8d25\uff1a" + errString);
                } else {
                    LogUtil.e(TAG, "startRecordAndEvaluation:\u5f00\u59cb\u5f55\u97f3");
                }
            }));
        });
    }

    @JavascriptInterface
    public void selfTestingStopRecord() {
        // Does nothing if no evaluator exists or it is not recording; errors passed to the stop
        // callback are ignored.
        if (null != oral) {
            if (oral.isRecording()) {
                oral.stopRecordAndEvaluation(error -> {

                });
            }
        }
    }


    /**
     * Calls the page's global mobilSystem twice: first with the score alone, then with the score
     * and the quoted audio URL. The score goes in as raw script text, so a score of 85.0 gives
     * "javascript:mobilSystem(85.0)".
     */
    final void mobilSystem() {
        webView.post(() -> {
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ")");
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ",'" + recordUrl + "')");
        });
    }

    @JavascriptInterface
    public void Finish() {
        // finish() only schedules the close, so the camera release below still runs in this call,
        // and onDestroy then finds the field null.
        finish();
        if (mCamera != null) {
            mCamera.stopPreview();//停掉原来摄像头的预览
            mCamera.setPreviewCallback(null); //！！这个必须在前，不然退出出错
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    @JavascriptInterface
    public void openCamera() {
        // The visibility change is posted to the view's UI thread because interface methods are
        // called off it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                rlCamera.setVisibility(View.VISIBLE);
                LogUtil.e("Camera:", "openCamera");
            }
        });

    }

    @JavascriptInterface
    public void closeCamera() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                rlCamera.setVisibility(View.GONE);
                LogUtil.e("Camera:", "closeCamera");
            }
        });
    }

    @JavascriptInterface
    public void playBgMusic(String musicStatus) {
        // Each call releases any previous player and plays the bundled asset "ai.mp3" from the
        // start.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = getApplicationContext().
                    getAssets().openFd("ai.mp3");
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // The descriptor can be closed once setDataSource has returned.
            fileDescriptor.close();
            // On completion the player releases itself; the field is cleared only if it still
            // points to that player, so a newer player started in the meantime is kept.
            mPlayer.setOnCompletionListener(mp -> {
                mp.release();
                if (mPlayer == mp) {
                    mPlayer = null;
                }
            });
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> mp.start());
        } catch (IOException e) {
        }
    }

    /********************************************************* webview 接口 end ************************************************/
}
