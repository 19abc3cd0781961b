/*
 * Shows BookDto items in a RecyclerView using the item_picturebook2 row layout. Each row's build
 * loads the cover through GlideUtil and sets the level and book name. No click handling is set
 * here.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.teduparent.Dto.BookDto;
import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class Book2Adapter extends RecyclerAdapter<BookDto> {
    public Book2Adapter(List<BookDto> data) {
        super(data, R.layout.item_picturebook2);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Its three fields are filled by Book2Adapter$ViewHolder_ViewBinding from ids in the row
     * layout.
     */
    class ViewHolder extends BaseViewHolder<BookDto> {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_lv)
        TextView itemLv;
        @BindView(R.id.iv_name)
        TextView ivName;

        public ViewHolder(View view) {
            super(view);

        }

        @Override
        public void build(BookDto data, int pos) {
            // Every bind sets all three views, so a recycled row keeps nothing from the item it
            // showed before.
            GlideUtil.loadPicture(data.getBook_cover(),itemIv);
            // A book_level of 4, for example, is shown as "level 4".
            itemLv.setText("level "+data.getBook_level());
            ivName.setText(data.getBook_name());
        }
    }

}
