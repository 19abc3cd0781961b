/*
 * Lists HomeDto.ParentStudyBean items with the item_culture row layout. holder wraps each row view
 * in a ViewHolder, and build fills that holder for one item: a cover picture, the title and the
 * describe text.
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

public class ParentStudyAdapter extends RecyclerAdapter<HomeDto.ParentStudyBean> {

    public ParentStudyAdapter(List<HomeDto.ParentStudyBean> data) {
        super(data, R.layout.item_culture);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.ParentStudyBean> {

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
        public void build(HomeDto.ParentStudyBean data, int position) {
            // With null or empty header_imgs no image load starts and itemIv is cleared.
            // Only the first image is ever used.
            if (data.getHeader_imgs() != null && data.getHeader_imgs().size() != 0) {
                // GlideUtil loads the picture from the first entry's URL.
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            } else {
                // Clearing matters because holders are reused: without it, a row with no images
                // would keep the picture of its earlier item.
                itemIv.setImageDrawable(null);
            }
            // itemName shows the title and itemTime shows the describe text, not a time.
            itemName.setText(data.getTitle());
            itemTime.setText(data.getDescribe());
        }
    }
}
