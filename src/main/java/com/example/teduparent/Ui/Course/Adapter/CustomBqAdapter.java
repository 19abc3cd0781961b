/*
 * Shows a list of pictures given as plain strings, one item_bq row per string. build hands each
 * string unchanged to GlideUtil.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.teduparent.R;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.glide.GlideUtil;

import java.util.List;

public class CustomBqAdapter
        extends RecyclerAdapter<String>
{
    public CustomBqAdapter(List<String> data)
    {
        super(data, R.layout.item_bq);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType)
    {
        return new ViewHolder(itemView);
    }

    class ViewHolder
            extends BaseViewHolder<String>
    {

        ImageView itemIV;

        public ViewHolder(View view)
        {
            super(view);
            // The view is found once per holder, and build then only changes the picture it loads.
            itemIV = view.findViewById(R.id.item_iv);
        }

        @Override
        public void build(String data, int position)
        {
            // The string goes straight to GlideUtil, so the list must hold values that loadPicture
            // accepts as a String source.
            GlideUtil.loadPicture(data, itemIV);
        }
    }
}
