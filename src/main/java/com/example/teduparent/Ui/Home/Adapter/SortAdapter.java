/*
 * Lets the user pick choices one at a time, with the topsort_item_view row layout. A choice shows
 * as text, or as an image when its text is empty. A badge in tv01 shows the order in which the
 * choice was picked. A tap on an unpicked row raises the static count, sets that row's flag in the
 * static seletesAD array, records the order in mOrders and reports it to the ItemDatelickListener.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.SubjectDetailDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.ItemDatelickListener;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortAdapter extends RecyclerAdapter<SubjectDetailDto.InfoBean.DataBean.ChoiceBean> {

    protected ItemDatelickListener mItemDatelickListener;
    /**
     * Shared by every SortAdapter instance. The click handlers here only increment it: from 0, the
     * first pick gets 1 and the next gets 2.
     */
    public static int count = 0;
    /**
     * Holds 0 for unpicked and 1 for picked. build indexes it by position, so it must be at least
     * as long as the data list.
     */
    public static int[] seletesAD;
    /**
     * Order number given to each position selected through this adapter.
     */
    private final Map<Integer, Integer> mOrders = new HashMap<>();

    public SortAdapter(List<SubjectDetailDto.InfoBean.DataBean.ChoiceBean> data, int[] selets, ItemDatelickListener itemDatelickListener) {
        super(data, R.layout.topsort_item_view);
        // Stores the caller's array reference, so the caller sees each pick, and a later
        // SortAdapter replaces the array for earlier instances too.
        seletesAD = selets;
        mItemDatelickListener = itemDatelickListener;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<SubjectDetailDto.InfoBean.DataBean.ChoiceBean> {

        @BindView(R.id.iv01)
        ImageView iv01;
        @BindView(R.id.tv01)
        TextView tv01;
        @BindView(R.id.text_01)
        TextView text_01;
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(SubjectDetailDto.InfoBean.DataBean.ChoiceBean data, int position) {
            // The order badge shows the number recorded for a selected choice, else it is hidden.
            Integer order = mOrders.get(position);
            // A flag of 1 with no recorded order, for example one the caller set before any tap,
            // hides the badge.
            if (seletesAD[position] == 1 && order != null) {
                tv01.setText("" + order);
                tv01.setVisibility(View.VISIBLE);
            } else {
                tv01.setVisibility(View.GONE);
            }
            String text = data.getText();
            // Null or empty text, as TextUtils.isEmpty judges it, makes this an image choice.
            if(!TextUtils.isEmpty(text))
            {
                text_01.setVisibility(View.VISIBLE);
                text_01.setText(text);
                iv01.setVisibility(View.GONE);
                // The listener captures this bind's position. A view hidden as GONE gets no taps,
                // so an old listener left on the hidden view does nothing.
                text_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a picked row does nothing, so each position gets one order.
                        // With count at 0, tapping position 3 sets count to 1, shows "1", flags
                        // seletesAD[3], stores 3→1 in mOrders and reports (3, "1").
                        if (seletesAD[position] == 0) {
                            // 未选中的状态
                            count++;
                            tv01.setText("" + count);
                            tv01.setVisibility(View.VISIBLE);
                            seletesAD[position] = 1;
                            mOrders.put(position, count);
                            mItemDatelickListener.onItemDateClick(position, "" + count);
                        }
                    }
                });
            }else {
                text_01.setVisibility(View.GONE);
                iv01.setVisibility(View.VISIBLE);
                // Image choice: the text view is hidden and getImage is loaded through GlideUtil.
                GlideUtil.loadPicture(data.getImage(), iv01);

                iv01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same steps as the text branch. A next tap on position 0 would give that
                        // row order 2.
                        if (seletesAD[position] == 0) {
                            // 未选中的状态
                            count++;
                            tv01.setText("" + count);
                            tv01.setVisibility(View.VISIBLE);
                            seletesAD[position] = 1;
                            mOrders.put(position, count);
                            mItemDatelickListener.onItemDateClick(position, "" + count);
                        }
                    }
                });
            }
        }
    }
}
