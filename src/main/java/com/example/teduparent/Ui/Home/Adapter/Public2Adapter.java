/*
 * Lists PubulicDto items with the item_public row layout. Each row shows a picture, the title and
 * the describe text. It uses the same layout and ids as PublicAdapter but takes a different item
 * type.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.PubulicDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Public2Adapter extends RecyclerAdapter<PubulicDto> {

    public Public2Adapter(List<PubulicDto> data) {
        super(data, R.layout.item_public);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<PubulicDto> {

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
        public void build(PubulicDto data, int position) {
            // Only the first entry of header_imgs is used, and a null or empty list takes the
            // fallback branch.
            if (data.getHeader_imgs() != null && data.getHeader_imgs().size() != 0) {
                GlideUtil.loadPicture(data.getHeader_imgs().get(0).getUrl(), itemIv);
            }else {
                // An item with no images gets a bundled mipmap loaded through GlideUtil. That load
                // also replaces any picture a reused holder still shows.
                GlideUtil.loadPicture(R.mipmap.white, itemIv);
            }
            // itemTime shows the describe text.
            itemName.setText(data.getTitle());
            itemTime.setText(data.getDescribe());
        }
    }
}
