/*
 * Shows one fill-in-the-blank question and checks the child's answers. getInstance packs the
 * question, its index and the question count into arguments that init unpacks to show the picture,
 * the speaker button and one flow-laid-out row per blank, built from the title's text segments.
 * The adapter's callback writes each typed answer into listar, which the next-button handler
 * validates, turns into JSON keyed by each entry's id and compares with the stored answers. After
 * the result dialog is closed, the answer and a navigation string are posted on EventBus. The
 * speaker plays the title's audio through one MediaPlayer that is stopped when the page is hidden
 * and released on destroy.
 */
package com.example.teduparent.Ui.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.Dto.TicFullDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.TopticfullAdapter;
import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.ItemDatelickListener;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 填空题
 */
public class TopticFullFragment extends BaseFragment {
    /**
     * Question being shown, read from the arguments in init; every later step reads its title,
     * answers and id from here.
     */
    private SubjectDetailDto.InfoBean.DataBean data;
    private  String TAG="TopticFullFragment";
    private String[] texts;
    /**
     * One player per fragment, reused for each tap on the speaker and released in onDestroy.
     */
    private MediaPlayer mediaPlayer=new MediaPlayer();
    private String answer="";
    /**
     * Question id as a string, sent together with the answer JSON in AnwerDto.
     */
    private String id;
    /**
     * Zero-based index of this question; with all it picks the previous and next targets and
     * decides whether this is the last question.
     */
    private int postion;
    private int all;
    @BindView(R.id.etAnwer)
    EditText etAnwer;
    @BindView(R.id.tvPre)
    TextView tvPre;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.ticfull_recyclerview)
    RecyclerView ticfull_recyclerview;
    /**
     * One entry per blank: its text segment, its JSON key (words, words2, words3 ...) and the
     * answer typed into it (yuliuText).
     */
    List<TicFullDto> listar=new ArrayList<>();
    /**
     * Stores the arguments under the keys dataBean, position and all, which init reads back;
     * arguments set this way are handed again to a fragment the system recreates.
     */
    public static TopticFullFragment getInstance(SubjectDetailDto.InfoBean.DataBean dataBean, int postion, int allpostion) {
        TopticFullFragment topticFullFragment = new TopticFullFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putInt("position",postion);
        bundle.putInt("all",allpostion);
        topticFullFragment.setArguments(bundle);
        return topticFullFragment;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments none of the views are filled.
        if (getArguments() != null) {
            data= (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion=getArguments().getInt("position");
            String trim = data.getTitle().getText().trim();
            trim=trim+"  ";
            texts = trim.split("_");
            all=getArguments().getInt("all");
            id=data.getId()+"";
            // Cleared so that a second call to init does not append the segments again.
            listar.clear();

            // On the last question, e.g. postion 4 of all 5, the next button shows the end icon
            // instead.
            if (postion+1==all){
                GlideUtil.loadPicture(R.mipmap.topic_end,ivNext);
            }
            /**
             * 显示图片
             */
            if (!data.getTitle().getImage().equals("")){
                LogUtil.e(TAG,"图片路径："+data.getTitle().getImage());
                iv_timu.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(data.getTitle().getImage(),iv_timu);
            }else {
                // INVISIBLE rather than GONE, so the image slot keeps its space in the layout.
                iv_timu.setVisibility(View.INVISIBLE);
            }
            /**
             * 显示音频
             */
            if (!data.getTitle().getVoice().equals("")){
                LogUtil.e(TAG,"音频路径："+data.getTitle().getVoice());
                // Only the button is shown here; the audio is loaded when it is tapped, in Play.
                ivSpeaker.setVisibility(View.VISIBLE);
            }else {
                ivSpeaker.setVisibility(View.GONE);
            }
            String[] textarray = data.getTitle().getTextarray();
            int answer_num = data.getAnswer_num();
            if (textarray!=null){
                // Counts only non-empty segments, so keys stay contiguous even when the source
                // array holds empty strings.
                int id=0;
                for (int i = 0; i < textarray.length; i++) {
                    if (!TextUtils.isEmpty(textarray[i])){
                        TicFullDto ticFullDto=new TicFullDto();
                        ticFullDto.setText(textarray[i]);
                        String str;
                        // Key naming matches the answer getters: the first blank is words, then
                        // words2, words3 and so on, e.g. counter 2 gives words3.
                        if (id==0){
                            str = "words";
                        }else if (id==1){
                            str = "words2";
                        }
                        else {
                            str = "words"+(id+1)+"";
                        }
                        ticFullDto.setStr_id(str);
                        id++;
                        listar.add(ticFullDto);

                    }
                }
                try {
                    // 多出的最后一段文字并入前一项
                    if (listar.size()>answer_num ){
                        String yuliuText = listar.get(listar.size() - 1).getText();
                        listar.get(listar.size() - 2).setEts(yuliuText);
                        listar.remove(listar.size()-1);


                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager(getActivity(),true);
            // Answers reach listar through this callback, which reports each edited blank by its
            // index and text.
            TopticfullAdapter topticfullAdapter=new TopticfullAdapter(listar, new ItemDatelickListener() {
                @Override
                public void onItemDateClick(int position, String o) {
                    // The write runs on the main thread, the same thread that runs onViewClicked,
                    // so the check on the next button sees the latest text.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listar.get(position).setYuliuText(o);
                        }
                    });
                }
            });
            ticfull_recyclerview.setLayoutManager(mFlowLayoutManager);
            ticfull_recyclerview.setAdapter(topticfullAdapter);
    }
}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager moves away from this page, playing audio is stopped and the speaker icon
        // reset; a later tap still works because Play resets the player first.
        if (!isVisibleToUser) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                GlideUtil.loadPicture(R.mipmap.speaker,ivSpeaker);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release this player cannot be reused; it is released only when the fragment itself
        // is destroyed.
        mediaPlayer.release();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_full;
    }
    @BindView(R.id.iv_timu)
    ImageView iv_timu;
    @OnClick({R.id.iv_next, R.id.iv_pre,R.id.iv_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speaker:
                // A tap while audio is playing is ignored instead of restarting it.
                if (!mediaPlayer.isPlaying()) {
                    Play();
                }
                break;
            case R.id.iv_pre:
                // Index 0 has no previous question; otherwise a string event names the target
                // index, e.g. postion 3 posts "TopticPostion:2".
                if (postion == 0) {
                    showToast("这是第一题");
                } else {
                    EventBus.getDefault().post("TopticPostion:" + (postion - 1));
                }
                break;
            case R.id.iv_next:
                /**
                 * 检查是否答题
                 */
                try {
                    LogUtil.d(listar.toString());
                    // Two rules: at least one blank must be filled, and the first blank must be
                    // filled. An empty listar fails the first rule, and any exception thrown here
                    // returns without submitting.
                    boolean isF =false;
                    for (int i=0;i<listar.size();i++){
                        if (!listar.get(i).getYuliuText().equals("")){
                            isF=true;
                            break;
                        }
                    }
                    if (isF==false){
                        showToast("请先答题");
                        return;
                    }

                    if (listar.get(0).getYuliuText().equals("")){
                        showToast("请先答题");
                        return;
                    }

                } catch (Exception e) {
                   e.printStackTrace();
                   return;
                }

                /**
                 * 1.组装Json
                 * 2.检测对错
                 * 3.弹框
                 * 4.下一题
                 */
                try {
                    /**
                     * 组装Json
                     */
                    JSONObject jsonObject=new JSONObject();
                    // Each entry's key maps to its typed text, e.g. {"words":"am","words2":"an"};
                    // this JSON is what gets sent, right or wrong.
                    for (int i=0;i<listar.size();i++){
                        jsonObject.put(listar.get(i).getStr_id(),listar.get(i).getYuliuText());
                    }
                    boolean right=true;
                    // Stops at the first mismatch. Only indices 0 to 4 have a stored answer; from
                    // the sixth blank on s stays "", so such a blank counts as right only when
                    // left empty. The comparison is exact, including case and spaces.
                    for (int i=0;i<listar.size();i++){
                        String s="";
                        if (i==0){
                            s=data.getAnswer().getWords();
                        }else if (i==1){
                            s=data.getAnswer().getWords2();
                        }else if (i==2){
                            s=data.getAnswer().getWords3();
                        }else if (i==3){
                            s=data.getAnswer().getWords4();
                        }else if (i==4){
                            s=data.getAnswer().getWords5();
                        }
                        if (!s.equals(listar.get(i).getYuliuText())){
                            right=false;
                            break;
                        }
                    }
                    /**
                     * 显示弹框
                     */
                    final Dialog dialog = new Dialog(mContext, R.style.Dialog);// 创建自定义样式dialog
                    // 这里自定义布局，设置
                    View input = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);

                    ImageView next_it = (ImageView) input.findViewById(R.id.next_it);
                    ImageView img_seletpr = (ImageView) input.findViewById(R.id.img_seletpr);
                    TextView next_titile = (TextView) input.findViewById(R.id.next_titile);
                    /**
                     * 判断对错
                     */
                    if (right==true){
                        GlideUtil.loadPicture(R.drawable.success,img_seletpr);
                        next_titile.setText("Well done!");
                    }else {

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
                    // Together with setCancelable(false), consuming every key, the back key
                    // included, leaves next_it as the only way to close the dialog.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // 拦截所有按键
                            return true;
                        }
                    });
                    dialog.show();

                    // Called after show so the dialog window itself fills the screen (-1 is
                    // MATCH_PARENT), not just its content view.
                    dialog.getWindow().setLayout(-1, -1);
                    /**
                     * 点击
                     */
                    next_it.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The answer is posted after the dialog closes, whatever the result,
                            // followed by TopticEnd on the last question or else the next index,
                            // e.g. postion 2 of 5 posts "TopticPostion:3".
                            dialog.dismiss();
                            /**
                             * 弹框显示，传送结果
                             */
                            AnwerDto dto=new AnwerDto(id,jsonObject.toString());
                            EventBus.getDefault().post(dto);
                            if (postion + 1 == all) {
                                EventBus.getDefault().post("TopticEnd");
                            } else {
                                EventBus.getDefault().post("TopticPostion:" + (postion + 1));
                            }

                        }
                    });
                } catch (Exception e) {
                    // A failure while building the JSON or the dialog is only logged; no dialog
                    // appears and nothing is posted.
                    e.printStackTrace();
                }

                break;
        }
    }
    private void Play(){
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, so the same player can replay after a stop or a completion.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(data.getTitle().getVoice());
            // Preparation is asynchronous; playback starts in the prepared callback below, which
            // also switches the speaker to the playing icon.
            mediaPlayer.prepareAsync(); //准备
        }catch (Exception e){
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                GlideUtil.loadPicture(R.drawable.bofanging1,ivSpeaker);
            }
        });
        // Completion restores the idle speaker icon.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                GlideUtil.loadPicture(R.mipmap.speaker,ivSpeaker);
            }
        });
    }
    /**
     * Tests the lowest bit, so negative numbers work too: 7 and -3 give true, 4 and 0 give false.
     */
    public static boolean isOdd(int num){
        if((num & 1) != 0)
            return true;
        else
            return false;
    }
}
