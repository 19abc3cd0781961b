/*
 * Adapter base that keeps the item list and leaves holder creation and filling to a subclass,
 * through onCreateHolder and through onHolder, which receives the holder, the item at that
 * position and the position.
 */
package com.example.teduparent.Ui.Home.jiaoziVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses make the holder (onCreateHolder, inflating with
 * getViewByRes) and fill it (onHolder).
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecAdapter.BaseRecViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> list;
    protected Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void onHolder(VH holder, T bean, int position);

    public abstract VH onCreateHolder();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved so that getViewByRes, called from onCreateHolder, can inflate with this parent and
        // its context; both are null before the first onCreateViewHolder.
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return list == null ? 0 : list.size();
    }

    public View getViewByRes(int res) {
        // Passing parent with attachToRoot false gives the item the parent's layout params without
        // adding it, and RecyclerView adds it itself.
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    public static class BaseRecViewHolder extends RecyclerView.ViewHolder {
        public BaseRecViewHolder(View itemView) {
            super(itemView);
        }
    }
}
