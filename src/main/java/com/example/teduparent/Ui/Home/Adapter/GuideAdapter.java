/*
 * Shows ParentBean guide items in item_teacher rows, each with an image loaded from the item's URL
 * and its title. Unlike Guide2Adapter it takes no mode id and leaves the image size to the layout.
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

/**
 * 家长引导列表
 */
public class GuideAdapter extends RecyclerAdapter<HomeDto.ParentBean> {
    public GuideAdapter(List<HomeDto.ParentBean> data) {
        super(data, R.layout.item_teacher);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<HomeDto.ParentBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.ParentBean data, int position) {

            // Image first, then title; both are set on every bind, so a recycled row shows only
            // this item's values.
            GlideUtil.loadPicture(data.getImg(), itemIv);

            itemTitle.setText(data.getTitle());

        }
    }
}
