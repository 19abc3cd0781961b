/*
 * Shows one multiple-choice question inside a paged quiz and reports the chosen answer to the rest
 * of the app over EventBus. The static factory packs the question, its zero-based position and the
 * question count into arguments, which init reads to choose between text and picture layouts for
 * both the prompt and the options. Taps on options record the choice in seleted and restyle the
 * options, the next button shows a full-screen result dialog, and closing that dialog posts the
 * answer followed by a navigation string. A single MediaPlayer plays the prompt's voice clip; it
 * is stopped when the page is hidden and released in onDestroy.
 */
package com.example.teduparent.Ui.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.library.activity.BaseFragment;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;

import org.greenrobot.eventbus.EventBus;

public class TopticSeletedFragment extends BaseFragment {
    private String TAG = "TopticSeletedFragment";

    /**
     * The question this page shows, restored from the arguments in init; every later method reads
     * it, so none of them may run before init.
     */
    private SubjectDetailDto.InfoBean.DataBean data;
    /**
     * Question id as a string, copied into the AnwerDto posted when the result dialog is closed.
     */
    private String id;

    @BindView(R.id.tv_timu)
    TextView tvTimu;
    @BindView(R.id.iv_timu)
    ImageView ivTimu;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.bgA)
    View bgA;
    @BindView(R.id.rlA)
    RelativeLayout rlA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.bgB)
    View bgB;
    @BindView(R.id.rlB)
    RelativeLayout rlB;
    @BindView(R.id.linA)
    LinearLayout linA;
    @BindView(R.id.linB)
    LinearLayout linB;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.bgC)
    View bgC;
    @BindView(R.id.rlC)
    RelativeLayout rlC;
    @BindView(R.id.linC)
    LinearLayout linC;
    @BindView(R.id.tvD)
    TextView tvD;
    @BindView(R.id.bgD)
    View bgD;
    @BindView(R.id.rlD)
    RelativeLayout rlD;
    @BindView(R.id.linD)
    LinearLayout linD;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;
    @BindView(R.id.RioA)
    RadioButton RioA;
    @BindView(R.id.RioB)
    RadioButton RioB;
    @BindView(R.id.RioC)
    RadioButton RioC;
    @BindView(R.id.RioD)
    RadioButton RioD;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ivA)
    ImageView ivA;
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.ivC)
    ImageView ivC;
    @BindView(R.id.ivD)
    ImageView ivD;


    /**
     * One player per fragment, reused by every Play call and released only in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Zero-based index of this page among all questions; together with all it decides the
     * first-page toast, the end icon and the index posted for navigation.
     */
    private int postion;
    private int all;
    /**
     * Zero-based chosen option (0 = A to 3 = D); 100 means nothing chosen yet, and the next button
     * refuses to proceed while it holds that value.
     */
    private int seleted = 100;

    /**
     * Passing the values through a Bundle instead of setters lets them survive fragment
     * recreation, which also requires the DataBean to be Serializable.
     */
    public static TopticSeletedFragment getInstance(SubjectDetailDto.InfoBean.DataBean dataBean, int position, int all) {
        TopticSeletedFragment fragment = new TopticSeletedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putInt("position", position);
        bundle.putInt("all", all);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_seleted;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            data = (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion = getArguments().getInt("position");
            all = getArguments().getInt("all");
            // On the last page, for example position 4 of all 5, the next arrow is replaced by the
            // end icon.
            if (postion + 1 == all) {
                GlideUtil.loadPicture(R.mipmap.topic_end, ivNext);
            }
            id = data.getId() + "";
            // A non-blank text prompt is shown as text, with the speaker only if a voice path
            // exists; the image check below runs afterwards and can override these visibilities.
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
            // An image prompt shows text and picture together and hides the speaker even when a
            // voice path is present; only without an image does a voice path alone bring the
            // speaker back.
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

            // The first option's text decides the layout for every option: non-blank text uses the
            // text rows, otherwise each option's image is loaded into the picture grid.
            if (!data.getChoice().get(0).getText().trim().equals("")) {
                llText.setVisibility(View.VISIBLE);
                llIv.setVisibility(View.GONE);
                tvA.setText(data.getChoice().get(0).getText() + "");
                tvB.setText(data.getChoice().get(1).getText() + "");
                // Two options hide rows C and D, three fill C and hide D, and any other count
                // fills both C and D from indexes 2 and 3.
                if (data.getChoice().size() == 2) {
                    linC.setVisibility(View.GONE);
                    linD.setVisibility(View.GONE);
                } else if (data.getChoice().size() == 3) {
                    tvC.setVisibility(View.VISIBLE);
                    tvC.setText(data.getChoice().get(2).getText() + "");
                    linD.setVisibility(View.GONE);
                } else {
                    linC.setVisibility(View.VISIBLE);
                    linD.setVisibility(View.VISIBLE);
                    tvC.setText(data.getChoice().get(2).getText() + "");
                    tvD.setText(data.getChoice().get(3).getText() + "");
                }
            } else {
                llText.setVisibility(View.GONE);
                llIv.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(data.getChoice().get(0).getImage(), ivA);
                GlideUtil.loadPicture(data.getChoice().get(1).getImage(), ivB);
                // The picture grid uses the same three-way split, but here fewer than three
                // options hide cells C and D.
                if (data.getChoice().size() < 3) {
                    rlC.setVisibility(View.GONE);
                    rlD.setVisibility(View.GONE);
                } else if (data.getChoice().size() == 3) {
                    rlC.setVisibility(View.VISIBLE);
                    GlideUtil.loadPicture(data.getChoice().get(2).getImage(), ivC);
                    rlD.setVisibility(View.GONE);
                } else {
                    rlC.setVisibility(View.VISIBLE);
                    rlD.setVisibility(View.VISIBLE);
                    GlideUtil.loadPicture(data.getChoice().get(2).getImage(), ivC);
                    GlideUtil.loadPicture(data.getChoice().get(3).getImage(), ivD);
                }

            }

        }

    }

    /**
     * Hiding the page while audio plays stops it and puts the idle speaker icon back, so a clip
     * never keeps sounding on a page that is off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            }

        }

    }

    @OnClick({R.id.iv_speaker, R.id.RioA, R.id.RioB, R.id.RioC, R.id.RioD, R.id.ivA,
            R.id.ivB, R.id.ivC, R.id.ivD, R.id.linA, R.id.linB, R.id.linC, R.id.linD, R.id.iv_next, R.id.iv_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speaker:
                // A tap while a clip is already playing does nothing, so repeated taps cannot
                // restart the clip.
                if (!mediaPlayer.isPlaying()) {
                    Play();
                }
                break;
            case R.id.RioA:
                //A
                seleted = 0;
                tvChange(0);
                break;
            case R.id.RioB:
                //B
                seleted = 1;
                tvChange(1);
                break;
            case R.id.RioC:
                //C
                seleted = 2;
                tvChange(2);
                break;
            case R.id.RioD:
                //D
                seleted = 3;
                tvChange(3);
                break;
            case R.id.ivA:
                // Picture options record the same index but are highlighted through ivChange,
                // which changes container backgrounds instead of text colours.
                seleted = 0;
                ivChange(0);
                break;
            case R.id.ivB:
                seleted = 1;
                ivChange(1);
                break;
            case R.id.ivC:
                seleted = 2;
                ivChange(2);
                break;
            case R.id.ivD:
                seleted = 3;
                ivChange(3);
                break;
            case R.id.iv_next:
                try {
                    // Without a choice the page stays put and no dialog is built.
                    if (seleted == 100) {
                        showToast("请先答题");
                        return;
                    }
                    Dialog dialog1 = new Dialog(mContext, R.style.Dialog);
                    View diaLogView1 = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);
                    ImageView get = diaLogView1.findViewById(R.id.next_it);
                    ImageView img_seletpr = diaLogView1.findViewById(R.id.img_seletpr);
                    TextView next_titile = diaLogView1.findViewById(R.id.next_titile);
                    // The stored result is one-based while seleted is zero-based: a result of "2"
                    // matches seleted 1 (option B). A result that is not a number throws here and
                    // the catch below skips the dialog.
                    if (Integer.parseInt(data.getAnswer().getResult()) == seleted + 1) {
                        GlideUtil.loadPicture(R.drawable.success, img_seletpr);
                        next_titile.setText("Well done!");
                    } else {
                        GlideUtil.loadPicture(R.drawable.fail, img_seletpr);
                        next_titile.setText("You're halfway there!");
                    }

                    // The display size gives the content view full-screen dimensions.
                    Display display1 = mContext.getWindowManager().getDefaultDisplay();
                    int width1 = display1.getWidth();   //获取屏幕宽度
                    int height1 = display1.getHeight(); //获取屏幕高度
                    dialog1.setContentView(diaLogView1, new ViewGroup.LayoutParams(width1, height1));
                    // Not cancelable and with a key listener that consumes every key, Back
                    // included, the dialog can only be closed with its next_it button.
                    dialog1.setCancelable(false);
                    dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            //屏蔽键盘 true代表屏蔽
                            return true;
                        }
                    });
                    dialog1.show();
                    // Window layout is set to match parent on both axes after show, so the dialog
                    // window really fills the screen.
                    dialog1.getWindow().setLayout(-1, -1);
                    get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            // The answer is posted with the zero-based index as a string, and the
                            // navigation event is posted only after it.
                            AnwerDto dto = new AnwerDto(id, seleted + "");
                            EventBus.getDefault().post(dto);
                            // The last page posts "TopticEnd"; any other page posts the next
                            // index, e.g. position 2 posts "TopticPostion:3".
                            if (postion + 1 == all) {
                                EventBus.getDefault().post("TopticEnd");
                            } else {
                                EventBus.getDefault().post("TopticPostion:" + (postion + 1));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_pre:
                // The first page only shows a toast; other pages post the previous index in the
                // same string form the next button uses.
                if (postion == 0) {
                    showToast("这是第一题");
                } else {
                    EventBus.getDefault().post("TopticPostion:" + (postion - 1));
                }
                break;
            case R.id.linA:
                //A
                seleted = 0;
                tvChange(0);
                break;
            case R.id.linB:
                //B
                seleted = 1;
                tvChange(1);
                break;
            case R.id.linC:
                //C
                seleted = 2;
                tvChange(2);
                break;
            case R.id.linD:
                //D
                seleted = 3;
                tvChange(3);
                break;
        }
    }


    /**
     * Gives the chosen picture container the highlight background and resets the other three, so
     * exactly one looks selected; values outside 0..3 change nothing.
     */
    private void ivChange(int a) {
        if (a == 0) {
            rlA.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (a == 1) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (a == 2) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (a == 3) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_bg_f9f2f);
        }
    }


    /**
     * Colours the chosen option's text orange (#FF7700), resets the others to dark grey (#333333)
     * and checks only the matching radio button, unchecking the other three by hand; values
     * outside 0..3 change nothing.
     */
    private void tvChange(int a) {
        if (a == 0) {
            tvA.setTextColor(Color.parseColor("#FF7700"));
            tvB.setTextColor(Color.parseColor("#333333"));
            tvC.setTextColor(Color.parseColor("#333333"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(true);
            RioB.setChecked(false);
            RioC.setChecked(false);
            RioD.setChecked(false);
        } else if (a == 1) {
            tvA.setTextColor(Color.parseColor("#333333"));
            tvB.setTextColor(Color.parseColor("#FF7700"));
            tvC.setTextColor(Color.parseColor("#333333"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(false);
            RioB.setChecked(true);
            RioC.setChecked(false);
            RioD.setChecked(false);
        } else if (a == 2) {
            tvA.setTextColor(Color.parseColor("#333333"));
            tvB.setTextColor(Color.parseColor("#333333"));
            tvC.setTextColor(Color.parseColor("#FF7700"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(false);
            RioB.setChecked(false);
            RioC.setChecked(true);
            RioD.setChecked(false);
        } else if (a == 3) {
            tvA.setTextColor(Color.parseColor("#333333"));
            tvB.setTextColor(Color.parseColor("#333333"));
            tvC.setTextColor(Color.parseColor("#333333"));
            tvD.setTextColor(Color.parseColor("#FF7700"));
            RioA.setChecked(false);
            RioB.setChecked(false);
            RioC.setChecked(false);
            RioD.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here frees the native player; after this the instance must not be used again.
        mediaPlayer.release();
    }

    /**
     * 播放
     */
    private void Play() {
        try {
            // reset returns the player to its idle state whatever it did before, including after
            // the stop in setUserVisibleHint, so setDataSource is allowed again.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getTitle().getVoice());
            // Preparation runs asynchronously, and playback starts only from the prepared callback
            // below; a failure here is only printed and no playback starts.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // If the page was hidden while the clip was loading, playback is skipped so no
                // sound comes from an invisible page.
                if (!getUserVisibleHint()) {
                    return;
                }
                mediaPlayer.start();
                GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the clip ends, the speaker returns to its idle icon, matching what
                // setUserVisibleHint shows after a stop.
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            }
        });
    }
}
