/*
 * Lists HomeDto.BookBean items with the item_studydata row layout. Each row shows the book's cover
 * and name.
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

public class StudyDataAdapter extends RecyclerAdapter<HomeDto.BookBean> {

    public StudyDataAdapter(List<HomeDto.BookBean> data) {
        super(data, R.layout.item_studydata);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.BookBean> {

        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.iv_tv)
        TextView ivTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.BookBean data, int position) {
            // The cover value goes to GlideUtil unchecked. Unlike the other adapters here, there
            // is no empty-value branch, so what a missing cover shows depends on GlideUtil.
            GlideUtil.loadPicture(data.getBook_cover(), itemIv);
            // The book name goes into the text view named ivTv.
            ivTv.setText(data.getBook_name());
        }
    }
}
