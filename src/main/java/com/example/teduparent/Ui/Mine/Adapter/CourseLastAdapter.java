/*
 * Lists LastDto entries in item_courselast rows, showing a title and a creation time for each
 * entry. RecyclerAdapter makes a ViewHolder per row through holder, then calls build with the item
 * and its position. The press view reports clicks to mAccurateClickListener as its own id plus the
 * row position.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.LastDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class CourseLastAdapter extends RecyclerAdapter<LastDto> {

    public CourseLastAdapter(List<LastDto> data) {
        super(data, R.layout.item_courselast);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<LastDto> {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.item_num)
        TextView itemNum;
        @BindView(R.id.item_press)
        TextView itemPress;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void build(LastDto info, int position) {
            itemName.setText(info.getCourse_hour_title());
            itemTime.setText(info.getCreated_at());
            // Both the count view and the description view are hidden on every bind, so a recycled
            // row never shows them. The count text below is still filled in, but it is not
            // visible.
            itemNum.setVisibility(View.GONE);
            itemDes.setVisibility(View.GONE);
            itemNum.setText("-"+info.getOperation());
            // The listener is checked at bind time. A row bound while it is null gets no handler
            // from this bind. A recycled row keeps any handler that an earlier bind attached.
            if (mAccurateClickListener != null) {
                itemPress.setOnClickListener(v -> mAccurateClickListener.onItemClick(itemPress.getId(),position));
            }
        }
    }

}
