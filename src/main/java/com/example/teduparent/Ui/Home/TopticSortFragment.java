/*
 * Shows one ordering question out of a sequence: the question bean, its zero-based index and the
 * total count arrive through the fragment arguments, and init fills a grid of choices driven by
 * SortAdapter. The adapter reports each placement through a callback that updates Result. seletes
 * is the per-slot placement array and is the same object as the adapter's seletesAD, so reset,
 * next and the dialog read and clear one shared state. Navigation is left to EventBus subscribers:
 * the fragment posts strings with a target index or an end marker, plus an AnwerDto holding the
 * question id and Result.
 */
package com.example.teduparent.Ui.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Dto.AnwerDto;
import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.Adapter.SortAdapter;
import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.ItemDatelickListener;
import com.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopticSortFragment extends BaseFragment {
    private String TAG="TopticSortFragment";
    /**
     * Zero-based index of this question; compared with all to detect the last one and used to
     * build the previous and next indices.
     */
    private int postion;
    /**
     * Number of choices; it sizes seletes and Result_int and bounds every loop over slots.
     */
    private int images=0;
    private List<SubjectDetailDto.InfoBean.DataBean.ChoiceBean> choices=new ArrayList<>();
    private SortAdapter sortAdapter;
    /**
     * One entry per choice, 0 meaning the slot is not placed yet; init hands this same array to
     * the adapter.
     */
    private int[] seletes;
    private int[] Result_int;
    private int all;
    /**
     * "1" while every reported placement matched its choice's answer, "0" from the first mismatch
     * on; null until the adapter reports a placement.
     */
    private String Result;
    /**
     * While true, placement callbacks may still change Result; a wrong placement sets it false,
     * and reset and answering set it back to true.
     */
    boolean Result_flag=false;
    private String id;

    /**
     * Packs the bean, its index and the total into arguments under the keys init reads back; the
     * bean must be Serializable for putSerializable.
     */
    public static TopticSortFragment getInstance(SubjectDetailDto.InfoBean.DataBean beans,int postion,int all){
        TopticSortFragment topticSortFragment=new TopticSortFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("dataBean",beans);
        bundle.putInt("position",postion);
        bundle.putInt("all",all);
        topticSortFragment.setArguments(bundle);
        return topticSortFragment;
    }
    private SubjectDetailDto.InfoBean.DataBean data;
    @BindView(R.id.tv_timu)
    TextView tvTimu;
    @BindView(R.id.topsletrot_recyclerview)
    RecyclerView topsletrot_recyclerview;
    @BindView(R.id.iv_reset)
    ImageView ivReset;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments()!=null)
        {
            data = (SubjectDetailDto.InfoBean.DataBean) getArguments().getSerializable("dataBean");
            postion=getArguments().getInt("position");
            all=getArguments().getInt("all");
            // Example: all=5 and postion=4 give 4+1==5, so the last question shows the end image
            // on its next button.
            if (postion+1==all)
            {
                GlideUtil.loadPicture(R.mipmap.topic_end,ivNext);
            }
            // Appending "" turns the id into the String that AnwerDto is built with.
            id=data.getId()+"";
            tvTimu.setText(data.getTitle().getText());
            images=data.getChoice().size();
            // New int arrays start zero-filled, so the loop below only restates the empty starting
            // state.
            seletes = new int[images];
            Result_int=new int[images];
            for (int i = 0; i <images ; i++) {
                seletes[i]=0;
            }

            // Clearing before addAll keeps a repeated init from appending the choices twice.
            choices.clear();
            choices.addAll(data.getChoice());


            // count is reached through the class name, so it is static and shared by every
            // SortAdapter; it is zeroed before this question's adapter starts.
            SortAdapter.count=0;
            Result_flag=true;
            sortAdapter = new SortAdapter(choices,seletes, new ItemDatelickListener() {
                @Override
                public void onItemDateClick(int pos, String value) {
                    // once one choice is placed wrong, the result stays "0"
                    if (Result_flag)
                    {
                        // Both sides are parsed as integers, so non-numeric text throws
                        // NumberFormatException. Example: answer "2" and value "2" give "1"; value
                        // "3" gives "0" and turns the flag off, so later correct placements cannot
                        // restore "1".
                        if (Integer.parseInt(choices.get(pos).getAnswer())==Integer.parseInt(value))
                        {
                            Result="1";
                        }
                        else
                        {
                            Result="0";
                            Result_flag=false;
                        }
                    }
                }
            });
            GridLayoutManager gridLayoutManager;
            // With no text on the first choice the grid uses images/2 columns, e.g. 6 choices give
            // 3 columns; text choices use 2 columns.
            if (TextUtils.isEmpty(choices.get(0).getText())){
                gridLayoutManager=new GridLayoutManager(mContext,images/2);
            }
            else
            {
                gridLayoutManager=new GridLayoutManager(mContext,2);
            }
            // Assigns the same array the constructor received, keeping fragment and adapter on one
            // shared seletes.
            sortAdapter.seletesAD=seletes;
            topsletrot_recyclerview.setLayoutManager(gridLayoutManager);
            topsletrot_recyclerview.setAdapter(sortAdapter);
        }


    }

    @OnClick({R.id.iv_reset, R.id.iv_pre, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset:
                // Clears every placement, zeroes the shared counter, redraws the grid and
                // re-enables result tracking; Result keeps its last value until the next
                // placement.
                for (int i = 0; i <images ; i++) {
                    seletes[i]=0;
                }
                sortAdapter.count=0;
                sortAdapter.seletesAD=seletes;
                sortAdapter.notifyDataSetChanged();
                Result_flag=true;
                break;
            case R.id.iv_pre:
                if (postion==0)
                {
                    showToast("这是第一题");
                }
                else
                {
                    // From index 3 this posts "TopticPostion:2"; a subscriber reads the number to
                    // switch questions.
                    EventBus.getDefault().post("TopticPostion:"+(postion-1));
                }
                break;
            case R.id.iv_next:
                // Any slot still 0 stops here with a toast asking to finish the ordering, so the
                // dialog only appears once all slots are placed.
                for (int i = 0; i <images ; i++) {
                    if (sortAdapter.seletesAD[i]==0)
                    {
                        showToast("请先排序完毕");
                        return;
                    }
                }
                Dialog dialog = new Dialog(mContext, R.style.Dialog);
                View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.seletor_fragment_dialog, null);
                ImageView iv_img = (ImageView)view_dialog.findViewById(R.id.next_it);
                ImageView img_img = (ImageView)view_dialog.findViewById(R.id.img_seletpr);
                TextView next_titile = (TextView)view_dialog.findViewById(R.id.next_titile);
                // Result "1" shows the success image and title, anything else the failure pair.
                if (Integer.parseInt(Result)==1)
                {
                    GlideUtil.loadPicture(R.drawable.success,img_img);
                    next_titile.setText("Well done!");
                }
                else
                {
                    GlideUtil.loadPicture(R.drawable.fail,img_img);
                    next_titile.setText("You're halfway there!");
                }
                Display d =mContext. getWindowManager().getDefaultDisplay();
                int screenWidth = d.getWidth();  //获取屏幕宽度
                int screenHeight = d.getHeight(); //获取屏幕高度
                // The content is sized to the display's width and height; after show the window is
                // set to MATCH_PARENT so the dialog fills the screen.
                dialog.setContentView(view_dialog,new ViewGroup.LayoutParams(screenWidth, screenHeight));  // 设置布局
                // Not cancelable, and the key listener below consumes every key, so the dialog's
                // next image is its only way out.
                dialog.setCancelable(false);
                //设置不能用手机返回键取消
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                dialog.show();//显示对话框
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears placements through both names of the shared array and re-enables
                        // tracking, so a return to this question starts empty.
                        try {
                            for (int i = 0; i <sortAdapter.seletesAD.length ; i++) {
                                sortAdapter.seletesAD[i]=0;
                            }
                            for (int i = 0; i <images ; i++) {
                                seletes[i]=0;
                            }

                            sortAdapter.count=0;
                            Result_flag=true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Result is sent as stored, so one wrong placement during the attempt
                        // reports "0" even if the final order is right.
                        AnwerDto anwerDto=new AnwerDto(id,Result);
                        EventBus.getDefault().post(anwerDto);
                        // The last question posts "TopticEnd"; any other posts the next index,
                        // e.g. "TopticPostion:4" from index 3.
                        if (postion+1==all)
                        {
                            EventBus.getDefault().post("TopticEnd");
                        }
                        else
                        {
                            EventBus.getDefault().post("TopticPostion:"+(postion+1));
                        }
                        dialog.dismiss();

                    }
                });
                break;
        }
    }
}
