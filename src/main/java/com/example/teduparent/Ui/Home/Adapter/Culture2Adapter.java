/*
 * Shows a list of CultureDto items in rows of the shared item_public layout: holder wraps each row
 * view in a ViewHolder, and build fills it with the first header image, the title and the
 * description.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.CultureDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Culture2Adapter extends RecyclerAdapter<CultureDto> {
    public Culture2Adapter(List<CultureDto> data) {
        super(data, R.layout.item_public);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<CultureDto> {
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
        public void build(CultureDto data, int position) {
            // A null or empty image list loads the local white mipmap instead, so a recycled row
            // does not keep the previous item's picture; from a longer list only the first URL is
            // used.
            if (data.getHeader_imgs()==null||data.getHeader_imgs().size()==0) {
               GlideUtil.loadPicture(R.mipmap.white, itemIv);
            }else {
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            }
            itemName.setText(data.getTitle());

            // itemTime shows the description text.
            itemTime.setText(data.getDescribe());

        }
    }
}
