/*
 * Shows HomeDto.ForeignTeachersBean items as rows from item_teacher. Each row shows only the
 * item's picture, loaded with GlideUtil. The bound title view is hidden on every bind, so the
 * item's data never fills it.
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

public class TeacherAdapter extends RecyclerAdapter<HomeDto.ForeignTeachersBean> {

    public TeacherAdapter(List<HomeDto.ForeignTeachersBean> data) {
        super(data, R.layout.item_teacher);
    }

    @Override
    public BaseViewHolder holder(View v, int viewType) {
        // The viewType is ignored, so every row uses the same ViewHolder.
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<HomeDto.ForeignTeachersBean> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeDto.ForeignTeachersBean content, int position) {
            GlideUtil.loadPicture(content.getImg(), itemIv);
            // GONE, rather than empty text, means the title also takes up no layout space.
            itemTitle.setVisibility(View.GONE);
        }
    }
}
