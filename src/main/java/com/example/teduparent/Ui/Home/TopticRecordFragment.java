/*
 * Records a spoken answer to one question and has an oral evaluation SDK score it, then lets the
 * user replay the prompt audio or their own recording before moving on. init reads the question
 * from the arguments and decides whether text, image and speaker show, requests temporary
 * credentials, and wires the two record buttons. Record starts an evaluation with those
 * credentials, and its callback stores the audio URL and score. The next button needs a stored
 * URL; it shows a result dialog and posts the answer and a navigation event through EventBus. One
 * MediaPlayer serves both kinds of playback, and two flags keep them from overlapping.
 */
package com.example.teduparent.Ui.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Constant.Constant;
import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.CredDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.View.CustomCircleProgressBar;
import com.google.gson.Gson;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;

import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TopticRecordFragment extends BaseFragment {
    @BindView(R.id.am_progressbar)
    CustomCircleProgressBar amProgressbar;
    @BindView(R.id.tv_timu)
    TextView tvTimu;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_timu)
    ImageView ivTimu;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_record2)
    ImageView ivRecord2;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Created on the first Record call and reused for later recordings.
     */
    private TAIOralEvaluation oral;
    private SubjectDetailDto.InfoBean.DataBean data;
    /**
     * Zero-based index of this question among all questions in the set.
     */
    private int postion;
    private int all;
    private String TAG = "TopticRecordFragment";
    /**
     * playing tracks the prompt audio and playingSelf the user's recording; both stay false until
     * the player has prepared.
     */
    private boolean playing = false;
    private boolean playingSelf = false;
    /**
     * Filled asynchronously by getDataRecord's success callback and read by Record at click time;
     * they stay null until that callback runs.
     */
    private String appId;
    private String secretId;
    private String secretKey;
    private String token;
    private MediaPlayer mediaPlayer;
    private String id;
    /**
     * An empty string means no evaluation result has been stored yet, and the next button refuses
     * to continue while it is empty.
     */
    private String recordUrl = "";
    /**
     * Kept as text and parsed into a double only when the next button is tapped.
     */
    private String recordScore = "0.0";

    /**
     * The bundle keys here must match the ones init reads, and the bean travels as a Serializable.
     */
    public static TopticRecordFragment getInstance(SubjectDetailDto.InfoBean.DataBean bean, int postion, int all) {
        TopticRecordFragment fragment = new TopticRecordFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("dataBean", bean);
        arg.putInt("position", postion);
        arg.putInt("all", all);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            data = (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion = getArguments().getInt("position");
            all = getArguments().getInt("all");
            id = data.getId() + "";
            // On the last question (position 4 of 5 gives 4 + 1 == 5), the next button shows the
            // end image.
            if (postion + 1 == all) {
                GlideUtil.loadPicture(R.mipmap.topic_end,ivNext);
            }
            // Text that is blank after trimming leaves the text and speaker views in their layout
            // defaults.
            if (!data.getTitle().getText().trim().equals("")) {
                LogUtil.e(TAG, "文本题目：" + data.getTitle().getText());
                tvTimu.setVisibility(View.VISIBLE);
                ivTimu.setVisibility(View.GONE);
                tvTimu.setText(data.getTitle().getText());
                if (!data.getTitle().getVoice().equals("")) {
                    ivSpeaker.setVisibility(View.VISIBLE);
                } else {
                    ivSpeaker.setVisibility(View.GONE);
                }
            }
            // The image branch runs after the text branch and overrides it. A title with text,
            // image and voice ends up with text and image visible and the speaker hidden.
            if (!data.getTitle().getImage().equals("")) {
                LogUtil.e(TAG, "图片路径：" + data.getTitle().getImage());
                tvTimu.setVisibility(View.VISIBLE);
                ivTimu.setVisibility(View.VISIBLE);
                ivSpeaker.setVisibility(View.GONE);
                GlideUtil.loadPicture(data.getTitle().getImage(), ivTimu);
            } else if (!data.getTitle().getVoice().equals("")) {
                LogUtil.e(TAG, "音频路径：" + data.getTitle().getVoice());
                tvTimu.setVisibility(View.VISIBLE);
                ivTimu.setVisibility(View.GONE);
                ivSpeaker.setVisibility(View.VISIBLE);
            }
        }
        // Credentials are requested on every init; the request's result arrives later, not before
        // this method returns.
        getDataRecord();
        // The same player instance is reset and reused for both prompt and self playback.
        mediaPlayer = new MediaPlayer();
        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running playback is stopped and its icon and flag reset before recording
                // begins.
                if (playing && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                    playing = false;
                }
                if (playingSelf && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                    playingSelf = false;
                }
                // The question's words are the reference text the evaluation compares the speech
                // against.
                Record(data.getWords());
                GlideUtil.loadPicture(R.drawable.luyinzhong2, ivRecord);
                ivRecord.setVisibility(View.GONE);
                ivRecord2.setVisibility(View.VISIBLE);
                amProgressbar.setVisibility(View.VISIBLE);
                amProgressbar.setProgress(100, 30);
            }
        });
        ivRecord2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StopRecord acts only while recording, but the screen switches to the replay
                // state either way: red dot, play button and the idle record button.
                StopRecord();
                viewRed.setVisibility(View.VISIBLE);
                rlPlay.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(R.mipmap.mp2, ivRecord);
                ivRecord.setVisibility(View.VISIBLE);
                ivRecord2.setVisibility(View.GONE);
                amProgressbar.setVisibility(View.GONE);
            }
        });


    }

    private void getDataRecord() {
        Api.COURSEAPI.getDataRecord().enqueue(new CallBack<CredDto>() {
            @Override
            public void success(CredDto credDto) {
                // The app id comes from a constant; the other three values come from the
                // credential response.
                appId = Constant.SDK_APPID + "";
                secretId = credDto.getCredentials().getTmpSecretId();
                secretKey = credDto.getCredentials().getTmpSecretKey();
                token = credDto.getCredentials().getToken();
            }

            @Override
            public void fail(String code, String message) {
                LogUtil.e(TAG, "获取录音凭证失败：" + message);
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    showToast("录音失败");
                }
            }
        });
    }


    /**
     * 录音
     */
    public void Record(String refText) {
        if (oral == null) {
            oral = new TAIOralEvaluation();
        }
        // A fresh listener is installed on every Record call, replacing the previous one on the
        // reused instance.
        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet, TAIError taiError) {
                // Results that arrive after the fragment detaches are dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    // A non-zero error code is only logged, and parsing of the result still runs.
                    if (taiError.code != 0) {
                        // failed
                        LogUtil.e(TAG, "录音失败");
                    }

                    Gson gson = new Gson();
                    gson.toJson(taiError);
                    // The result is serialized to JSON and read back by key. If audioUrl is
                    // present but suggestedScore is missing, recordUrl is updated, the score keeps
                    // its old value, and the failure toast shows.
                    String retStr = gson.toJson(taiOralEvaluationRet);
                    LogUtil.e("打印webview日志", "录音内容: " + retStr);
                    try {
                        // 获取测评音频的下载地址
                        recordUrl = new JSONObject(retStr).getString("audioUrl");
                        recordScore = new JSONObject(retStr).getString("suggestedScore");
                        if (!recordUrl.equals("")) {
                            LogUtil.e(TAG, "停止录音");
                            LogUtil.e(TAG, "录音分数：" + recordScore);
                        }
                    } catch (Exception e) {
                        showToast("录音失败");

                    }
                });
            }

            @Override
            public void onVolumeChanged(int i) {

            }

            @Override
            public void onEndOfSpeech() {

            }
        });
        TAIOralEvaluationParam oralParam = new TAIOralEvaluationParam();
        oralParam.context = getActivity();
        // Each recording gets a new random session id.
        oralParam.sessionId = UUID.randomUUID().toString();
        // Whatever credential values the fields hold at this moment are passed to the SDK.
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

        oralParam.refText = refText;   // 待评测的文本

        oralParam.timeout = 5;
        oralParam.retryTimes = 5;

        TAIRecorderParam oralRecordParam = new TAIRecorderParam();
        // Recorder settings are applied to the evaluation instance before it starts.
        oralRecordParam.fragSize = 1024;
        oralRecordParam.fragEnable = true;
        oralRecordParam.vadEnable = true;
        oralRecordParam.vadInterval = 5000;
        oral.setRecorderParam(oralRecordParam);
        // The start callback logs success. A non-zero code shows a message and restores the record button.
        oral.startRecordAndEvaluation(oralParam, e -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                if (e.code == 0) {
                    LogUtil.e(TAG, "开始录音");
                } else if (getView() != null) {
                    LogUtil.e(TAG, "录音失败");
                    showToast("录音失败");
                    // The reset is posted to the view queue, and getView is checked again, because
                    // the view can be destroyed between the callback and the post running.
                    ivRecord.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        ivRecord.setVisibility(View.VISIBLE);
                        ivRecord2.setVisibility(View.GONE);
                        amProgressbar.setVisibility(View.GONE);
                    });
                }
            });
        });
    }

    /**
     * 停止录音
     */
    public void StopRecord() {
        if (oral.isRecording()) {
            // The stop callback ignores its error argument.
            oral.stopRecordAndEvaluation(e -> {

            });
        }
    }

    @OnClick({R.id.iv_next, R.id.iv_play, R.id.iv_pre,R.id.iv_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                try {
                    // Continuing requires an evaluated recording; otherwise a toast is shown and
                    // nothing else happens.
                    if (recordUrl.equals("")) {
                        showToast("请先答题");
                        return;
                    }
                    Dialog dialog = new Dialog(mContext, R.style.Dialog);
                    View testIntroduceView = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);
                    ImageView nextit = testIntroduceView.findViewById(R.id.next_it);
                    ImageView img_seletir = testIntroduceView.findViewById(R.id.img_seletpr);
                    TextView next_txt = testIntroduceView.findViewById(R.id.next_titile);
                    // A score of "72.5" parses to 72.5, which is at least 60, so the success image
                    // and text show. "59.9" gives the fail variant.
                    if (Double.parseDouble(recordScore) >= 60.0) {
                        GlideUtil.loadPicture(R.drawable.success, img_seletir);
                        next_txt.setText("Well done!");
                    } else {
                        GlideUtil.loadPicture(R.drawable.fail, img_seletir);
                        next_txt.setText("You're halfway there!");
                    }
                    final WindowManager windowManager =
                            mContext.getWindowManager();
                    final Display defaultDisplay = windowManager.getDefaultDisplay();
                    final int dialogWidth = defaultDisplay.getWidth(); //宽度设置为屏幕
                    final int dialogHeight = defaultDisplay.getHeight();//高度设置为屏幕
                    dialog.setContentView(testIntroduceView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
                    // The dialog ignores cancel and consumes every key, including back, so only
                    // the button inside it can close it.
                    dialog.setCancelable(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            //禁止activity返回
                            return true;
                        }
                    });
                    dialog.show();
                    // After show, the window is stretched to match its parent in both directions.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    nextit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The answer event is posted before the navigation event. With
                            // position 2 of 5, the navigation event is "TopticPostion:3"; at
                            // position 4 it is "TopticEnd".
                            AnwerDto anwerDto = new AnwerDto(id, recordScore);
                            EventBus.getDefault().post(anwerDto);
                            if (postion + 1 == all) {
                                EventBus.getDefault().post("TopticEnd");
                            } else {
                                EventBus.getDefault().post("TopticPostion:" + (postion + 1));
                            }
                        }
                    });
                } catch (Exception e) {
                    // A score string that does not parse as a double lands here, and no dialog is
                    // shown.
                    e.printStackTrace();
                }
                break;
            case R.id.iv_play:
                // Self playback starts only when neither sound is playing or prepared.
                if (!playing && !playingSelf){
                    PlaySelf();
                }
                break;
            case R.id.iv_pre:
                // Position 0 has no previous question; any other position posts the index one
                // lower.
                if (postion == 0) {
                    showToast("这是第一题");
                } else {
                    EventBus.getDefault().post("TopticPostion:" + (postion - 1));
                }
                break;
            case R.id.iv_speaker:
                if (!playing && !playingSelf){
                    Play();
                }
                break;
        }
    }

    /**
     * Plays the question's voice URL. Preparation is asynchronous, so the icon and the playing
     * flag change only once onPrepared fires, and they revert on completion.
     */
    private void Play() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getTitle().getVoice());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
                playing = true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                playing = false;
            }
        });
    }

    /**
     * Plays the recorded audio URL the same way, and also hides the red dot once playback actually
     * starts.
     */
    public void PlaySelf() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                    playingSelf = false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    GlideUtil.loadPicture(R.drawable.bofanging1, ivPlay);
                    playingSelf = true;
                    viewRed.setVisibility(View.GONE);
                }
            });
        } catch (IOException e) {
            LogUtil.e(TAG, "播放失败");
        }
    }

    @Override
    public void onDestroyView() {
        // The player is released with the view and its flags cleared, so a recreated view starts
        // from a new player in init.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
        playingSelf = false;
        super.onDestroyView();
    }

}
