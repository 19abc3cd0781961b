/*
 * Shows a list of theater items, each row with a cover image, a title and a delete area whose
 * visibility follows the item's selected flag. Rows use the item_theater layout. holder() makes a
 * ViewHolder for each row view, and build fills it for one item. Taps are reported through
 * mAccurateClickListener as a view id plus the row position, so one listener can tell a cover tap,
 * a delete tap and a long press apart.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.TheaterDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class TheaterAdapter extends RecyclerAdapter<TheaterDto.ListBean> {
    public TheaterAdapter(List<TheaterDto.ListBean> items) {
        super(items, R.layout.item_theater);
    }


    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<TheaterDto.ListBean> {
        @BindView(R.id.item_cover)
        ImageView itemCover;
        @BindView(R.id.item_dele)
        RelativeLayout itemDele;
        @BindView(R.id.iv_name)
        TextView ivName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(final TheaterDto.ListBean item, final int position) {
            // Holders are reused across rows, so both branches set visibility; without the else, a
            // recycled row could keep a previous item's delete area shown.
            if (item.isSeleted()) {
                itemDele.setVisibility(View.VISIBLE);
            } else {
                itemDele.setVisibility(View.GONE);
            }
            ivName.setText(item.getTitle());
            GlideUtil.loadPicture(item.getImg(),   itemCover);
            // A long press reports the sum of the cover and delete ids, a code that neither single
            // tap sends. Returning true consumes the press, so the cover's plain click listener
            // does not also fire.
            itemCover.setOnLongClickListener(view -> {
                // The listener is read when the tap happens, not when the row is built, so it may
                // be set after rows are bound.
                if (mAccurateClickListener != null) {
                    mAccurateClickListener.onItemClick(itemCover.getId()
                                    + itemDele.getId(),
                            position);
                }
                return true;
            });
            itemCover.setOnClickListener(v -> {
                if (mAccurateClickListener != null) {
                    mAccurateClickListener.onItemClick(itemCover.getId(),
                            position
                    );
                }
            });
            itemDele.setOnClickListener(v -> {
                if (mAccurateClickListener != null) {
                    mAccurateClickListener.onItemClick(
                            itemDele.getId(),
                            position
                    );
                }
            });
        }
    }
}
