/*
 * Lists HomeDto.OpenListBean items with the item_public row layout. holder wraps each row view in
 * a ViewHolder, and build sets a cover picture, the title and the describe text for each item.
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

public class PublicAdapter extends RecyclerAdapter<HomeDto.OpenListBean> {

    public PublicAdapter(List<HomeDto.OpenListBean> data) {
        super(data, R.layout.item_public);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.OpenListBean> {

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
        public void build(HomeDto.OpenListBean data, int position) {
            // With null or empty header_imgs no load starts and itemIv is cleared. Otherwise
            // only the first image is used.
            if (data.getHeader_imgs() != null && data.getHeader_imgs().size() != 0) {
                // GlideUtil loads the picture from the first entry's URL into itemIv.
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            } else {
                // Clearing keeps a reused holder from showing the earlier item's picture when this
                // item has no images.
                itemIv.setImageDrawable(null);
            }
            // itemName shows the title and itemTime shows the describe text.
            itemName.setText(data.getTitle());
            itemTime.setText(data.getDescribe());
        }
    }
}
