/*
 * Lists MessageDto entries in item_message rows, each showing a title and its content. The base
 * adapter creates a ViewHolder per row through holder, then calls build with each entry and its
 * position. The press view sends its id and the row position to mAccurateClickListener.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.MessageDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class MessageAdapter extends RecyclerAdapter<MessageDto> {

    public MessageAdapter(List<MessageDto> data) {
        super(data, R.layout.item_message);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<MessageDto> {
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_press)
        TextView itemPress;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void build(MessageDto info, int position) {
            itemTitle.setText(info.getTitle());
            itemContent.setText(info.getContent());
            // The listener is checked when the row is bound. Rows bound while it is null get no
            // handler from this bind, and a recycled row keeps any handler that an earlier bind
            // attached.
            if (mAccurateClickListener != null) {
                itemPress.setOnClickListener(v -> mAccurateClickListener.onItemClick(itemPress.getId(),position));
            }
        }
    }

}
