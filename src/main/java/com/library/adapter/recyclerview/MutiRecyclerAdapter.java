package com.library.adapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Several item layouts in one list: subclasses pick the view type, create and bind the holders.
 */
public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    protected OnAccurateClickListener mAccurateClickListener;

    public MutiRecyclerAdapter(List<T> data) {
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setAccurateClickListener(OnAccurateClickListener listener) {
        mAccurateClickListener = listener;
    }
}
