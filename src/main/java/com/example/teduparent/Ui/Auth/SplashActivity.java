/*
 * Shows an open-screen video and then moves to MainActivity, and logs in again in the background
 * if a session token is stored. getData asks the server for the video URL and plays a copy cached
 * under the external cache directory. If no cached copy exists, it starts a download and continues
 * at once. Tapping the layout opens WebOpenViewActivity with the server's URL, and ivJunm skips
 * straight to MainActivity.
 */
package com.example.teduparent.Ui.Auth;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.LoginCodeDto;
import com.example.teduparent.Dto.OpenScreenDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.Ui.MainActivity;
import com.example.teduparent.Utils.FileDownloadUtils;
import com.example.teduparent.Utils.Util;
import com.example.teduparent.View.onInterceptRelativeLayout;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {
    private String TAG = "SplashActivity";
    /**
     * Sets the fullscreen flag here, before the layout id is used, so the status bar is hidden
     * from the first frame.
     */
    @Override
    protected int getViewId() {
        //隐藏手机状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Returning false means the base title bar is not used on this screen.
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @BindView(R.id.rl)
    onInterceptRelativeLayout rl;
    @BindView(R.id.iv_junm)
    ImageView ivJunm;
    @BindView(R.id.video)
    MyVideoPlayer video;

    private OpenScreenDto openScreenDto;
    private String openscreen_url;
    private String location;

    @Override
    protected void init(Bundle savedInstanceState) {
        //禁用手势滑动
        getSwipeBackLayout().setEnableGesture(false);
        // All open-screen videos are kept in this one folder inside the external cache directory.
        location = getExternalCacheDir().getAbsolutePath() + "/OpenScreen";
        // openscreen_url and openScreenDto stay null until getData receives a video, so a tap
        // before then passes null extras.
        rl.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("URL", openscreen_url);
            bundle.putSerializable("openScreenDto", openScreenDto);
            startActivity(bundle, WebOpenViewActivity.class);
        });
        ivJunm.setOnClickListener(view -> startActivity(null, MainActivity.class));

        video.bottomContainer.setVisibility(View.GONE);
        // Without a network connection getData is skipped, leaving ivJunm as the way forward.
        if (!Util.isNetworkConnected(this)) {
            showToast("无网络状态！");
        } else {
            getData();
        }

        // Runs whenever a non-empty token is stored, regardless of the network check above.
        if (!Hawk.get("sdk_token", "").equals("")){
            autoLogin();
        }

    }
    /**
     * Puts the stored sdk_token into Http.sessionId before the request, so TokenLogin is sent with
     * that session.
     */
    private void autoLogin() {
        Http.sessionId=Hawk.get("sdk_token", "");
        /**参数签名（结果未使用）**/
        String res = "";
        String time = System.currentTimeMillis() + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sdk_token", Http.sessionId);
        paramMap.put("time", time);
        LogUtil.e(TAG,"time:"+time);
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            String s = (entry.getKey() + "=" + entry.getValue() + "&");
            res += s;
        }
        String substring1 = res.substring(0, res.length() - 1);
        String substring2 = substring1 + "SIGN_SECRET_PLACEHOLDER";
        String md5Decode32 = Util.md5Decode32(substring2);
        showLoading();
        Api.AUTHAPI.TokenLogin(Http.sessionId).enqueue(new CallBack<LoginCodeDto>() {
            @Override
            public void success(LoginCodeDto loginCodeDto) {
                dismissLoading();
                // The returned token replaces the session id for later requests.
                Http.sessionId=loginCodeDto.getSdk_token();
                Http.nickname_zh=loginCodeDto.getNickname_zh();

            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // On failure, Http.sessionId keeps the stored token that was set before the
                // request.
                dismissLoading();

            }
        });
    }
    private void getData() {
        // The argument "2" is passed through as given.
        Api.AUTHAPI.getOpenScreen("2").enqueue(new CallBack<OpenScreenDto>() {
            public void success(OpenScreenDto data) {
                // An empty video string means there is no splash video, so the app goes straight
                // to MainActivity.
                if (data.getOpenscreen_video().equals("")) {
                    startActivity(null, MainActivity.class);
                } else {
                    openScreenDto = data;
                    openscreen_url = data.getOpenscreen_url();
                    // Takes the last path segment as the cache file name: ".../ad/intro.mp4" gives
                    // "intro.mp4".
                    String filenameVideo = data.getOpenscreen_video().substring(data.getOpenscreen_video().lastIndexOf("/") + 1);
                    // mkdir creates only the last folder, which is enough because the external
                    // cache directory already exists.
                    if (!Util.fileIsExists(location)) {
                        File filelocation = new File(location);
                        filelocation.mkdir();
                    }
                    if (Util.fileIsExists(location + "/" + filenameVideo)) {
                        video.setUp(location + "/" + filenameVideo, "");
                        MyVideoPlayer.setVideoImageDisplayType(MyVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
                        video.startVideo();
                        // MainActivity opens only when playback completes, or earlier if the user
                        // taps skip.
                        video.setAutoCompletionListener(() -> startActivity(null, MainActivity.class));
                    } else {
                        // The folder is passed to Util.deleteFile before downloading, so a new
                        // file name replaces what was cached there.
                        Util.deleteFile(new File(location));
                        FileDownloadUtils.getInstance().startDownLoadFileSingle(data.getOpenscreen_video(), location + "/" + filenameVideo, new FileDownloadUtils.FileDownLoaderCallBack() {
                            @Override
                            public void downLoadError(BaseDownloadTask task, Throwable e) {
                            }

                            @Override
                            public void downLoadCompleted(BaseDownloadTask task) {
                            }

                            @Override
                            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            }
                        });
                        // Leaves without waiting for the download, so the new video can play only
                        // on a later launch.
                        startActivity(null, MainActivity.class);
                    }


                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // A failed open-screen request still moves on to MainActivity.
                startActivity(null, MainActivity.class);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players here stops playback once the activity leaves the foreground.
        MyVideoPlayer.releaseAllVideos();
    }
}
