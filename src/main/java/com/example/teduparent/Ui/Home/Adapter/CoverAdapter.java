/*
 * Shows CoverDto items as cover images in a RecyclerView using the item_cover layout. A check mark
 * is shown on items flagged as selected. The adapter only reads that flag, so changes to it become
 * visible only after the rows are bound again.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.teduparent.Dto.CoverDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class CoverAdapter extends RecyclerAdapter<CoverDto> {
    public CoverAdapter(List<CoverDto> data) {
        super(data, R.layout.item_cover);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Its two image fields are filled by CoverAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseViewHolder<CoverDto> {
        @BindView(R.id.item_cover)
        ImageView itemCover;
        @BindView(R.id.item_gou)
        ImageView itemGou;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(CoverDto data, int pos) {
            // The cover is loaded from the item's url value on every bind.
            GlideUtil.loadPicture(data.getUrl(),itemCover);

            // Visibility is set in both branches, so a recycled row does not carry over another
            // item's check mark.
            if (data.isSeleted()){
                itemGou.setVisibility(View.VISIBLE);

            }else {
                itemGou.setVisibility(View.GONE);
            }
        }
    }

}
