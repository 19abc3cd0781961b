/*
 * Shows a numbered list of music names with the item_music row layout. The row whose position
 * equals the index given to the constructor gets its own text color, and every other row gets a
 * second color.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.MusicDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class MusicNameAdapter extends RecyclerAdapter<MusicDto> {

    /**
     * Row to highlight. It is set only by the constructor, so -1 or any position outside the list
     * highlights no row.
     */
    private int index = -1;

    public MusicNameAdapter(List<MusicDto> data, int index) {
        super(data, R.layout.item_music);
        this.index = index;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MusicDto> {

        @BindView(R.id.item_title)
        TextView itemTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MusicDto data, int position) {
            // Addition runs left to right, so the number is summed before the text is joined:
            // position 2 gives "3、" followed by the name, not "21".
            itemTitle.setText(position + 1 + "、" + data.getName());
            // Both branches set a color, so a reused holder never keeps the color of the item it
            // showed before.
            if (position == index) {
                itemTitle.setTextColor(Color.parseColor("#6279FE"));
            } else {
                itemTitle.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
