/*
 * Shows the meeting guests held in HomeDto in item_style rows, each with the guest's image and
 * name. Unlike Mother2Adapter, it draws no selection state and never changes the text colour.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class MotherAdapter extends RecyclerAdapter<HomeDto.MeetingGuests> {
    public MotherAdapter(List<HomeDto.MeetingGuests> data) {
        super(data, R.layout.item_style);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<HomeDto.MeetingGuests> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.MeetingGuests data, int position) {

            GlideUtil.loadPicture(data.getImg(), itemIv);

            // The name goes into the view named itemTitle; the position argument is unused.
            itemTitle.setText(data.getName());

        }
    }
}
