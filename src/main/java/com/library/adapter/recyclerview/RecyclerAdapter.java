/*
 * Single-layout base adapter: onCreateViewHolder inflates the layout id given to the constructor
 * and passes it to the subclass's holder, and onBindViewHolder sets a click listener and calls
 * build with that position's item. The count follows the list and is zero when it is null.
 * mAccurateClickListener is only stored here for subclasses.
 */
package com.library.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item layout per list: subclasses make the holder, build fills it, and a tap on an item
 * reaches the OnItemListener with its position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    private final int mLayoutId;
    protected OnItemListener mOnItemListener;
    protected OnAccurateClickListener mAccurateClickListener;

    public RecyclerAdapter(List<T> data, int layoutId) {
        mData = data;
        mLayoutId = layoutId;
    }

    public abstract BaseViewHolder holder(View view, int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; viewType is
        // passed on so a subclass may choose a holder type.
        return holder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is read when the tap happens, not when bound, so after inserts or removals
        // the listener gets the current one; NO_POSITION, an item being removed, is dropped.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (mOnItemListener != null && p != RecyclerView.NO_POSITION) {
                mOnItemListener.onItem(v, p);
            }
        });
        holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    public void setAccurateClickListener(OnAccurateClickListener listener) {
        mAccurateClickListener = listener;
    }
}
