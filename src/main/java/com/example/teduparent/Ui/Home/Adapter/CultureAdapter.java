/*
 * Lists the culture entries of HomeDto in item_culture rows. holder wraps each row view in a
 * ViewHolder, and build copies one CulturalBean into it: the first header image if there is one,
 * the title, and the description.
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

public class CultureAdapter extends RecyclerAdapter<HomeDto.CulturalBean> {
    public CultureAdapter(List<HomeDto.CulturalBean> data) {
        super(data, R.layout.item_culture);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<HomeDto.CulturalBean> {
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
        public void build(HomeDto.CulturalBean data, int position) {
            // Only the first header image is loaded. With a null or empty list no load starts and
            // the image is cleared, unlike Culture2Adapter, which loads a placeholder.
            if (data.getHeader_imgs() !=null&&data.getHeader_imgs().size() !=0) {
                // get(0) is reached only after the null and size checks, so an empty list cannot
                // throw here.
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            } else {
                // Clearing the drawable matters because rows are recycled; without it the row
                // would keep the picture of the item it showed before.
                itemIv.setImageDrawable(null);
            }
            itemName.setText(data.getTitle());
            itemTime.setText(data.getDescribe());

        }
    }
}
