/*
 * Shows a list of AddressDto entries as item_address rows. The base RecyclerAdapter calls holder
 * to wrap each inflated row in a ViewHolder, then calls build with the entry and its position.
 * Only the edit view forwards clicks, passing its view id and the row position to
 * mAccurateClickListener.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.AddressDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.LocationUtils;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;

import java.util.List;

public class AddressAdapter extends RecyclerAdapter<AddressDto> {

    public AddressAdapter(List<AddressDto> data) {
        super(data, R.layout.item_address);
    }

    @Override
    public BaseViewHolder holder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<AddressDto> {
        @BindView(R.id.item_iv)
        TextView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_phone)
        TextView itemPhone;
        @BindView(R.id.item_addreaa)
        TextView itemAddreaa;
        @BindView(R.id.item_edit)
        TextView itemEdit;

        public ViewHolder(View rootView) {
            super(rootView);
        }

        @Override
        public void build(AddressDto info, int position) {
            // The listener is read when the tap happens, not at bind time, so a listener set after
            // binding still gets clicks. With no listener set, the tap does nothing.
            itemEdit.setOnClickListener(v -> {
                if (mAccurateClickListener != null) {
                    mAccurateClickListener.onItemClick(itemEdit.getId(),position);
                }
            });
            // Uses the consignee's first character as the avatar text, e.g. "Li" gives "L". The
            // consignee must be non-null and non-empty, because substring(0,1) throws on an empty
            // string.
            itemIv.setText(info.getConsignee().substring(0,1));
            itemName.setText(info.getConsignee());
            itemPhone.setText(info.getPhone());
            // The area value is turned into a name by LocationUtils using the holder's context,
            // then joined to the street address with one space.
            itemAddreaa.setText(LocationUtils.getAreaName(info.getArea(),mContext)+" "+info.getAddress());
        }
    }

}
