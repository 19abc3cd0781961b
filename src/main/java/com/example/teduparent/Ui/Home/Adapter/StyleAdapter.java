/*
 * Shows HomeDto.GoDearBean items as rows inflated from item_style. Each row loads the item's
 * picture through GlideUtil and sets its title. Unlike the other adapters here, it leaves the
 * image view's size as the layout defines it.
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

public class StyleAdapter extends RecyclerAdapter<HomeDto.GoDearBean> {

    public StyleAdapter(List<HomeDto.GoDearBean> data) {
        super(data, R.layout.item_style);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        // The viewType is ignored, so every row uses the same ViewHolder and layout.
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.GoDearBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.GoDearBean content, int position) {
            // The image is requested first, then the title text is set; neither depends on the
            // other.
            GlideUtil.loadPicture(content.getImg(), itemIv);
            itemTitle.setText(content.getTitle());
        }
    }
}
