/*
 * Lists GetDto entries in item_get rows, each showing an event name, a creation time and a value
 * with a plus sign. The base adapter asks holder for a ViewHolder per row, then calls build with
 * each entry. No click handling is set up.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.GetDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class GetAdapter extends RecyclerAdapter<GetDto> {

    public GetAdapter(List<GetDto> data) {
        super(data, R.layout.item_get);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<GetDto> {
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
        public void build(GetDto info, int position) {
            itemName.setText(info.getEvent());
            itemTime.setText(info.getCreated_at());
            // String concatenation writes out the value as text after a "+", so a value of 5 shows
            // "+5".
            itemNum.setText("+"+info.getValue());
        }
    }

}
