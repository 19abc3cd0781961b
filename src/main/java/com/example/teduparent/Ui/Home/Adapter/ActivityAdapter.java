/*
 * Shows a list of HomeDto.ActivityBean items in a RecyclerView, one row per item, inflated from
 * item_activity. Each row shows only the item's image, loaded through GlideUtil.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.teduparent.Dto.HomeDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class ActivityAdapter extends RecyclerAdapter<HomeDto.ActivityBean> {
    public ActivityAdapter(List<HomeDto.ActivityBean> data) {
        super(data, R.layout.item_activity);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Finds its single ImageView by id once, when the holder is created. Each later bind of a
     * recycled row then reuses that view and only swaps in the new item's image.
     */
    class ViewHolder extends BaseViewHolder<HomeDto.ActivityBean> {
        ImageView itemIV;

        public ViewHolder(View view) {
            super(view);


            itemIV = view.findViewById(R.id.item_iv);

        }

        @Override
        public void build(HomeDto.ActivityBean data, int pos) {
            // Nothing else in the row is set here, so the image is the only content that changes
            // between items.
            GlideUtil.loadPicture(data.getImg(),itemIV);
        }
    }

}
