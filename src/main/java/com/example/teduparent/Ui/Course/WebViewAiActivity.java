/*
 * Hosts a full-screen landscape web page that drives a speech-recording evaluation and a
 * front-camera preview through a JavaScript bridge. On start it fetches temporary credentials and
 * stores them in fields. Only then does addWeb open the camera, configure the WebView and load the
 * page. The page calls the bridge methods under the name "Android": selfTestingRecord starts a
 * recording with the stored credentials, and its result callback fills recordUrl and recordScore,
 * which mobilSystem sends back to the page. The camera is a static field, released either by the
 * page's Finish call or by onDestroy.
 */
package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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

    @BindView(R.id.webView)
    WebView webView;
    String TAG = "WebViewAiActivity";
    /**
     * Comes from the bundle key "URL" ("" if absent). It is used to load the page, as the base for
     * link handling, and as the only host allowed to receive web permission grants.
     */
    private String Url = "";

    @BindView(R.id.surface)
    TextureView textureView;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    private WebSettings webViewSettings;

    @Override
    protected void onGetBundle(Bundle bundle) {
        Url = bundle.getString("URL", "");
    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return R.layout.activity_web_view_ai;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The page is loaded only after the credential request succeeds. On failure a toast is
        // shown and the WebView stays empty.
        getDataRecord();
    }


    /**
     * These are set only in the credential success callback. Until then they are null, and a
     * recording started earlier would carry null credentials.
     */
    private String appId;
    private String secretId;
    private String secretKey;
    private String token;

    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto credDto) {
                // The app id comes from a constant; only the secret id, key and token come from
                // the response.
                appId = Constant.SDK_APPID + "";
                secretId = credDto.getCredentials().getTmpSecretId();
                secretKey = credDto.getCredentials().getTmpSecretKey();
                token = credDto.getCredentials().getToken();
                addWeb();
            }

            @Override
            public void fail(String resultCode, String message) {
                showToast(message);
            }
        });
    }


    /**
     * Created on the UI thread by the first recording request, then reused for later ones.
     */
    private TAIOralEvaluation oral;

    /**
     * Static, so it outlives this instance. The null check keeps a second open of the camera from
     * being attempted while one is still held.
     */
    public static Camera mCamera;

    private void addWeb() {
        if (mCamera == null) {
            // The camera is opened before the preview surface exists. The preview starts only once
            // the texture becomes available.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                try {
                    mCamera.setPreviewTexture(surfaceTexture);
                    mCamera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);//H5的缓存打开
        webViewSettings.setDefaultTextEncodingName("utf-8");
        //支持跨域访问
        webViewSettings.setAllowUniversalAccessFromFileURLs(true);
        // The contains check keeps the marker from being appended twice if the agent string
        // already has it.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }

        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //新窗口链接在当前页打开
        webViewSettings.setSupportMultipleWindows(false);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存
        webViewSettings.setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewSettings.setBlockNetworkImage(false);
        //与js交互
        webView.addJavascriptInterface(this, "Android");
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handed to Util.openLink together with the initial Url.
                // Returning true means the WebView never loads it by itself.
                Util.openLink(view, url, Url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A page event arriving while the activity is finishing must not show or hide the
                // loading dialog.
                if (isFinishing()) {
                    return;
                }
                // Network images are blocked while a page loads and unblocked when it finishes.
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
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                //仅为与初始页面同域的请求授予权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Grants the requested resources only when the request's origin host equals
                    // the host of Url; any other origin, or a null host, is denied. Below Lollipop
                    // the request is left unanswered.
                    String host = Uri.parse(Url).getHost();
                    if (host != null && request.getOrigin() != null && host.equals(request.getOrigin().getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        webView.loadUrl(Url);
    }

    /**
     * Bridge calls arrive on a WebView background thread, so all SDK setup is moved onto the UI
     * thread.
     */
    @JavascriptInterface
    public void selfTestingRecord(String text) {
        LogUtil.e(TAG, "开始调用录音方法");
        runOnUiThread(() -> {
            if (oral == null) {
                oral = new TAIOralEvaluation();
            }
            // The listener is replaced on every call, so only the latest request's listener
            // receives results.
            oral.setListener(new TAIOralEvaluationListener() {
                @Override
                public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
                    runOnUiThread(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        // With a non-zero error code it only logs, and recordUrl and recordScore
                        // keep their previous values.
                        if (taiError.code != 0) {
                            LogUtil.e(TAG, "录音失败");
                            return;
                        }
                        Gson gson = new Gson();
                        String result_error = gson.toJson(taiError);
                        String result = gson.toJson(taiOralEvaluationRet);
                        LogUtil.e(TAG, "录音内容：" + result);
                        // The SDK result is serialized to JSON and parsed into RecordDto, matching
                        // fields by name. Only a non-empty audio URL sends the result back to the
                        // page.
                        RecordDto recordDto = gson.fromJson(result, RecordDto.class);
                        recordUrl = recordDto.getAudioUrl();
                        recordScore = recordDto.getSuggestedScore() + "";
                        if (!recordUrl.equals("")) {
                            LogUtil.e(TAG, "停止录音");
                            mobilSystem();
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

            // The credentials come from getDataRecord's success callback.
            TAIOralEvaluationParam Param = new TAIOralEvaluationParam();
            Param.context = this;                 // 调用所在上下文 Context
            // Each call gets a fresh random session id.
            Param.sessionId = UUID.randomUUID().toString();              // 本次录音 ID
            Param.appId = appId;                     // appId
            Param.soeAppId = "";
            Param.secretId = secretId;                   // 临时密钥
            Param.secretKey = secretKey;                  // 临时密钥
            Param.token = token;                       // 临时密钥
            Param.workMode = 0;
            Param.evalMode = 1;                        // 评测模式
            Param.storageMode = 1;
            Param.fileType = 3;
            Param.serverType = 0;                      // 引擎类别
            Param.textMode = 0;
            Param.scoreCoeff = 1.0;                    // 评分敏感系数
            Param.refText = text;                        // 评测文本
            Param.timeout = 5;                         // 超时时间
            Param.retryTimes = 5;                      // 重试次数
            //通过下面接口设置录音参数
            TAIRecorderParam recoderParam = new TAIRecorderParam();
            recoderParam.fragSize = 1024;        // 录音分片回调大小
            recoderParam.fragEnable = true;        // 是否允许录音分片回调
            recoderParam.vadEnable = true;        // 是否使用 VAD（ Voice Activity Detection）
            recoderParam.vadInterval = 5000;        // VAD 时间间隔
            oral.setRecorderParam(recoderParam);
            //开始录音和评测
            oral.startRecordAndEvaluation(Param, taiError -> runOnUiThread(() -> {
                if (taiError.code == 0) {
                    LogUtil.e(TAG, "开始录音");
                }
            }));
        });

    }


    /**
     * Before any result arrives, the page would receive "0.0" and an empty URL.
     */
    String recordUrl = "";
    String recordScore = "0.0";


    /***
     * 自测语音测试结束
     */
    @JavascriptInterface
    public void selfTestingStopRecord() {
        // Does nothing unless a recording is active.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(taiError -> {
            });
        }
    }


    /***
     *传回数据到H5
     */
    final void mobilSystem() {
        // Calls the page function twice: for score 85.0 and URL u the scripts are
        // mobilSystem(85.0) then mobilSystem(85.0,'u'). The score goes in unquoted as a number,
        // and the URL is wrapped in single quotes.
        webView.post(() -> {
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ")");
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ",'" + recordUrl + "')");
        });
    }

    /****
     * 供H5调用，结束页面并释放相机
     */
    @JavascriptInterface
    public void Finish() {
        // The camera is released right here rather than waiting for onDestroy. Clearing the static
        // field makes onDestroy skip it.
        finish();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 打开相机
     */
    @JavascriptInterface
    public void openCamera() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Only the container's visibility changes; the camera preview keeps running
                // underneath.
                rlCamera.setVisibility(View.VISIBLE);
                LogUtil.e("Camera:", "openCamera");
            }
        });
    }

    /**
     * 关闭相机
     */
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


    /**
     * Holds at most one player; a new play request releases the old one first.
     */
    private MediaPlayer mPlayer = null;

    /**
     * 播放声音
     */
    @JavascriptInterface
    public void playBgMusic(String text) {
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor fileDescriptor = getApplicationContext().getAssets().openFd("ai.mp3");
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            // On completion the player is released and cleared, so the next call builds a fresh
            // one and pause or destroy skip it.
            MediaPlayer.OnCompletionListener onCompletionListener = player -> {
                mPlayer.release();
                mPlayer = null;
            };
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.prepare();
            mPlayer.setOnPreparedListener(mediaPlayer -> mPlayer.start());
        } catch (IOException e) {
        }
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        if (mPlayer != null)
            mPlayer.pause();
    }

    @Override
    public void onDestroy() {
        // Teardown stops any active recording, then releases the static camera and clears it so a
        // later instance reopens it, then releases the player, all before the base class destroys.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(taiError -> {
            });
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }


}
