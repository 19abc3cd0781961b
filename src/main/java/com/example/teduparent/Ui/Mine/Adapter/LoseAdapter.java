/*
 * Lists LoseDto entries in item_lose rows, each showing an event name, a creation time and a value
 * with a minus sign. RecyclerAdapter gets a ViewHolder per row from holder, then calls build with
 * each entry. Rows take no clicks.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.LoseDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class LoseAdapter extends RecyclerAdapter<LoseDto> {

    public LoseAdapter(List<LoseDto> data) {
        super(data, R.layout.item_lose);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<LoseDto> {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_num)
        TextView itemNum;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void build(LoseDto info, int position) {
            itemName.setText(info.getEvent());
            itemTime.setText(info.getCreated_at());
            // The minus sign is added as text in front of the value, e.g. 3 shows "-3".
            itemNum.setText("-"+info.getValue());
        }
    }

}
