/*
 * Abstract RecyclerView holder with public data-list and context fields that subclasses fill in
 * themselves; subclasses bind one item through build.
 */
package com.library.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class NotonClickBaseViewHolder<T> extends RecyclerView.ViewHolder{
    public List<T> mData;
    public Context mContext;

    public NotonClickBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Receives the item and its adapter position p, and fills this holder's views from them.
     */
    public abstract void build(T data, int p);

}
