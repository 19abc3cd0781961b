/*
 * Lists ShowDto.ListBean entries in item_show rows, each with a name and an image. build picks the
 * image source. A null or empty getImg loads the local white image, so a recycled row does not
 * keep the previous item's picture. Any other string goes to GlideUtil as is.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.ShowDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class ShowAdapter extends RecyclerAdapter<ShowDto.ListBean> {
    public ShowAdapter(List<ShowDto.ListBean> data) {
        super(data, R.layout.item_show);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<ShowDto.ListBean> {

        /**
         * Assigned by ShowAdapter$ViewHolder_ViewBinding from item_iv, item_name and item_enter.
         */
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_enter)
        TextView itemEnter;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public void build(ShowDto.ListBean data, int position) {
            // The null check comes before equals, so an item without an image takes the
            // placeholder path instead of calling a method on null.
            if (data.getImg() == null || data.getImg().equals("")) {
                GlideUtil.loadPicture(R.mipmap.white, itemIv);
            }else {
                GlideUtil.loadPicture(data.getImg(), itemIv);
            }
            itemName.setText(data.getName());
        }
    }
}
