/*
 * Lists CourseDto items in item_english_book rows, each showing a title and an image loaded from
 * getImg. RecyclerAdapter inflates the row, holder wraps it in a ViewHolder, and build writes both
 * views for the bound position.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.CourseDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class BookEnglishTitleAdapter extends RecyclerAdapter<CourseDto> {
    public BookEnglishTitleAdapter(List<CourseDto> data) {
        super(data,R.layout.item_english_book);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<CourseDto>{

        /**
         * These fields are assigned by BookEnglishTitleAdapter$ViewHolder_ViewBinding from the
         * same two ids.
         */
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View root) {
            super(root);
        }

        @Override
        public void build(CourseDto data, int position) {
            // build overwrites both the title and the image on every bind, so a reused row keeps
            // nothing from the CourseDto it showed before.
            itemTitle.setText(data.getTitle());
            GlideUtil.loadPicture(data.getImg(),itemIv);
        }
    }
}
