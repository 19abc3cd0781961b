package com.example.teduparent.Ui.Course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.RecordDto;
import com.example.teduparent.Dto.UrlsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.TheaterStartActivity;
import com.example.teduparent.Ui.Home.TopticActivity;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.Home.VideoReadyActivity;
import com.example.teduparent.Utils.Util;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class CourseWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.surface)
    TextureView textureView;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;

    /**
     * Opened in addWeb and released by onDestroy or Finish, whichever runs first; both set it back
     * to null so the other skips it.
     */
    public Camera mCamera;
    String TAG = "CourseWebActivity";
    private String URL = "";
    private WebSettings webViewSettings;
    /**
     * Audio URL from the latest evaluation result and the source that selfTestingPlay replays; it
     * stays empty until a result with an audio URL arrives.
     */
    String recordUrl = "";
    /**
     * Kept as text because mobilSystem splices it unquoted into a javascript: call, e.g. a score
     * of 85.5 becomes mobilSystem(85.5).
     */
    String recordScore = "0.0";
    /**
     * Created on the first recording request and reused for later ones.
     */
    private TAIOralEvaluation oral;
    /**
     * Credential fields filled by getDataRecord; if that request fails they are still null when
     * handed to the evaluation SDK.
     */
    private String appId;
    private String secretId;
    private String secretKey;
    private String token;
    /**
     * Single player shared by selfTestingPlay and playBgMusic: each start releases whatever is
     * playing, and completion releases it and sets it back to null.
     */
    private MediaPlayer mPlayer = null;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // An empty default makes getURLDate load the timetable page instead and keep the current
        // orientation.
        URL = bundle.getString("URL", "");
    }

    @Override
    protected int getViewId() {
        // The fullscreen flag is set here, as a side step of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_course_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        // Starts the loading chain; the page itself is only loaded at its end, in addWeb.
        getDataRecord();

    }

    /**
     * Both outcomes go on to getURLDate, so the page loads even without credentials; only success
     * stores them for selfTestingRecord.
     */
    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto result) {
                // Only the secret pair and token come from the response; the app id is a constant.
                appId = Constant.SDK_APPID + "";
                secretId = result.getCredentials().getTmpSecretId();
                secretKey = result.getCredentials().getTmpSecretKey();
                token = result.getCredentials().getToken();
                getURLDate();

            }

            @Override
            public void fail(String code, String msg) {
                showToast(msg);
                getURLDate();
            }
        });
    }

    private void getURLDate() {
        long time = System.currentTimeMillis();
        String timeStr = time + "";

        String sign = "";

        //1.SortByKeyASC
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdk_token", Http.sessionId);
        parameters.put("partner_id", "1");
        parameters.put("time", timeStr);

        parameters = Util.sortByKeyAsc(parameters);

        //2.Sign_Begin
        for (Map.Entry<String, String> kv : parameters.entrySet()) {
            String key = kv.getKey();
            String val = kv.getValue();
            sign += key + "=" + val + "&";
        }

        sign = sign.substring(0, sign.length() - 1) + "YOUR_SIGN_SALT";
        sign = Util.md5Decode32(sign);

        // Only this request's result decides what loads; on failure the error is only logged and
        // addWeb is never called, so no page is loaded.
        Api.AUTHAPI.urls("1", Http.sessionId).enqueue(new CallBack<UrlsDto>() {
            @Override
            public void success(UrlsDto result) {

                // A URL passed in the bundle takes priority and forces landscape; otherwise the
                // timetable index from the response is shown.
                if (URL.equals("")) {
                    URL = result.getIndex_timetable();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                addWeb();

            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    /**
     * Opens the front camera once (kept across calls while mCamera is set), attaches its preview
     * to the TextureView, sets up the WebView and loads URL.
     */
    private void addWeb() {
        //打开前置摄像头
        if (mCamera == null) {
            // CameraInfo.CAMERA_FACING_BACK后置
            // CameraInfo.CAMERA_FACING_FRONT前置
            mCamera = Camera.open(CameraInfo.CAMERA_FACING_FRONT);
        }

        // The preview can only start once the TextureView's surface exists, so the camera is
        // attached in onSurfaceTextureAvailable rather than right after opening; the overlay
        // holding it stays hidden until the page calls openCamera.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                try {
                    mCamera.setPreviewTexture(surface);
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
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        WebView.setWebContentsDebuggingEnabled(true);
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(true);


        String userAgent = "RMS_PARENT_APP_ANDROID";
        // The marker is appended only when missing, so the page can recognise this app by its user
        // agent and repeated setup never appends it twice.
        if (!webViewSettings.getUserAgentString().contains(";" + userAgent)) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";" + userAgent);
        }

        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSettings.setSupportMultipleWindows(false);//新窗口链接在当前页打开
        webViewSettings.setAllowFileAccess(true);

        // With caching off, each load and each reload in onResume fetches fresh content.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //在java中阻止缓存
        webViewSettings.setAppCacheEnabled(false);
        // Exposes this activity's @JavascriptInterface methods to page scripts as the object
        // Android; those methods run off the UI thread, which is why they post any view work.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "URL:" + url);
                if (url.contains("rms://openClass?class_hour_id=")) {
                    String classHourId = Util.getValueByName(url, "class_hour_id");
                    String type = Util.getValueByName(url, "type");
                    Bundle bundle = new Bundle();
                    bundle.putString("classHourId", classHourId);

                    // The class must still be open on the server before any class screen opens; a
                    // result of "1" means it is.
                    Api.COURSEAPI.checkClassHourStatus(classHourId).enqueue(new CallBack<String>() {
                        @Override
                        public void success(String result) {
                            // type picks the screen and the parent flag: 4-1 and 4-2 open
                            // CourseMonitorActivity, 4-3 and 3 open CoursingOpenActivity with
                            // parent 1 and 0, 4-6 and 6 open CoursingProxyActivity with parent 1
                            // and 0, 1 and 2 open CoursingActivity, and any other type opens
                            // nothing.
                            if (result.equals("1")) {
                                //请求成功，可以开始上课
                                if (type.equals("4-1") || type.equals("4-2")) {
                                    startActivity(bundle, CourseMonitorActivity.class);
                                } else if (type.equals("4-3")) {
                                    bundle.putString("parent", "1");
                                    startActivity(bundle, CoursingOpenActivity.class);
                                } else if (type.equals("3")) {
                                    bundle.putString("parent", "0");
                                    startActivity(bundle, CoursingOpenActivity.class);
                                } else if (type.equals("6")) {
                                    bundle.putString("parent", "0");
                                    startActivity(bundle, CoursingProxyActivity.class);
                                } else if (type.equals("4-6")) {
                                    bundle.putString("parent", "1");
                                    startActivity(bundle, CoursingProxyActivity.class);
                                } else if (type.equals("1") || type.equals("2")) {
                                    startActivity(bundle, CoursingActivity.class);
                                }
                            } else {
                                // Any result other than "1" shows the class-time-passed toast and
                                // reloads the page.
                                showToast("已经过了开课时间");
                                webView.reload();
                            }
                        }

                        @Override
                        public void fail(String code, String msg) {
                            showToast(msg);
                        }
                    });
                    // Consumed at once; the activity is started later, from the asynchronous
                    // status callback.
                    return true;
                } else if (url.contains("rms://openClass?ready=")) {
                    String VideoUrl = Util.getValueByName(url, "ready");
                    Bundle bundle = new Bundle();
                    bundle.putString("VideoUrl", VideoUrl);
                    bundle.putString("class_hour_id", Util.getValueByName(url, "class_hour_id"));
                    bundle.putString("course_hour_id", Util.getValueByName(url, "course_hour_id"));
                    startActivity(bundle, VideoReadyActivity.class);
                    return true;
                } else if (url.contains("rms://openClass?playback=")) {
                    String VideoUrl = Util.getValueByName(url, "playback");
                    Bundle bundle = new Bundle();
                    bundle.putString("VideoUrl", VideoUrl);
                    startActivity(bundle, VideoActivity.class);
                    return true;
                } else if (url.contains("rms://openUnitTesting?subject_id=")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subjectId", Util.getValueByName(url, "subject_id"));
                    startActivity(bundle, TopticActivity.class);
                    return true;
                } else if (url.contains("rms://openTheater?theater_id=")) {
                    Bundle bundle = new Bundle();
                    // The id extra is read from the course_hour_id parameter, not from theater_id
                    // in the matched prefix.
                    bundle.putString("id", Util.getValueByName(url, "course_hour_id"));
                    startActivity(bundle, TheaterStartActivity.class);
                    return true;
                }
                Util.openLink(view, url, URL);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isFinishing())
                    return;
                // Network images are held back while a page loads and released when it finishes;
                // the isFinishing checks skip both once the activity is closing.
                webViewSettings.setBlockNetworkImage(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing())
                    return;
                webViewSettings.setBlockNetworkImage(false);
                dismissLoading();
            }
        });
        // Shows the spinner before the first load; onPageFinished dismisses it.
        showLoading();
        webView.loadUrl(URL);
    }

    @Override
    public void onDestroy() {
        // Frees the camera and player unless Finish or playback completion already did so and
        // nulled them.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the page each time the activity returns to the foreground, then asks the page to
        // resume its music.
        if (webView != null)
            webView.reload();
        openMusic();
        webView.onResume();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 14);
        sendBroadcast(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page music is told to stop and native playback is only paused, not released, so
        // onDestroy still frees the player.
        closeMusic();
        if (webView != null)
            webView.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Calls a page function through a javascript: URL; post queues it on the WebView's thread to
     * run after the current callback returns.
     */
    private void closeMusic() {
        //关闭时
        if (webView != null)
            webView.post(() -> webView.loadUrl("javascript:closeMusic()"));
    }

    private void openMusic() {
        //开启时
        if (webView != null)
            webView.post(() -> webView.loadUrl("javascript:openMusic()"));
    }

    /**
     * Lets page scripts write to the native log under this activity's tag.
     */
    @JavascriptInterface
    public void Log(String message) {
        LogUtil.e(TAG, message);
    }

    /**
     * Accepted from the page but ignored.
     */
    @JavascriptInterface
    public void SetTitle(String text, String status) {
    }

    /**
     * Starts recording and scoring refText. Called from a JavaScript thread, so SDK setup is moved
     * onto the UI thread, and each call installs a new listener in place of the previous one.
     */
    @JavascriptInterface
    public void selfTestingRecord(String refText) {
        LogUtil.e(TAG, "开始调用录音方法");
        runOnUiThread(() -> {
                    if (oral == null)
                        oral = new TAIOralEvaluation();

                    TAIOralEvaluationListener listener = new TAIOralEvaluationListener() {
                        @Override
                        public void onEvaluationData(final TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
                            runOnUiThread(() -> {
                                // An error code is only logged; a null result ends the callback,
                                // otherwise the result is converted to JSON and back into
                                // RecordDto to read its audio URL and suggested score.
                                if (taiError.code != 0) {
                                    LogUtil.e(TAG, "录音失败");
                                }
                                if (taiOralEvaluationRet == null)
                                    return;
                                Gson gson = new Gson();
                                gson.toJson(taiError);
                                String data = gson.toJson(taiOralEvaluationRet);
                                LogUtil.e(TAG, "录音内容：" + data);
                                RecordDto recordDto = gson.fromJson(data, RecordDto.class);
                                recordUrl = recordDto.getAudioUrl();
                                recordScore = recordDto.getSuggestedScore() + "";
                                // The score is stored for every result, but only a result with an
                                // audio URL is pushed to the page.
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
                        public void onVolumeChanged(int volume) {
                        }
                    };

                    oral.setListener(listener);
                    TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
                    // Inside this lambda this is still the activity, so it serves as the SDK's
                    // context.
                    oralParam.context = this;
                    // A new session id for every recording.
                    oralParam.sessionId = UUID.randomUUID().toString();
                    oralParam.appId = appId;
                    oralParam.soeAppId = "";
                    oralParam.secretId = secretId;
                    oralParam.secretKey = secretKey;
                    oralParam.token = token;
                    oralParam.workMode = 0;//工作模式
                    oralParam.evalMode = 1;//评测模式
                    oralParam.storageMode = 1;//存储方式
                    oralParam.fileType = 3;//语音格式
                    oralParam.serverType = 0;//服务类型
                    oralParam.textMode = 0;
                    oralParam.scoreCoeff = 1;//评价苛刻指数
                    oralParam.refText = refText; //待评测⽂本
                    oralParam.timeout = 5; //超时时间
                    oralParam.retryTimes = 5;//重连次数

                    TAIRecorderParam recorderParam = new TAIRecorderParam();
                    recorderParam.fragSize = 1024;//数据分包大小
                    recorderParam.fragEnable = true;//是否启动分包发送机制
                    recorderParam.vadEnable = true;//是否静音判断
                    recorderParam.vadInterval = 5000;//停顿判断时间

                    oral.setRecorderParam(recorderParam);
                    // Only a successful start is logged; a failed start produces no output.
                    oral.startRecordAndEvaluation(oralParam, taiError -> CourseWebActivity.this.runOnUiThread(() -> {
                        if (taiError.code == 0) {
                            LogUtil.e(TAG, "开始录音");
                        }
                    }));
                }

        );
    }

    @JavascriptInterface
    public void selfTestingStopRecord() {
        // Ignored when nothing has been recorded yet or recording has already ended.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(taiError -> {
            });
        }
    }

    /**
     * Hands the latest score and audio URL to the page's mobilSystem function, with the score as a
     * bare number and the URL as a quoted string, e.g. mobilSystem(85.5,'<url>').
     */
    final void mobilSystem() {
        webView.post(() -> {
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ")");
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ",'" + recordUrl + "')");
        });
    }

    /**
     * Replays the last recording from recordUrl and replaces any playback in progress;
     * prepareAsync loads the stream in the background, and on completion the player is freed and
     * the page is notified through client_audio_duration.
     */
    @JavascriptInterface
    public void selfTestingPlay() {
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(recordUrl);
            mPlayer.setOnCompletionListener(mp -> {
                mPlayer.release();
                mPlayer = null;
                client_audio_duration();
            });
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> mPlayer.start());
        } catch (IOException e) {
            LogUtil.e(TAG, "播放失败");
        }
    }

    /**
     * Tells the page that native playback has ended.
     */
    private void client_audio_duration() {
        webView.post(() -> webView.loadUrl("javascript:client_audio_duration()"));
    }

    @JavascriptInterface
    public void selfTestingStopPlay() {
        // Stops and frees playback started by either play method; does nothing when nothing is
        // playing.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @JavascriptInterface
    public void playBgMusic(String UrlPath) {
        // An empty path is ignored and leaves current playback running; any other path replaces
        // it, as in selfTestingPlay.
        if (!UrlPath.equals("")) {
            if (mPlayer != null)
                mPlayer.release();
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(UrlPath);
                mPlayer.setOnCompletionListener(mp -> {
                    mPlayer.release();
                    mPlayer = null;
                    client_audio_duration();
                });
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(mp -> mPlayer.start());
            } catch (IOException e) {
                LogUtil.e(TAG, "播放失败");
            }
        }
    }

    @JavascriptInterface
    public void Finish() {
        // Teardown is posted to the WebView's thread because the page calls this method. The
        // activity finishes first, then the camera is released and the WebView destroyed; the
        // field is nulled so that the null checks in onPause, closeMusic and openMusic skip it
        // afterwards.
        webView.post(new Runnable() {
            @Override
            public void run() {
                finish();
                if (mCamera != null) {

                    mCamera.stopPreview();
                    // 在停止预览之后，设置Camera.PreviewCallback为NULL
                    mCamera.setPreviewCallback(null);
                    // 释放相机资源
                    mCamera.lock();
                    mCamera.release();
                    mCamera = null;
                }
                webView.destroy();
                webView = null;
            }
        });
    }

    @JavascriptInterface
    public void openCamera() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Shows the overlay holding the camera preview; closeCamera hides it again without
                // stopping the preview.
                rlCamera.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void closeCamera() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                rlCamera.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
}
