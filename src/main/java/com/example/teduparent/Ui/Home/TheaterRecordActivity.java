/*
 * Runs a landscape screen where the user reads each line of a theatre script aloud on camera while
 * the TAIOralEvaluation SDK scores the speech. getData loads the script into data and seeds the
 * three path lists, and getDataRecord supplies the SDK credentials. The record button drives
 * CameraController and the SDK together, and scores come back through the listener to mHandler,
 * which plays a pass or fail animation with sound. A score of 80 or more opens the continue/retake
 * overlay, and continuing uploads the clip and moves to the next line. When every line has an
 * uploaded clip, mHandler opens TheaterStart3Activity with the head, recorded and end videos in
 * order.
 */
package com.example.teduparent.Ui.Home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.RecordDto;
import com.example.teduparent.Dto.TheatreDetailDto;
import com.example.teduparent.Dto.VideoDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.Util;
import com.example.teduparent.View.CustomCircleProgressBar;
import com.google.gson.Gson;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.AutoPlay.AutoFitTextureView;
import com.library.widget.AutoPlay.CameraController;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationCallback;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TheaterRecordActivity extends Activity {

    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Plays a Lottie animation while the reference audio plays, and Glide sets it back to a static
     * image when playback stops or completes.
     */
    @BindView(R.id.iv_play)
    LottieAnimationView ivPlay;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.textureview)
    AutoFitTextureView mTextureview;
    @BindView(R.id.iv_jixu)
    ImageView ivJixu;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_chonglu)
    ImageView ivChonglu;
    /**
     * Visible only during a take; it is started together with the 10 second auto-stop message and
     * hidden when the take ends.
     */
    @BindView(R.id.am_progressbar)
    CustomCircleProgressBar amProgressbar;
    /**
     * Overlay holding continue (iv_jixu) and retake (iv_chonglu); message 1 shows it only for a
     * passing score.
     */
    @BindView(R.id.rl_record)
    RelativeLayout rlRecord;
    /**
     * These four are filled by getDataRecord and read by selfTestingRecord, so they hold values
     * only after that request has succeeded.
     */
    private String appId;
    private String secretId;
    private String secretKey;
    private String token;
    /**
     * Set by the evaluation listener; a non-empty recordUrl triggers message 1, which compares
     * recordScore with 80.
     */
    private String recordUrl = "";
    private double recordScore = 0;
    /**
     * Read from the "id" extra, left empty when it is absent, sent to getTheatreDetail and
     * forwarded to the next screen.
     */
    private String course_hour_id = "";
    /**
     * Zero-based index of the script line being recorded; only message 5 advances it, and never
     * past the last index.
     */
    private int current = 0;
    private TheatreDetailDto data;
    /**
     * Plays the reference mp3 of the current line; Play resets it before each use.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * True between the start and the stop of a take; the record button and message 3 toggle it.
     */
    private boolean mIsRecord = false;
    private String TAG = "TheaterRecordActivity";
    /**
     * Local file paths in play order: the backstage copy of the head video, each recorded clip,
     * then the backstage copy of the end video.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Remote URLs: the head video, each uploaded clip in the order its response arrives, and the
     * end video, which message 2 adds.
     */
    private List<String> videoUrls = new ArrayList<>();
    /**
     * One cover image URL per uploaded clip, filled in step with videoUrls.
     */
    private List<String> coverUrls = new ArrayList<>();
    /**
     * locationId + "/self", the folder that receives the recorded clips; getData recreates it
     * empty.
     */
    private String location;
    private CameraController mCameraController;
    private boolean mIsRecordingVideo;
    /**
     * Path of the latest take, set by configMedioRecorder; a retake replaces it before continue
     * adds it to urls.
     */
    private String currentFile;
    @BindView(R.id.iv_gif)
    LottieAnimationView ivGif;
    @BindView(R.id.ll_gif)
    RelativeLayout llGif;
    /**
     * Short pass and fail sounds loaded from assets by initMediaPlayer and played by message 1.
     */
    private MediaPlayer mediaPass;
    private MediaPlayer mediaFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and fullscreen are set before setContentView so the layout is inflated for a
        // landscape, fullscreen window.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theater_record);
        ButterKnife.bind(this);
        // The listener must be attached before any take starts, so this runs before the network
        // calls and the camera setup.
        initTestingRecord();
        if (getIntent() != null && getIntent().getExtras() != null) {
            course_hour_id = getIntent().getExtras().getString("id", "");
        }
        // Both requests are asynchronous; onCreate returns before the script or the credentials
        // arrive.
        getDataRecord();
        getData();
        //获取单例摄像对象
        mCameraController = CameraController.getmInstance(TheaterRecordActivity.this);
        //传入TextureView对象
        mCameraController.InitCamera(mTextureview);
        initMediaPlayer();
    }



    /**
     * Loads pass.mp3 and fail.mp3 from assets into their own players and prepares them in the
     * background, so message 1 can start them at once.
     */
    private void initMediaPlayer() {
        mediaPass = new MediaPlayer();
        mediaFail = new MediaPlayer();
        AssetFileDescriptor afd = null;
        AssetFileDescriptor afdFail = null;
        try {
            afd = getApplicationContext().getAssets().openFd("pass.mp3");
            // An asset is a slice of a larger file, so the offset and length from the
            // AssetFileDescriptor must be passed along with the descriptor.
            mediaPass.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPass.prepareAsync();
            afdFail = getApplicationContext().getAssets().openFd("fail.mp3");
            mediaFail.setDataSource(afdFail.getFileDescriptor(), afdFail.getStartOffset(), afdFail.getLength());
            mediaFail.prepareAsync();
        } catch (Exception e) {
        } finally {
            // MediaPlayer allows the descriptor to be closed once setDataSource has returned, so
            // both are closed here whether or not preparation began.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
            if (afdFail != null) {
                try {
                    afdFail.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Created on the main thread, so every message runs there: 1 shows score feedback, 2 opens the
     * next screen, 3 auto-stops a take, 4 hides the feedback animation, 5 accepts the current
     * take.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For example, a score of 85 shows the overlay and the pass animation, while
                    // 79.5 shows only the fail animation, so the user simply records the same line
                    // again.
                    if (recordScore >= 80) {
                        rlRecord.setVisibility(View.VISIBLE);
                        // The isAnimating check keeps a second message 1 from restarting an
                        // animation and sound already in progress.
                        if (!ivGif.isAnimating()) {
                            llGif.setVisibility(View.VISIBLE);
                            ivGif.setImageAssetsFolder("pass/");
                            ivGif.setAnimation("pass.json");
                            ivGif.playAnimation();
                            if (!mediaPass.isPlaying()) {
                                mediaPass.start();
                            }
                            Message msg2 = new Message();
                            msg2.what = 4;
                            // Message 4 hides the feedback layer 2000 ms later; the overlay stays
                            // up until the user picks continue or retake.
                            mHandler.sendMessageDelayed(msg2, 2000);
                        }
                    } else {
                        if (!ivGif.isAnimating()) {
                            llGif.setVisibility(View.VISIBLE);
                            ivGif.setImageAssetsFolder("fail/");
                            ivGif.setAnimation("fail.json");
                            ivGif.playAnimation();
                            if (!mediaFail.isPlaying()) {
                                mediaFail.start();
                            }
                            Message msg2 = new Message();
                            msg2.what = 4;
                            mHandler.sendMessageDelayed(msg2, 2000);
                        }
                    }

                    break;
                case 2:
                    // The end video is appended last, which makes videoUrls read head, clips, end,
                    // matching the order of urls.
                    videoUrls.add(data.getEnd_video());
                    Intent intent = new Intent(TheaterRecordActivity.this, TheaterStart3Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", data.getTitle());
                    // The casts hold because all three fields are created as ArrayList instances.
                    bundle.putStringArrayList("Urls", (ArrayList<String>) urls);
                    bundle.putStringArrayList("videoUrls", (ArrayList<String>) videoUrls);
                    bundle.putStringArrayList("coverUrls", (ArrayList<String>) coverUrls);
                    bundle.putString("id", course_hour_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    // The mIsRecord check makes this auto-stop a no-op if the take has already
                    // ended; it also resets the record icon.
                    if (mIsRecord) {
                        mCameraController.stopRecordingVideo();
                        selfTestingStopRecord();
                        GlideUtil.loadPicture(R.mipmap.bt_record, ivRecord);
                        mIsRecord = false;
                        amProgressbar.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    // With 3 lines and current 0: progress becomes 1, the page reads "1/3" and
                    // current moves to 1. On the last line (current 2) the page reads "3/3",
                    // current stays at 2 and the end video path is added to urls.
                    progress.setProgress(current + 1);
                    tvPage.setText((current + 1) + "/" + data.getContent().size());
                    // The local clip goes into urls at once, while its remote URL reaches
                    // videoUrls only when the upload responds.
                    urls.add(currentFile);
                    uploadVideo(new File(currentFile));
                    if (current < data.getContent().size() - 1) {
                        current++;
                        tvContent.setText(data.getContent().get(current).getText());
                    } else {
                        // Built like the head path in getData: for a URL ending in "/end.mp4" this
                        // gives locationId + "/backstage/end.mp4".
                        urls.add(locationId + "/backstage/" + data.getEnd_video().substring(data.getEnd_video().lastIndexOf("/") + 1));//添加结尾
                    }
                    break;
                case 4:
                    llGif.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * Posts the clip as a multipart form with sdk_token, time, a sign and the file, and appends
     * the returned video and cover URLs; the last expected response triggers message 2.
     */
    private void uploadVideo(File file) {
        LogUtil.e(TAG, "上传视频 路径：" + file.getAbsolutePath());
        String time = System.currentTimeMillis() + "";
        String sign;
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        // The sign string joins the sorted key=value pairs with "&", drops the trailing "&" and
        // appends a fixed suffix before hashing; with sdk_token=abc and time=123 the input starts
        // "sdk_token=abc&time=123".
        Map<String, String> sort = Util.sortByKeyAsc(map);
        StringBuffer stringBuffer = new StringBuffer("");
        Set<Map.Entry<String, String>> entrys = sort.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        String one = stringBuffer.substring(0, stringBuffer.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        sign = Util.md5Decode32(one);
        // A new OkHttpClient is built for each upload.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sdk_token", Http.sessionId)
                .addFormDataPart("time", time)
                .addFormDataPart("sign", sign)
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request req = new Request.Builder()
                .url(Http.baseUrl + "user/?method=theatre.uploadVideo")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(req);
        // OkHttp runs these callbacks on a worker thread, which is why the failure toast is posted
        // through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("失败：" + call.toString());
                runOnUiThread(() -> Toast.makeText(TheaterRecordActivity.this, "视频上传失败", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read into s and then parsed with Gson.
                String s = response.body().string();
                Gson gson = new Gson();
                LogUtil.e(TAG, "上传视频成功：" + s.toString());
                VideoDto videoDto = gson.fromJson(s, VideoDto.class);
                // Responses for several clips may arrive on different worker threads. The lock
                // keeps both appends and the count check together, so only the response that
                // completes the set sends message 2.
                synchronized (videoUrls) {
                    videoUrls.add(videoDto.getData().getData());
                    coverUrls.add(videoDto.getData().getImg());

                    // videoUrls already holds the head URL, so with 3 lines the check passes when
                    // its size reaches 4, after the third upload.
                    if (data.getContent().size() == videoUrls.size() - 1) {
                        Message msg = new Message();
                        msg.what = 2;
                        // Sending through mHandler moves the screen change from the OkHttp thread
                        // onto the main thread.
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }


    /**
     * Fetches temporary credentials for the evaluation SDK and stores them in the fields read by
     * selfTestingRecord; a failure leaves them unchanged.
     */
    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto data) {
                appId = Constant.SDK_APPID + "";
                secretId = data.getCredentials().getTmpSecretId();
                secretKey = data.getCredentials().getTmpSecretKey();
                token = data.getCredentials().getToken();
            }

            @Override
            public void fail(String code, String message) {

            }
        });
    }

    /**
     * Per-theatre cache folder, externalCacheDir/Theater/<id>, holding the backstage copies and
     * the self folder.
     */
    private String locationId;

    /**
     * Loads the script for course_hour_id and resets all per-session state from it. The sign is
     * built as in uploadVideo, with course_hour_id as a third key, so the sorted order is
     * course_hour_id, sdk_token, time.
     */
    private void getData() {
        String time = System.currentTimeMillis() + "";
        String sign;
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", time);
        map.put("course_hour_id", course_hour_id);
        Map<String, String> sort = Util.sortByKeyAsc(map);
        StringBuffer stringBuffer = new StringBuffer("");
        Set<Map.Entry<String, String>> entrys = sort.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        String one = stringBuffer.substring(0, stringBuffer.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        sign = Util.md5Decode32(one);
        Api.HOMEAPI.getTheatreDetail(course_hour_id, Http.sessionId).enqueue(new CallBack<TheatreDetailDto>() {
            @Override
            public void success(TheatreDetailDto detailsData) {
                // data is stored first because the later lines, the handler and the click handlers
                // all read it.
                data = detailsData;
                // The maximum is the line count, so the current + 1 that message 5 sets fills the
                // bar on the last line.
                progress.setMax(detailsData.getContent().size());
                tvTitle2.setText(detailsData.getTitle());
                tvContent.setText(data.getContent().get(current).getText());
                locationId = getExternalCacheDir().getAbsolutePath() + "/Theater/" + detailsData.getId();
                location = locationId + "/self";
                // Clearing the lists makes a reload start again from the head entry alone.
                urls.clear();
                videoUrls.clear();
                coverUrls.clear();
                urls.add(locationId + "/backstage/" + detailsData.getHead_video().substring(detailsData.getHead_video().lastIndexOf("/") + 1));
                videoUrls.add(detailsData.getHead_video());
                // Leaves the self folder present and empty, so no earlier clips remain in it.
                if (!Util.fileIsExists(location)) {
                    File folder = new File(location);
                    folder.mkdir();
                } else {
                    Util.deleteFile(new File(location));
                    new File(location).mkdir();
                }
                // Extracts a frame from the local head video into location/last.jpg.
                Util.getVideoThumb(urls.get(0), location + "/last.jpg");
            }

            @Override
            public void fail(String code, String message) {
                // Without a script the screen cannot work, so the error message is shown and the
                // activity closes.
                Toast.makeText(TheaterRecordActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    private Size mSelectSize;
    private Size mSelectVideoSize;

    /**
     * Picks the supported preview size whose width is closest to the screen width, breaking width
     * ties by the height closest to the screen height; returns null when the list is empty.
     */
    private Size selectPreviewSize(Camera.Parameters parameters) {
        List<Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes.size() == 0) {
            return null;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels; //实际宽度
        int deviceHeight = dm.heightPixels; //实际高度
        boolean canUse = true;
        Size selectSize = null;
        // The window around the screen width widens by 10 px per pass, from ±10 up to ±490, so a
        // size whose width is 490 px or more away from the screen width is never chosen.
        for (int j = 1; j < 50; j++) {
            //查找宽度与屏幕宽度接近的尺寸
            for (Camera.Size size : sizes) {
                if (size.width > deviceWidth - j * 10 && size.width < deviceWidth + j * 10) {
                    LogUtil.e(TAG, "itemSize.width:" + size.width + "   itemSize.height:" + size.height);
                    canUse = true;
                    // selectValue belongs to the candidate and nowValue to the current pick. The
                    // candidate is rejected only when it is strictly further away, so ties replace
                    // the pick. For a 1920x1080 screen, 1920x1080 is chosen and 1920x1088 is
                    // rejected, since 8 > 0.
                    if (selectSize != null) {
                        if (selectSize.width == size.width) {
                            int selectValue = Math.abs(deviceHeight - size.height);
                            int nowValue = Math.abs(deviceHeight - selectSize.height);
                            if (selectValue > nowValue) {
                                canUse = false;
                            }
                        } else {
                            int selectValue = Math.abs(deviceWidth - size.width);
                            int nowValue = Math.abs(deviceWidth - selectSize.width);
                            if (selectValue > nowValue) {
                                canUse = false;
                            }
                        }
                    }
                    if (canUse) {
                        selectSize = size;
                    }
                }
            }
        }
        Log.e(TAG, "deviceWidth：" + deviceWidth + "    deviceHeight：" + deviceHeight);
        Log.e(TAG, "selectPreviewSize: 当前选择的尺寸 宽=" + selectSize.width + "高" + selectSize.height);
        return selectSize;
    }

    /**
     * Applies the same rule as selectPreviewSize to the supported video sizes and returns null
     * when no width lies within 490 px of the screen width.
     */
    private Size selectVideoSize(Camera.Parameters parameters) {
        List<Size> sizes = parameters.getSupportedVideoSizes();

        if (sizes.size() == 0) {
            return null;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels; //实际宽度
        int deviceHeight = dm.heightPixels; //实际高度
        boolean canUse = true;
        Size selectSize = null;
        for (int j = 1; j < 50; j++) {
            //查找宽度与屏幕宽度接近的尺寸
            for (Size size : sizes) {
                if (size.width > deviceWidth - j * 10 && size.width < deviceWidth + j * 10) {
                    LogUtil.e(TAG, "itemSize.width:" + size.width + "   itemSize.height:" + size.height);
                    canUse = true;
                    if (selectSize != null) {
                        if (selectSize.width == size.width) {
                            int selectValue = Math.abs(deviceHeight - size.height);
                            int nowValue = Math.abs(deviceHeight - selectSize.height);
                            if (selectValue > nowValue) {
                                canUse = false;
                            }
                        } else {
                            int selectValue = Math.abs(deviceWidth - size.width);
                            int nowValue = Math.abs(deviceWidth - selectSize.width);
                            if (selectValue > nowValue) {
                                canUse = false;
                            }
                        }
                    }
                    if (canUse) {
                        selectSize = size;
                    }
                }
            }

        }
        return selectSize;
    }

    @OnClick({R.id.iv_back2, R.id.iv_jixu, R.id.iv_chonglu, R.id.iv_record, R.id.iv_play, R.id.rl_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_play:
                // Playback starts only when nothing is playing, so repeated taps do not restart
                // the line.
                if (!mediaPlayer.isPlaying()) {
                    Play();

                }
                break;
            case R.id.iv_jixu:
                // Continue hides the overlay and hands the accepted take to message 5.
                rlRecord.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 5;
                mHandler.sendMessage(msg);

                break;
            case R.id.iv_chonglu:
                // Retake only hides the overlay; current is unchanged, and the next record press
                // creates a new file for the same line.
                rlRecord.setVisibility(View.GONE);

                break;
            case R.id.rl_record:
                // The overlay catches taps outside its two buttons and reminds the user to choose
                // one.
                Toast.makeText(TheaterRecordActivity.this, "请点击重录或者继续", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_record:
                // Presses within 2 s of the last accepted one are ignored, for stopping as well as
                // starting: a start at 0 s ignores a press at 1.5 s, and a press at 2.1 s stops
                // the take.
                if (System.currentTimeMillis() - mLastTimePressed < 2000){
                    return;
                }
                mLastTimePressed = System.currentTimeMillis();

                // Any reference audio is stopped first; the stopped player is usable again only
                // after the reset in Play.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    GlideUtil.loadPicture(R.mipmap.record_play, ivPlay);
                }
                if (!mIsRecord) {
                    //创建新文件
                    configMedioRecorder();
                    mCameraController.startRecordingVideo();
                    // The current line's text is the reference text the speech is scored against.
                    selfTestingRecord(data.getContent().get(current).getText());
                    mIsRecord = true;
                    amProgressbar.setVisibility(View.VISIBLE);
                    amProgressbar.setProgress(100, 1 * 10);
                    Message msg3 = new Message();
                    msg3.what = 3;
                    // Message 3 stops the take automatically after 10 seconds if the user has not
                    // stopped it by hand.
                    mHandler.sendMessageDelayed(msg3, 10 * 1000);
                } else {
                    mCameraController.stopRecordingVideo();
                    selfTestingStopRecord();
                    mIsRecord = false;
                    amProgressbar.setVisibility(View.GONE);
                    // A manual stop cancels the pending auto-stop so it cannot end the next take
                    // early.
                    mHandler.removeMessages(3);
                }

                break;
        }
    }

    /**
     * Points the camera at a new file named by the current time in milliseconds inside location,
     * and remembers it as currentFile for message 5.
     */
    private void configMedioRecorder() {

        File folder = new File(location + "/" + System.currentTimeMillis() + ".mp4");
        currentFile = folder.getAbsolutePath();
        if (folder.exists()) {
            folder.delete();
        }
        //设置路径
        mCameraController.setFolderPath(folder.getAbsolutePath());
    }


    private TAIOralEvaluation oral;
    private long mLastTimePressed;

    /**
     * Creates the evaluation object and attaches a listener that turns each scored result into
     * recordUrl, recordScore and a message 1.
     */
    public void initTestingRecord() {
        oral = new TAIOralEvaluation();
        TAIOralEvaluationListener listener = new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result, final TAIError error) {
                // Results are handled on the UI thread, where the fields and mHandler messages are
                // also used.
                TheaterRecordActivity.this.runOnUiThread(() -> {
                    if (error.code != 0) {
                        LogUtil.e(TAG, "录音失败");
                    }
                    //先要转化为json对象
                    Gson gson = new Gson();
                    String json2 = gson.toJson(error);
                    // The result is converted to JSON and read back as RecordDto; Gson writes a
                    // null result as "null", which parses back to null and returns early.
                    String json = gson.toJson(result);
                    LogUtil.e(TAG, "录音内容：" + json);
                    RecordDto recordDto = gson.fromJson(json, RecordDto.class);
                    if (recordDto == null) {
                        return;
                    }
                    recordUrl = recordDto.getAudioUrl();
                    recordScore = recordDto.getSuggestedScore();
                    double pronAccuracy = recordDto.getPronAccuracy();
                    LogUtil.e(TAG, "录音评分：" + recordScore);
                    // Only results that carry an audio URL lead to feedback; the rest are only
                    // logged.
                    if (!recordUrl.equals("")) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                });

            }

            @Override
            public void onEndOfSpeech() {
                LogUtil.e(TAG, "onEndOfSpeech：");
            }

            @Override
            public void onVolumeChanged(int volume) {
                LogUtil.e(TAG, "onVolumeChanged：");
            }
        };
        oral.setListener(listener);
    }


    /**
     * Starts recording and scoring of the given text in one call, using the stored credentials and
     * a fresh session id for each take.
     */
    public void selfTestingRecord(String text) {
        TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
        oralEvaluationParam.context = TheaterRecordActivity.this; //android 中必须要传入对应的 android.content.Context
        oralEvaluationParam.sessionId = UUID.randomUUID().toString(); //每次试用session都需要变化
        oralEvaluationParam.appId = appId;
        oralEvaluationParam.soeAppId = "";

        oralEvaluationParam.secretId = secretId;
        oralEvaluationParam.secretKey = secretKey;
        oralEvaluationParam.token = token;

        // 基本参数
        oralEvaluationParam.workMode = 0; // 工作模式。对应TAIConstants.WORK_MODE
        oralEvaluationParam.evalMode = 1; // 评测模式。对应TAIConstants.EVAL_MODE
        oralEvaluationParam.storageMode = 1; // 储存模式。对应TAIConstants.STORAGE_MODE
        oralEvaluationParam.fileType = 3; // 音频文件类型。对应TAIConstants.AUDIO_FILE_TYPE (1:pcm 2:wav 3:mp3)
        oralEvaluationParam.serverType = 0; // 服务类型。对应TAIConstants.SERVER_TYPE
        oralEvaluationParam.textMode = 0; // 文本类型。对应TAIConstants.TEXT_MODE
        oralEvaluationParam.scoreCoeff = 1.0; // 评估苛刻指数。 取值范围 1.0-4.0。

        oralEvaluationParam.refText = text;
        // With workMode 0, as set above, the request uses a timeout of 5 and 5 retries.
        if (oralEvaluationParam.workMode == 0) {
            oralEvaluationParam.timeout = 5;
            oralEvaluationParam.retryTimes = 5;
        } else {
            oralEvaluationParam.timeout = 30;
            oralEvaluationParam.retryTimes = 0;
        }

        // Recorder settings: fragments of 1024 with fragmenting on and voice activity detection on
        // at interval 5000, set before recording starts.
        TAIRecorderParam param = new TAIRecorderParam();

        param.fragSize = 1024;
        param.fragEnable = true;
        param.vadEnable = true;
        param.vadInterval = 5000;
        oral.setRecorderParam(param);
        // This callback only logs whether the start succeeded; scores arrive through the listener
        // from initTestingRecord.
        oral.startRecordAndEvaluation(oralEvaluationParam, new TAIOralEvaluationCallback() {
            @Override
            public void onResult(TAIError error) {
                if (error.code == 0) {
                    LogUtil.e(TAG, "开始录音:  " + error.code + "    描述： " + error.desc);
                }
                //先要转化为json对象
                Gson gson = new Gson();
                String json = gson.toJson(error);
                LogUtil.e(TAG, "startRecordAndEvaluation：" + json);
            }
        });
    }

    /**
     * Stops the SDK only while it is recording, so calling this after a take has already stopped
     * does nothing; the callback only logs the outcome on the UI thread.
     */
    public void selfTestingStopRecord() {
        if (oral != null && oral.isRecording()) {
            oral.stopRecordAndEvaluation(new TAIOralEvaluationCallback() {
                @Override
                public void onResult(TAIError error) {
                    TheaterRecordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            String json = gson.toJson(error);
                            LogUtil.e(TAG, "stopRecordAndEvaluation：" + json);
                        }
                    });
                }
            });
        }
    }

    /**
     * Streams the current line's mp3 and starts the play animation once the player has prepared.
     */
    private void Play() {
        try {
            // reset puts the player back in its idle state after any earlier play or stop, which
            // setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getContent().get(current).getMp3());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Playback and the animation start only in this callback, after asynchronous preparation
        // has finished.
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            if (!ivPlay.isAnimating()) {
                ivPlay.setImageAssetsFolder("theater_play/");
                ivPlay.setAnimation("theater_play.json");
                ivPlay.playAnimation();
            }
        });
        // When the line finishes, the button goes back to its static image.
        mediaPlayer.setOnCompletionListener(mp -> {
            GlideUtil.loadPicture(R.mipmap.record_play, ivPlay);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any take still recording before the players are released.
        mCameraController.stopRecordingVideo();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is set to null after release so the null check above cannot release it a
            // second time.
            mediaPlayer = null;
        }
        // Removes pending messages, such as the 10 second auto-stop and the 2 second hide, so none
        // run after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPass != null) {
            mediaPass.release();
        }
        if (mediaFail != null) {
            mediaFail.release();
        }

    }
}
