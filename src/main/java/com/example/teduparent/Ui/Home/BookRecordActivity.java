/*
 * Shows a picture book page by page and lets the user hear each page's original audio, record
 * their own reading of it, play that back and submit the recordings. One MediaPlayer serves both
 * kinds of playback, so the playing and playingSelf flags tell which one is active and which icon
 * to restore when it is stopped. autoPlay and PlaySelf each reinstall their own player listeners.
 * Recordings are looked up in a Record folder in the external cache as bookId_pageIndex.wav, and
 * records marks pages with a new recording not yet played, shown by a red dot. Submit goes ahead
 * only once the folder holds twice as many entries as the book has pages, and it then hands the
 * .wav paths to Book2Activity.
 */
package com.example.teduparent.Ui.Home;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.BookDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.AudioRecordFunc;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.glide.GlideUtil;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;
    @BindView(R.id.ll_common)
    LinearLayout llCommon;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    private String TAG = "BookRecordActivity";
    private MediaPlayer mediaPlayer;
    private String bookId = "";
    private int pageIndex = 0;
    private BookDetailDto bookDetailDto;

    /**
     * File name of the recording last started, in the form bookId_pageIndex.wav.
     */
    private String nameRecord;
    private boolean record;
    /**
     * Folder for recordings: the external cache path plus "/Record"; existence checks, deletes,
     * own playback and the submit listing all build on it.
     */
    private String locationRecord;
    /**
     * True while the player runs a page's original audio; set in the prepared listener and cleared
     * on completion or when stopped.
     */
    private boolean playing = false;
    /**
     * Same as playing, but for playback of the user's own recording.
     */
    private boolean playingSelf = false;
    private AudioRecordFunc audioRecordFunc;
    /**
     * The Record folder as a File, listed for the submit count and the upload list.
     */
    private File file;
    private List<String> fileUrl = new ArrayList<>();
    /**
     * One flag per page, sized when the book loads; true from the end of a recording until the
     * play button is tapped on that page, and shown as the red dot.
     */
    private boolean[] records;
    /**
     * Page on which the running recording started; stopping uses it rather than pageIndex, as the
     * user may have swiped meanwhile.
     */
    private int recordIndex;
    /**
     * True between startRecordAndFile and stopRecordAndFile; onDestroy checks it so a recording in
     * progress gets stopped.
     */
    private boolean recording = false;


    @Override
    protected int getViewId() {
        return R.layout.activity_book_record;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        bookId = bundle.getString("bookId", "");
        record = bundle.getBoolean("record", false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#6279FE");
        locationRecord = getExternalCacheDir().getAbsolutePath() + "/Record";
        file = new File(locationRecord);
        if (Util.fileIsExists(locationRecord)) {
            Util.deleteFile(new File(locationRecord));
        } else {
            file.mkdir();
        }
        mediaPlayer = new MediaPlayer();
        audioRecordFunc = AudioRecordFunc.getInstance();
        getData();
    }

    @Override
    protected void onStart() {
        // Hawk.get returns false when "record" has never been stored, so by default the page is
        // kept; when it is true, coming back to this screen jumps to page 0.
        if (Hawk.get("record", false)) {
            viewPager.setCurrentItem(0);
        }
        super.onStart();
    }

    private void getData() {
        //sdk_token，book_id，time
        long intTime = System.currentTimeMillis();
        String time = intTime + "";
        Map<String, String> par = new HashMap<>();
        par.put("sdk_token", Http.sessionId);
        par.put("book_id", bookId);
        par.put("time", time);
        par = Util.sortByKeyAsc(par);
        // The loop appends "&" after every entry, so the substring only drops the last one,
        // leaving e.g. "book_id=7&sdk_token=s&time=100".
        String sToString = "";
        for (Map.Entry<String, String> entry : par.entrySet()) {
            sToString += entry.getKey() + "=" + entry.getValue() + "&";
        }
        sToString = sToString.substring(0, sToString.length() - 1);
        Util.md5Decode32(sToString + "SIGN_KEY_PLACEHOLDER");
        showLoading();

        Api.HOMEAPI.getBookDetail(Http.sessionId, bookId).enqueue(new CallBack<BookDetailDto>() {
            @Override
            public void success(BookDetailDto response) {
                dismissLoading();
                bookDetailDto = response;
                // Sized to the page count, so records and the pager share indexes.
                records = new boolean[response.getDetail().size()];
                for (int i = 0; i < response.getDetail().size(); i++) {
                    records[i] = false;
                }
                tvTitle2.setText(response.getBook_name());
                tvPage.setText("1/" + response.getDetail().size());
                // Submit appears only on the last page; a one-page book opens on its last page, so
                // the button shows at once. Nothing plays until the speaker is tapped.
                if (response.getDetail().size() == 1) {
                    ivSubmit.setVisibility(View.VISIBLE);
                } else {
                    ivSubmit.setVisibility(View.GONE);
                }
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Updates every per-page control for page i: the counter, the red dot, the
                        // submit button and the play button.
                        tvPage.setText(i + 1 + "/" + response.getDetail().size());
                        pageIndex = i;
                        if (records[pageIndex]) {
                            viewRed.setVisibility(View.VISIBLE);
                        } else {
                            viewRed.setVisibility(View.GONE);
                        }
                        if (i == response.getDetail().size() - 1) {
                            ivSubmit.setVisibility(View.VISIBLE);
                        } else {
                            ivSubmit.setVisibility(View.GONE);
                        }
                        // The play button depends on the page's own file; e.g. bookId "12" on page
                        // 3 looks for Record/12_3.wav.
                        if (!Util.fileIsExists(locationRecord + "/" + bookId + "_" + pageIndex + ".wav")) {
                            ivPlay.setVisibility(View.GONE);
                        } else {
                            ivPlay.setVisibility(View.VISIBLE);
                        }
                        // Leaving a page stops whichever playback is running, restores its icon
                        // and clears its flag.
                        if (playingSelf) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                                playingSelf = false;
                            }
                        }
                        if (playing) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                                playing = false;
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Each page is one ImageView used as its own key; isViewFromObject compares by
                // identity and destroyItem removes that view.
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return response.getDetail().size();
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        return view == o;
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        ImageView iv = new ImageView(BookRecordActivity.this);
                        GlideUtil.loadPicture(response.getDetail().get(position).getImg(), iv);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        container.addView(iv);
                        return iv;
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        container.removeView((View) object);
                    }
                });
            }

            @Override
            public void fail(String code, String message) {
                // A failed request hides the loader and closes the screen.
                dismissLoading();
                finish();
            }
        });
    }

    //自动播放
    private void autoPlay() {
        // Plays the original audio for pageIndex. The listeners are set after prepareAsync and
        // replace those of PlaySelf, so on completion the speaker icon is restored rather than the
        // play icon. An IOException from setDataSource is printed and the listeners are still
        // installed, and playing turns true only once the track is prepared and started.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(bookDetailDto.getDetail().get(pageIndex).getAudio());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();

        }
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);//转圈的
            playing = true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            playing = false;
        });
    }

    //播放自己录制的读音
    private void PlaySelf() {
        // Plays this page's own recording from Record. If the file is missing, a toast asks for a
        // new recording and the player is left untouched.
        if (!Util.fileIsExists(locationRecord + "/" + bookId + "_" + pageIndex + ".wav")) {
            showToast("录音文件已不存在,请重新录音");
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(locationRecord + "/" + bookId + "_" + pageIndex + ".wav");
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These listeners show the pause icon while own playback runs and bring back the play icon
        // at the end.
        mediaPlayer.setOnPreparedListener(mp -> {
            mediaPlayer.start();
            GlideUtil.loadPicture(R.mipmap.zanting, ivPlay);
            playingSelf = true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
            playingSelf = false;
        });
    }

    @Override
    public void onDestroy() {
        // Recording is stopped before the player is released, so capture ends with the screen.
        if (recording) {
            audioRecordFunc.stopRecordAndFile();
            recording = false;
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back2, R.id.iv_speaker, R.id.iv_record, R.id.iv_play, R.id.iv_submit, R.id.iv_recording})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back2:
                finish();
                break;
            case R.id.iv_speaker:
                // The speaker has three cases: own recording flagged, which is stopped before the
                // original starts; original flagged, which a tap stops; idle, which starts the
                // original. E.g. once page audio is playing, a second tap stops it.
                if (playingSelf) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                        playingSelf = false;
                    }
                    autoPlay();
                } else {
                    if (playing) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                            playing = false;
                        }
                    } else {
                        autoPlay();
                    }
                }
                break;
            case R.id.iv_record:
                // Any playback is stopped and its icon restored before recording starts.
                if (playing) {//正在播放原音
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                        playing = false;
                    }
                }
                if (playingSelf) {//正在播放自己的
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                        playingSelf = false;
                    }
                }
                // An older recording for this page is deleted so the new one replaces it.
                nameRecord = bookId + "_" + pageIndex + ".wav";
                if (Util.fileIsExists(locationRecord + "/" + nameRecord)) {
                    Util.deleteFile(new File(locationRecord + "/" + nameRecord));
                }
                audioRecordFunc.startRecordAndFile(this, bookId + "_" + pageIndex);//开始录音,文件名为 bookId_pageIndex.wav
                // Remembered so the stop tap marks the page where recording started.
                recordIndex = pageIndex;
                recording = true;
                // While recording, the normal controls are hidden and only the recording indicator
                // shows; tapping that indicator stops recording.
                llCommon.setVisibility(View.GONE);
                ivRecording.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(R.drawable.bofanging2, ivRecording);//转圈的
                break;
            case R.id.iv_play:
                // Tapping play clears the red dot and the page's mark even when the tap only stops
                // playback.
                viewRed.setVisibility(View.GONE);//去掉红点
                records[pageIndex] = false;
                if (playingSelf) {//播放自己的按钮
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        GlideUtil.loadPicture(R.mipmap.bofang, ivPlay);
                        playingSelf = false;
                    }
                } else {
                    // Both branches start own playback; the original audio is stopped first when
                    // flagged as playing.
                    if (playing) {//正在播放原音
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
                            playing = false;
                        }
                        PlaySelf();
                    } else {
                        PlaySelf();
                    }
                }
                break;
            case R.id.iv_recording:
                // Marks recordIndex, not pageIndex; the red dot and play button change only if the
                // user is still on that page. E.g. start on page 2, swipe to 4, stop: records[2]
                // turns true, page 4 is unchanged, and page 2 shows its dot when reselected.
                if (recordIndex == pageIndex) {
                    viewRed.setVisibility(View.VISIBLE);
                }
                records[recordIndex] = true;
                audioRecordFunc.stopRecordAndFile();
                recording = false;
                llCommon.setVisibility(View.VISIBLE);
                ivRecording.setVisibility(View.GONE);
                // Resets the hidden indicator to a still image for the next recording.
                GlideUtil.loadPicture(R.mipmap.mp2, ivRecording);
                if (recordIndex == pageIndex) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_submit:
                // The count covers every entry in Record; five pages need exactly ten, any other
                // number shows a toast instead. If Record is not a directory, nothing happens.
                if (file.isDirectory()) {
                    int number = file.listFiles().length;
                    if (number == bookDetailDto.getDetail().size() * 2) {
                        submit();
                    } else {
                        showToast("录音未全部完成");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects absolute paths containing ".wav" in listFiles order, which File does not define,
     * then opens Book2Activity with them and bookId. Clearing first keeps a repeated submit from
     * duplicating paths. fileUrl is only ever the ArrayList from its initializer, so the cast
     * holds.
     */
    private void submit() {
        fileUrl.clear();
        File[] fl = file.listFiles();
        for (int i = 0; i < fl.length; i++) {
            if (fl[i].getAbsolutePath().contains(".wav")) {
                fileUrl.add(fl[i].getAbsolutePath());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putStringArrayList("fileUrl", (ArrayList<String>) fileUrl);
        startActivity(bundle, Book2Activity.class);
    }
}
