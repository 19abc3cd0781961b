/*
 * Shows one true/false question and checks the choice. getInstance stores the question, its index
 * and the question count as arguments; init unpacks them and shows the text, image and speaker
 * only when each is non-empty. Tapping true or false records "1" or "2" in answer and swaps both
 * icons. The next button requires a choice, compares it with the stored result, shows a
 * full-screen dialog that only its button closes, then posts the answer and a navigation string on
 * EventBus. The speaker plays the title's audio through one MediaPlayer, stopped when the page is
 * hidden and released on destroy.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.library.activity.BaseFragment;
import com.library.utils.glide.GlideUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 判断题
 */

public class TopticJudgeFragment extends BaseFragment {
    private SubjectDetailDto.InfoBean.DataBean data;
    private MediaPlayer mediaPlayer=new MediaPlayer();
    private String TAG="TopticJudgeFragment";
    /**
     * Empty until a choice is made; "1" means true and "2" means false, the same codes compared
     * with getResult().
     */
    private String answer="";
    private String id;
    /**
     * Zero-based question index; with all it picks the previous and next targets and the
     * last-question case.
     */
    private int postion;
    private int all;
    @BindView(R.id.iv_timu)
    ImageView ivTimu;
    @BindView(R.id.tv_timu)
    TextView tvTimu;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_false)
    ImageView ivFalse;
    @BindView(R.id.iv_true)
    ImageView ivTrue;
    /**
     * Arguments use the keys dataBean, position and all, which init reads back.
     */
    public static TopticJudgeFragment getInstance(SubjectDetailDto.InfoBean.DataBean dataBean, int postion, int all) {
        TopticJudgeFragment topticJudgeFragment = new TopticJudgeFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putInt("position",postion);
        bundle.putInt("all",all);
        topticJudgeFragment.setArguments(bundle);
        return topticJudgeFragment;
    }
    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        /**
         * 赋值
         */
        if (getArguments()!=null){
            data= (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion=getArguments().getInt("position");
            all=getArguments().getInt("all");
            // Last question, e.g. postion 9 of all 10: the next button shows the end icon.
            if (postion+1==all){
                GlideUtil.loadPicture(R.mipmap.topic_end,ivNext);
            }

            id=data.getId()+"";

            /**
             * 显示参数
             */
            if (!data.getTitle().getText().trim().equals("")){
                tvTimu.setVisibility(View.VISIBLE);
                tvTimu.setText(data.getTitle().getText());
            }else {
                tvTimu.setVisibility(View.GONE);
            }
            if (!data.getTitle().getImage().equals("")){
                ivTimu.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(data.getTitle().getImage(),ivTimu);
            }else {
                // GONE, so without an image the layout closes up the slot.
                ivTimu.setVisibility(View.GONE);
            }
            if (!data.getTitle().getVoice().equals("")){
               ivSpeaker.setVisibility(View.VISIBLE);
            }else {
                ivSpeaker.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                GlideUtil.loadPicture(R.mipmap.speaker,ivSpeaker);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_judge;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the player is not used after this.
        mediaPlayer.release();
        super.onDestroy();
    }


    @OnClick({R.id.iv_speaker, R.id.iv_next, R.id.iv_true,R.id.iv_false,R.id.iv_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speaker:
                // Ignored while audio is already playing.
                if (!mediaPlayer.isPlaying()) {
                    Play();
                }
                break;
            case R.id.iv_true:
                // The choice can be changed freely before next is tapped; the last tap wins and
                // only the chosen icon is highlighted.
                answer="1";
                GlideUtil.loadPicture(R.mipmap.dui,ivTrue);
                GlideUtil.loadPicture(R.mipmap.cuo_default,ivFalse);
                break;
            case R.id.iv_false:
                answer="2";
                GlideUtil.loadPicture(R.mipmap.dui_default,ivTrue);
                GlideUtil.loadPicture(R.mipmap.cuo,ivFalse);
                break;
            case R.id.iv_pre:
                // Index 0 has no previous question; otherwise a string event names the target,
                // e.g. postion 3 posts "TopticPostion:2".
                if (postion==0){
                    showToast("这是第一题");
                }else {
                    EventBus.getDefault().post("TopticPostion:"+(postion-1));
                }

                break;
            case R.id.iv_next:
                /**
                 * 检查是否答题
                 */
                if (answer.equals("")) {
                    showToast("请先答题");
                    return;
                }
                final Dialog dialog = new Dialog(mContext, R.style.Dialog);// 创建自定义样式dialog
                //这里自定义布局，设置
                View input = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);

                ImageView next_it=(ImageView)input.findViewById(R.id.next_it);
                ImageView img_seletpr=(ImageView)input.findViewById(R.id.img_seletpr);
                TextView next_titile=(TextView)input.findViewById(R.id.next_titile);

                /**
                 * 判断对错
                 */
                if (data.getAnswer().getResult().equals(answer)) {
                    GlideUtil.loadPicture(R.drawable.success,img_seletpr);

                    next_titile.setText("Well done!");
                } else {
                    GlideUtil.loadPicture(R.drawable.fail,img_seletpr);
                    next_titile.setText("You're halfway there!");
                }
                Display display = mContext.getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                dialog.setContentView(input, params);
                // 点击空白处不让消失
                dialog.setCancelable(false);
                // With setCancelable(false), consuming every key, the back key included, leaves
                // next_it as the only way out; setLayout(-1, -1) after show makes the window fill
                // the screen.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 拦截所有按键
                        return true;
                    }
                });
                dialog.show();

                dialog.getWindow().setLayout(-1, -1);
                /**
                 * 点击
                 */
                next_it.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is posted whether it is right or wrong, then TopticEnd on the
                        // last question or else the next index.
                        dialog.dismiss();
                        /**
                         * 弹框显示，传送结果
                         */
                        AnwerDto dto=new AnwerDto(id,answer);
                        EventBus.getDefault().post(dto);
                        if (postion + 1 == all) {
                            EventBus.getDefault().post("TopticEnd");
                        } else {
                            EventBus.getDefault().post("TopticPostion:" + (postion + 1));
                        }

                    }
                });
                break;

        }
    }
    private void Play(){
        try {
            // reset brings the player back to the idle state so setDataSource is accepted again
            // after an earlier play or stop; errors here are only logged.
            mediaPlayer.reset();
           String url=data.getTitle().getVoice();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync(); //准备
        }catch (Exception e){
            e.printStackTrace();
        }
        // Playback begins only once asynchronous preparation finishes, when the icon switches to
        // playing; completion switches it back.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                GlideUtil.loadPicture(R.drawable.bofanging1,ivSpeaker);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                GlideUtil.loadPicture(R.mipmap.speaker,ivSpeaker);
            }
        });
    }

}
