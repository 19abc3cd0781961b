/*
 * Shows AiDto2 items in a RecyclerView using the item_ai row layout. Each holder's build sets the
 * title, the level text and the image, and reports taps on the enter view through
 * mAccurateClickListener with that view's id and the row position.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.AiDto2;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class AiAdapter extends RecyclerAdapter<AiDto2> {
    public AiAdapter(List<AiDto2> data) {
        super(data, R.layout.item_ai);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Its four view fields are filled by AiAdapter$ViewHolder_ViewBinding from ids in item_ai.
     */
    class ViewHolder extends BaseViewHolder<AiDto2> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_lv)
        TextView itemLv;
        @BindView(R.id.item_enter)
        TextView itemEnter;

        public ViewHolder(View view) {
            super(view);

        }

        @Override
        public void build(AiDto2 data, int pos) {
            itemName.setText(data.getTitle());
            // A level_id of 2 shows as "level 2".
            itemLv.setText("level "+data.getLevel_id());
            // An empty image string skips the load, so no request is made for that row on this
            // bind.
            if (!data.getImg().equals("")){
                GlideUtil.loadPicture(data.getImg(),itemIv);
            }

            // A listener is attached only if one exists when the row is built, and the lambda
            // keeps the pos passed to this build.
            if (mAccurateClickListener!=null) {
                itemEnter.setOnClickListener(v -> {
                    mAccurateClickListener.onItemClick(itemEnter.getId(), pos);
                });
            }

        }
    }

}
