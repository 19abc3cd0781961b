/*
 * Shows one multiple-choice question from a serialized question bean passed in the fragment
 * arguments. The question stem is shown as text, as an image, or as text with a speaker icon for
 * audio, and the options as text rows with radio buttons or as image tiles. Tapping an option
 * stores its zero-based index in seleted and re-highlights the options. The next arrow requires an
 * answer, opens a full-screen right/wrong dialog, and its button posts the answer and a navigation
 * string through EventBus, while the previous arrow posts the earlier position. One MediaPlayer
 * plays the stem audio; it is stopped when the page becomes invisible and released in onDestroy.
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

/**
 * 选择题
 */
public class TopticSeletedFragment2 extends BaseFragment {

    /**
     * Views injected by ButterKnife from fragment_seleted2; each option has a text row
     * (lin/tv/Rio) and an image tile (rl/iv/bg), and init shows only one of the two groups.
     */
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_timu)
    ImageView ivTimu;
    @BindView(R.id.tv_timu)
    TextView tvTimu;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.tvD)
    TextView tvD;
    @BindView(R.id.linA)
    LinearLayout linA;
    @BindView(R.id.linB)
    LinearLayout linB;
    @BindView(R.id.linC)
    LinearLayout linC;
    @BindView(R.id.linD)
    LinearLayout linD;
    private String TAG = "TopticSeletedFragment2";
    /**
     * Created once in the constructor and reused for every playback, because Play resets it before
     * loading the source; it is unusable after onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Filled from the "dataBean" argument in init; stays null if the fragment was created without
     * arguments.
     */
    private SubjectDetailDto.InfoBean.DataBean data;
    /**
     * Index of the chosen option, 0 for A through 3 for D; the value 100 means nothing is chosen
     * yet, and the next arrow checks for it.
     */
    private int seleted;//选择答案
    /**
     * Zero-based index of this question in the set; the question is the last one when postion + 1
     * == all.
     */
    private int postion;
    private String id;
    private int all;
    @BindView(R.id.ivA)
    ImageView ivA;
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.ivC)
    ImageView ivC;
    @BindView(R.id.ivD)
    ImageView ivD;
    @BindView(R.id.rlA)
    RelativeLayout rlA;
    @BindView(R.id.rlB)
    RelativeLayout rlB;
    @BindView(R.id.rlC)
    RelativeLayout rlC;
    @BindView(R.id.rlD)
    RelativeLayout rlD;
    @BindView(R.id.bgA)
    View bgA;
    @BindView(R.id.bgB)
    View bgB;
    @BindView(R.id.bgC)
    View bgC;
    @BindView(R.id.bgD)
    View bgD;
    @BindView(R.id.RioA)
    RadioButton RioA;
    @BindView(R.id.RioB)
    RadioButton RioB;
    @BindView(R.id.RioC)
    RadioButton RioC;
    @BindView(R.id.RioD)
    RadioButton RioD;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_iv)
    LinearLayout llIv;

    public TopticSeletedFragment2() {
        mediaPlayer = new MediaPlayer();
        // Starts with the "nothing chosen" sentinel, so the next arrow refuses to continue until
        // an option is tapped.
        seleted = 100;
    }

    @Override
    public void onDestroy() {
        // Frees the player's native resources; nothing may call the player after this.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Stores the arguments under "dataBean", "position" and "all", the same keys init reads. For
     * example, getInstance(bean, 4, 5) builds the fifth and last of five questions.
     */
    public static TopticSeletedFragment2 getInstance(SubjectDetailDto.InfoBean.DataBean dataBean, int postion, int all) {
        TopticSeletedFragment2 topticSeletedFragment = new TopticSeletedFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putInt("position", postion);
        bundle.putInt("all", all);
        topticSeletedFragment.setArguments(bundle);
        return topticSeletedFragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Without arguments nothing is bound, data stays null, and the layout keeps its default
        // content.
        if (getArguments() != null) {
            data = (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion = getArguments().getInt("position");
            all = getArguments().getInt("all");
            // Example: postion 4 with all 5 gives 5 == 5, so the next arrow is replaced by the end
            // image.
            if ((postion + 1) == all) {
                GlideUtil.loadPicture(R.mipmap.topic_end, ivNext);
            }
            id = data.getId() + "";
            // Text stem: the speaker is shown only when a voice path is present. The image check
            // below runs afterwards and can change this visibility again.
            if (!data.getTitle().getText().trim().equals("")) {//文本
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
            // An image stem always hides the speaker, even when a voice path exists, because this
            // check runs after the text check and wins.
            if (!data.getTitle().getImage().equals("")) {//图片
                LogUtil.e(TAG, "图片路径：" + data.getTitle().getImage());
                tvTimu.setVisibility(View.VISIBLE);
                ivTimu.setVisibility(View.VISIBLE);
                ivSpeaker.setVisibility(View.GONE);
                GlideUtil.loadPicture(data.getTitle().getImage(), ivTimu);

            } else {
                // With no image but a voice path, the text and speaker are shown and the image
                // view is hidden, whatever the text check decided.
                if (!data.getTitle().getVoice().equals("")) {
                    LogUtil.e(TAG, "音频路径：" +data.getTitle().getVoice());
                    tvTimu.setVisibility(View.VISIBLE);
                    ivTimu.setVisibility(View.GONE);
                    ivSpeaker.setVisibility(View.VISIBLE);
                }

            }
            // The layout is chosen from the first option alone: non-blank text selects the text
            // rows, otherwise the image tiles. Options 0 and 1 are read unconditionally, so at
            // least two options are needed.
            if (!data.getChoice().get(0).getText().trim().equals("")) {
                llText.setVisibility(View.VISIBLE);
                llIv.setVisibility(View.GONE);
                tvA.setText(data.getChoice().get(0).getText() + "");
                tvB.setText(data.getChoice().get(1).getText() + "");
                // Two options hide rows C and D. Three options fill C and hide D. Any other count
                // shows and fills C and D from options 2 and 3, so options past the fourth are
                // never shown.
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
                // Same option count rule for the image tiles: fewer than three hides C and D,
                // three hides only D, and more loads the first four images.
                if (data.getChoice().size() < 3) {
                    rlC.setVisibility(View.GONE);
                    rlD.setVisibility(View.GONE);
                } else if (data.getChoice().size() == 3) {
                    rlC.setVisibility(View.VISIBLE);
                    rlD.setVisibility(View.GONE);
                    GlideUtil.loadPicture(data.getChoice().get(2).getImage(), ivC);
                } else {
                    rlC.setVisibility(View.VISIBLE);
                    rlD.setVisibility(View.VISIBLE);
                    GlideUtil.loadPicture(data.getChoice().get(2).getImage(), ivC);
                    GlideUtil.loadPicture(data.getChoice().get(3).getImage(), ivD);
                }
            }

        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_seleted2;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page is swiped away while audio plays, playback stops and the speaker icon is
        // reset; a stopped player needs the reset in Play before it can play again.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
            }
        }
    }

    @OnClick({R.id.iv_pre, R.id.RioA, R.id.RioB, R.id.RioC, R.id.RioD, R.id.linA, R.id.linB, R.id.linC,
            R.id.linD, R.id.iv_next, R.id.iv_speaker, R.id.ivA, R.id.ivB, R.id.ivC, R.id.ivD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pre:
                // On the first question only a toast is shown. Otherwise the previous index is
                // posted, for example postion 3 posts "TopticPostion:2".
                if (postion == 0) {
                    showToast("这是第一题");
                } else {
                    EventBus.getDefault().post("TopticPostion:" + (postion - 1));
                }
                break;
            case R.id.iv_next:
                try {
                    // The 100 sentinel means no option has been tapped since the fragment was
                    // built.
                    if (seleted == 100) {
                        showToast("请先答题");
                    } else {
                        Dialog alertDialog = new Dialog(mContext, R.style.Dialog);
                        View view1 = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);
                        ImageView iv_next = view1.findViewById(R.id.next_it);
                        ImageView img = view1.findViewById(R.id.img_seletpr);
                        TextView titile = view1.findViewById(R.id.next_titile);
                        // The stored result is compared as a one-based number, so seleted is
                        // shifted by one. Example: result "3" matches seleted 2, option C. A
                        // result that is not numeric throws, is caught below, and no dialog
                        // appears.
                        if (Integer.parseInt(data.getAnswer().getResult()) == (seleted + 1)) {
                            GlideUtil.loadPicture(R.drawable.success, img);
                            titile.setText("Well done!");
                        } else {
                            GlideUtil.loadPicture(R.drawable.fail, img);
                            titile.setText("You're halfway there!");
                        }

                        // The content is first sized to the display's pixel width and height;
                        // after show the window is stretched to MATCH_PARENT so the dialog covers
                        // the screen.
                        Display defaultDisplay = mContext.getWindowManager().getDefaultDisplay();
                        int width = defaultDisplay.getWidth();
                        int height = defaultDisplay.getHeight();
                        alertDialog.setContentView(view1, new ViewGroup.LayoutParams(width, height));
                        // Together with the key listener, which consumes every key including back,
                        // this means the dialog can only be closed by its next_it button.
                        alertDialog.setCancelable(false);
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return true;
                            }
                        });
                        alertDialog.show();
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        iv_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // The answer is posted with the zero-based index as a string,
                                // unlike the one-based comparison above. Then either "TopticEnd"
                                // is posted for the last question or the next index, for example
                                // postion 2 posts "TopticPostion:3".
                                AnwerDto anwerDto = new AnwerDto(id, seleted + "");
                                EventBus.getDefault().post(anwerDto);
                                if ((postion + 1) == all) {
                                    EventBus.getDefault().post("TopticEnd");
                                } else {
                                    EventBus.getDefault().post("TopticPostion:" + (postion + 1));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Tapping a radio button or its surrounding row selects the same index, and tvChange
            // repaints every text option.
            case R.id.RioA://选择框
                seleted = 0;
                tvChange(seleted);
                break;
            case R.id.RioB:
                seleted = 1;
                tvChange(seleted);
                break;
            case R.id.RioC:
                seleted = 2;
                tvChange(seleted);
                break;
            case R.id.RioD:
                seleted = 3;
                tvChange(seleted);
                break;

            case R.id.linA:
                seleted = 0;
                tvChange(seleted);
                break;
            case R.id.linB:
                seleted = 1;
                tvChange(seleted);
                break;
            case R.id.linC:
                seleted = 2;
                tvChange(seleted);
                break;
            case R.id.linD:
                seleted = 3;
                tvChange(seleted);
                break;
            // Image tiles set the same seleted field but repaint through ivChange, which changes
            // tile backgrounds instead of text colours.
            case R.id.ivA://图片

                seleted = 0;
                ivChange(seleted);
                break;
            case R.id.ivB:
                seleted = 1;
                ivChange(seleted);
                break;
            case R.id.ivC:
                seleted = 2;
                ivChange(seleted);
                break;
            case R.id.ivD:
                seleted = 3;
                ivChange(seleted);
                break;
            case R.id.iv_speaker:
                // A tap while audio is playing is ignored, so repeated taps do not restart the
                // clip.
                if (!mediaPlayer.isPlaying()) {
                    Play();
                }
                break;
        }
    }

    /**
     * 图片选择，背景变化
     */
    private void ivChange(int index) {
        // Gives the chosen tile the highlight background and every other tile the plain one. An
        // index outside 0 to 3 leaves all four backgrounds unchanged.
        if (index == 0) {
            rlA.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (index == 1) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (index == 2) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_bg_f9f2f);
            rlD.setBackgroundResource(R.drawable.bg_d9f2fd);
        } else if (index == 3) {
            rlA.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlB.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlC.setBackgroundResource(R.drawable.bg_d9f2fd);
            rlD.setBackgroundResource(R.drawable.bg_bg_f9f2f);
        }

    }

    /**
     * 文字选择，颜色变化
     */
    private void tvChange(int index) {
        // Colours the chosen text orange and the rest dark grey, and sets all four radio buttons
        // explicitly so that exactly one is checked. An index outside 0 to 3 changes nothing.
        if (index == 0) {
            tvA.setTextColor(Color.parseColor("#FF7700"));
            tvB.setTextColor(Color.parseColor("#333333"));
            tvC.setTextColor(Color.parseColor("#333333"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(true);
            RioB.setChecked(false);
            RioC.setChecked(false);
            RioD.setChecked(false);
        } else if (index == 1) {
            tvA.setTextColor(Color.parseColor("#333333"));
            tvB.setTextColor(Color.parseColor("#FF7700"));
            tvC.setTextColor(Color.parseColor("#333333"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(false);
            RioB.setChecked(true);
            RioC.setChecked(false);
            RioD.setChecked(false);
        } else if (index == 2) {
            tvA.setTextColor(Color.parseColor("#333333"));
            tvB.setTextColor(Color.parseColor("#333333"));
            tvC.setTextColor(Color.parseColor("#FF7700"));
            tvD.setTextColor(Color.parseColor("#333333"));
            RioA.setChecked(false);
            RioB.setChecked(false);
            RioC.setChecked(true);
            RioD.setChecked(false);
        } else if (index == 3) {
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

    /**
     * 播放音频
     */
    private void Play() {

        // reset returns the player to its idle state, which setDataSource requires after an
        // earlier play or stop. prepareAsync returns at once, and playback begins only in the
        // prepared listener. If the source cannot be set, the error is printed, the listeners are
        // still attached, and no playback starts.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getTitle().getVoice());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Once preparation finishes, playback starts and the speaker shows the playing drawable;
        // on completion the static speaker icon is restored.
        mediaPlayer.setOnPreparedListener((player) -> {
            mediaPlayer.start();
            GlideUtil.loadPicture(R.drawable.bofanging1, ivSpeaker);
        });
        mediaPlayer.setOnCompletionListener((p) -> {
            GlideUtil.loadPicture(R.mipmap.speaker, ivSpeaker);
        });
    }
}
