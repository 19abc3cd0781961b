/*
 * Lists HomeDto.CourseBean items with the item_recom row layout. Each row shows the course's first
 * header image and its title.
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

public class RecomAdapter extends RecyclerAdapter<HomeDto.CourseBean> {
    public RecomAdapter(List<HomeDto.CourseBean> data) {
        super(data, R.layout.item_recom);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.CourseBean> {

        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.iv_tv)
        TextView ivTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.CourseBean data, int position) {
            // A null or empty header_imgs list skips loading, and only the first image is used.
            if (data.getHeader_imgs() != null && data.getHeader_imgs().size() != 0) {
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            } else {
                // Clearing keeps a reused holder from showing the earlier item's picture.
                itemIv.setImageDrawable(null);
            }
            // The title goes into the text view named ivTv.
            ivTv.setText(data.getTitle());
        }
    }
}
