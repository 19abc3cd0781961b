/*
 * Shows MeetingGuestsDto entries in item_mother rows with the same data and highlight rule as
 * MeetingGuestsAdapter, but with a different layout and no hidden line: image, the name in the
 * title view, and a colour that depends on isSelected.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.MeetingGuestsDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Mother2Adapter extends RecyclerAdapter<MeetingGuestsDto> {

    public Mother2Adapter(List<MeetingGuestsDto> data ) {
        super(data, R.layout.item_mother);

    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseViewHolder<MeetingGuestsDto> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MeetingGuestsDto data, int position) {
            GlideUtil.loadPicture(data.getImg(), itemIv);
            itemTitle.setText(data.getName());
            // The colour is reset in both branches so recycled rows do not carry over a highlight;
            // selection is read from the item itself, so a change shows only after that row is
            // bound again.
            if (data.isSelected()){
                itemTitle.setTextColor(Color.parseColor("#6279FE"));
            }else{
                itemTitle.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
