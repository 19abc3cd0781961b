/*
 * Lists meeting guests in item_public rows: build shows each guest's image and name, hides the
 * second text line, and colours the name by the item's selected flag.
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

public class MeetingGuestsAdapter extends RecyclerAdapter<MeetingGuestsDto> {
    public MeetingGuestsAdapter(List<MeetingGuestsDto> data) {
        super(data, R.layout.item_public);

    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MeetingGuestsDto> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MeetingGuestsDto data, int position) {
            GlideUtil.loadPicture(data.getImg(), itemIv);
            itemName.setText(data.getName());
            // The second text line is not used for guests; GONE hides it and gives up its space in
            // the row.
            itemTime.setVisibility(View.GONE);

            //设置状态颜色
            if (data.isSelected()){
                // Both branches set a colour, so a recycled row never keeps the previous guest's
                // colour; a selected guest gets #6279FE and the others get #666666.
                itemName.setTextColor(Color.parseColor("#6279FE"));
            }else {
                itemName.setTextColor(Color.parseColor("#666666"));
            }


        }


    }
}
