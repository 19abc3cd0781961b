package com.example.teduparent.Ui.Course;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.RecordDto;
import com.example.teduparent.Dto.UrlsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.TopticActivity;
import com.example.teduparent.Ui.Home.VideoActivity;
import com.example.teduparent.Ui.Home.VideoReadyActivity;
import com.example.teduparent.Utils.Util;
import com.google.gson.Gson;
import com.library.activity.BaseFragment;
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
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.fl_web)
    RelativeLayout flWeb;
    @BindView(R.id.webView)
    WebView webView;
    String TAG = "CourseFragment";
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.ll_title_bar2)
    LinearLayout llTitleBar2;
    /**
     * Assigned in addWeb before the first load; onPageStarted and onPageFinished toggle image
     * blocking through it.
     */
    private WebSettings webViewSettings;
    /**
     * Created on the first selfTestingRecord and reused for later recordings; onDestroy stops it
     * if it is still recording.
     */
    private TAIOralEvaluation oral;
    /**
     * Empty until the urls request succeeds; it is also passed to Util.openLink as the page's own
     * address.
     */
    private String URL = "";
    /**
     * Audio address and score from the latest successful evaluation; selfTestingPlay plays
     * recordUrl and mobilSystem sends both to the page, so a send before any evaluation still
     * carries the number 0.0.
     */
    String recordUrl = "";
    String recordScore = "0.0";
    /**
     * Filled by getDataRecord; if that request fails they stay null and selfTestingRecord passes
     * them on as they are.
     */
    private String secretId;
    private String secretKey;
    private String token;
    private String appId;
    /**
     * At most one player exists at a time, because each play method first releases the current one
     * through selfTestingStopPlay.
     */
    private MediaPlayer mPlayer = null;

    @Override
    protected int getViewId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Starts the chain of credentials, then page URL, then WebView setup; nothing is loaded
        // until both requests have returned.
        getDataRecord();
    }

    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto result) {
                // appId comes from a constant, not from the response.
                appId = Constant.SDK_APPID + "";
                secretId = result.getCredentials().getTmpSecretId();
                secretKey = result.getCredentials().getTmpSecretKey();
                token = result.getCredentials().getToken();

                // getURLDate runs on both the success and the failure path, so the page still
                // loads without credentials; only recording depends on them.
                getURLDate();
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(TAG, msg);
                getURLDate();
            }
        });
    }

    private void getURLDate() {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<String, String>();

        map.put("sdk_token", Http.sessionId);
        map.put("partner_id", "1");
        map.put("time", timestamp);

        Map<String, String> sortByKeyAsc = Util.sortByKeyAsc(map);

        String dataSrc = "";
        for (Map.Entry<String, String> entry : sortByKeyAsc.entrySet()) {
            dataSrc = dataSrc + entry.getKey() + "=" + entry.getValue() + "&";
        }
        dataSrc = dataSrc.substring(0, dataSrc.length() - 1);
        dataSrc = dataSrc + "SDF2G1HRT2YU36N9M";
        String sign = Util.md5Decode32(dataSrc);//生成签名

        // Only index_timetable from the response is used; on failure URL stays empty and the
        // WebView is never set up or loaded.
        Api.AUTHAPI.urls("1", Http.sessionId).enqueue(new CallBack<UrlsDto>() {
            @Override
            public void success(UrlsDto result) {
                URL = result.getIndex_timetable();
                addWeb();
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    private void addWeb() {
        showLoading();
        // Remote debugging follows the app's debuggable flag, so it is on only in debuggable
        // builds.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDefaultTextEncodingName("utf-8");
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        // Appends a marker the page can check for; the contains test keeps it from being added
        // twice when addWeb runs again.
        if (!webViewSettings.getUserAgentString().contains(";RMS_PARENT_APP_ANDROID")) {
            webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + ";RMS_PARENT_APP_ANDROID");
        }
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewSettings.setSupportMultipleWindows(false);//新窗口链接在当前页打开
        webViewSettings.setAllowFileAccess(true);
        // Nothing is cached, so every load, including the reload in onResume, fetches fresh
        // content.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setAppCacheEnabled(false);
        // Exposes every @JavascriptInterface method of this fragment to page scripts as
        // window.Android.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "URL:" + url);
                if (url.contains("rms://openClass?class_hour_id=")) {
                    String classHourId = url.split("&")[0].split("=")[1] + "";
                    Bundle bundle = new Bundle();
                    bundle.putString("classHourId", classHourId);
                    if (url.split("&")[1].equals("type=4-1") || url.split("&")[1].equals("type=4-2")) {
                        startActivity(bundle, CourseMonitorActivity.class);
                    } else if (url.split("&")[1].equals("type=4-3")) {
                        bundle.putString("parent", "1");
                        startActivity(bundle, CoursingOpenActivity.class);
                    } else if (url.split("&")[1].equals("type=3")) {
                        bundle.putString("parent", "0");
                        startActivity(bundle, CoursingOpenActivity.class);
                    } else if (url.split("&")[1].equals("type=6")) {
                        bundle.putString("parent", "0");
                        startActivity(bundle, CoursingProxyActivity.class);
                    } else if (url.split("&")[1].equals("type=4-6")) {
                        bundle.putString("parent", "1");
                        startActivity(bundle, CoursingProxyActivity.class);
                    } else if (url.split("&")[1].equals("type=1") || url.split("&")[1].equals("type=2")) {
                        startActivity(bundle, CoursingActivity.class);
                    }
                    return true;
                } else if (url.contains("rms://openClass?ready=")) {  // 即将上课
                    Bundle bundle = new Bundle();
                    try {
                        String VideoUrl1 = URLDecoder.decode(url.split("=")[1].split("&")[0], "UTF-8");
                        bundle.putString("VideoUrl", VideoUrl1);
                        String class_hour_id1 = url.split("=")[2].split("&")[0];
                        bundle.putString("class_hour_id", class_hour_id1);
                        String course_hour_id = url.split("=")[3]+"";
                        bundle.putString("course_hour_id", course_hour_id);
                        startActivity(bundle, VideoReadyActivity.class);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.contains("rms://openClass?playback=")) {//课后回看
                    Bundle bundle = new Bundle();
                    // The video address is the text between the first and second "=", used without
                    // decoding, so it must not itself contain "=".
                    final String VideoUrl = url.split("=")[1];
                    bundle.putString("VideoUrl", VideoUrl);
                    startActivity(bundle, VideoActivity.class);
                    return true;
                } else if (url.contains("rms://openUnitTesting?subject_id=")) {//单元自测
                    Bundle bundle = new Bundle();
                    // The subject id is everything between the first and second "=".
                    final String subjectId = url.split("=")[1] + "";
                    bundle.putString("subjectId", subjectId);
                    startActivity(bundle, TopticActivity.class);
                    return true;
                }
                // Any other link goes to Util.openLink together with the page URL, and returning
                // true stops the WebView from loading it itself.
                Util.openLink(view, url, URL);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page callbacks can arrive after the fragment has left a finishing activity;
                // returning early keeps the loading UI untouched then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Network images are held back while the page loads and released again in
                // onPageFinished.
                webViewSettings.setBlockNetworkImage(true);
                showLoading();
            }

            public void onPageFinished(WebView view, String url) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                webViewSettings.setBlockNetworkImage(false);
                dismissLoading();
            }
        });
        webView.loadUrl(URL);
    }

    @JavascriptInterface
    public void SetTitle(String title, String titleFlag) {
        // Page scripts call this off the UI thread, so the view changes are posted to the WebView.
        // titleFlag "1" shows the bar and "0" hides it; any other value leaves its visibility as
        // it is, but the title text still changes.
        LogUtil.e(TAG, "SetTitle");
        webView.post(() -> {
            tvTitle2.setText(title);
            if (titleFlag.equals("1")) {
                llTitleBar2.setVisibility(View.VISIBLE);
            } else if (titleFlag.equals("0")) {
                llTitleBar2.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page reloads on every resume so it shows current data, and openMusic then asks it to
        // resume its music.
        webView.reload();
        openMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeMusic();
    }

    @Override
    public void onDestroy() {
        // Releases any player and stops a recording still in progress before the fragment goes
        // away; the stop result is ignored.
        selfTestingStopPlay();
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(error -> {
            });
        }
        super.onDestroy();
    }

    private void closeMusic() {
        if (webView != null) {
            // Posting runs loadUrl on the UI thread; closeMusic and openMusic are functions the
            // page itself must define.
            webView.post(() -> webView.loadUrl("javascript:closeMusic()"));
        }
    }

    private void openMusic() {
        if (webView != null) {
            webView.post(() -> webView.loadUrl("javascript:openMusic()"));
        }
    }

    @JavascriptInterface
    public void Log(String txt) {
        LogUtil.e(TAG, txt);
    }

    //开始录音
    @JavascriptInterface
    public void selfTestingRecord(String refText) {
        // refText is the text the speech is scored against. The SDK work is moved to the UI thread
        // because the JavaScript bridge calls in on another thread.
        LogUtil.e(TAG, "开始录音");
        mContext.runOnUiThread(() -> {
            if (oral == null) oral = new TAIOralEvaluation();
            // The listener is replaced on each call, so only the latest recording's results are
            // handled.
            oral.setListener(new TAIOralEvaluationListener() {
                @Override
                public void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet ret, TAIError error) {
                    mContext.runOnUiThread(() -> {

                        // Results with a non-zero error code are only logged; recordUrl and
                        // recordScore keep their earlier values.
                        if (error.code != 0) {
                            LogUtil.e(TAG, "录音失败");
                            return;
                        }

                        Gson gson = new Gson();
                        String errStr = gson.toJson(error);

                        String result = gson.toJson(ret);
                        LogUtil.e(TAG, "录音内容：" + result);
                        // The SDK result goes through JSON into RecordDto so its audio address and
                        // suggested score can be read.
                        RecordDto resultBean = gson.fromJson(result, RecordDto.class);

                        recordUrl = resultBean.getAudioUrl();
                        recordScore = resultBean.getSuggestedScore() + "";

                        // The page is told only once a result carries an audio address.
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
            });

            TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
            oralParam.context = getActivity();
            // A new UUID for each recording keeps evaluation sessions apart.
            oralParam.sessionId = UUID.randomUUID().toString();//使用随机UUID作为会话ID
            oralParam.appId = appId;
            oralParam.soeAppId = "";
            oralParam.secretId = secretId;
            oralParam.secretKey = secretKey;
            oralParam.token = token;
            oralParam.workMode = 0;
            oralParam.evalMode = 1;
            oralParam.storageMode = 1;
            oralParam.fileType = 3;
            oralParam.serverType = 0;
            oralParam.textMode = 0;
            oralParam.scoreCoeff = 1.0;
            oralParam.refText = refText;
            oralParam.timeout = 5;
            oralParam.retryTimes = 5;

            TAIRecorderParam recordParam = new TAIRecorderParam();
            recordParam.fragSize = 1024;
            recordParam.fragEnable = true;
            recordParam.vadEnable = true;
            recordParam.vadInterval = 5000;
            oral.setRecorderParam(recordParam);

            oral.startRecordAndEvaluation(oralParam, error -> {
                getActivity().runOnUiThread(() -> {
                    if (error.code == 0) {
                        //开始录音和评测
                        LogUtil.e(TAG, "开始录音");
                    }

                });
            });
        });
    }

    //结束录音
    @JavascriptInterface
    public void selfTestingStopRecord() {
        // Stops only while recording, so an idle or never-created evaluator is left alone; the
        // final result still comes through the listener.
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(error -> {
            });
        }
    }

    //把评测分数和录音地址回传给页面
    final void mobilSystem() {
        // Calls the page twice, first with the score alone and then with the score and the quoted
        // audio address; the score goes in unquoted as a number.
        webView.post(() -> {
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ")");
            webView.loadUrl("javascript:mobilSystem(" + recordScore + ",'" + recordUrl + "')");
        });
    }

    //播放录音
    @JavascriptInterface
    public void selfTestingPlay() {
        // The completion listener releases the finished player and clears mPlayer only if it still
        // points to it, so a player started in the meantime is kept; then the page is told
        // playback ended.
        selfTestingStopPlay();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(recordUrl);
            mPlayer.setOnCompletionListener(mp -> {
                mp.release();
                if (mPlayer == mp) mPlayer = null;
                client_audio_duration();
            });
            // prepareAsync returns at once, and playback starts only in the prepared listener.
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(mp -> mp.start());
        } catch (IOException e) {
            // Only the IOException from setDataSource is caught; it is logged and the page gets no
            // call.
            LogUtil.e(TAG, "播放失败");
        }
    }

    /**
     * 音频播放结束后通知页面
     * 调用方法:client_audio_duration()
     */
    private void client_audio_duration() {
        // Also runs when background music from playBgMusic ends, since it uses the same completion
        // path.
        webView.post(() -> {
            webView.loadUrl("javascript:client_audio_duration()");
        });
    }

    //停止播放
    @JavascriptInterface
    public void selfTestingStopPlay() {
        // Does nothing when no player exists, so it can be called before each new playback and
        // from onDestroy.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    //播放音乐
    @JavascriptInterface
    public void playBgMusic(final String url) {
        // An empty url is ignored and the current sound keeps playing; any other url replaces
        // whatever plays, recordings included, since both share mPlayer.
        if (!url.equals("")) {
            selfTestingStopPlay();
            mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(url);
                mPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    if (mPlayer == mp) mPlayer = null;
                    client_audio_duration();
                });
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(mp -> mp.start());
            } catch (IOException e) {
                LogUtil.e(TAG, "播放失败");
            }
        }
    }
}
