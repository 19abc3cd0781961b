/*
 * Shows MusicDto items in item_picturebook rows: build loads the item's image, writes its level as
 * a label and sets its name.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 音乐
 */
public class MusicAdapter extends RecyclerAdapter<MusicDto> {
    public MusicAdapter(List<MusicDto> data) {
        super(data, R.layout.item_picturebook);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }



    class ViewHolder extends BaseViewHolder<MusicDto> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_lv)
        TextView itemLv;
        @BindView(R.id.iv_name)
        TextView ivName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MusicDto data, int position) {
            GlideUtil.loadPicture(data.getImg(), itemIv);
            // The level id is appended to the fixed prefix "level ", so an id of 3 shows "level
            // 3"; the text is set directly, not from a string resource.
            itemLv.setText("level "+data.getLevel_id());

            ivName.setText(data.getName());
        }
    }
}
