/*
 * onLayoutChildren places every item from position zero on each layout, measuring each, wrapping
 * rows and shifting all by the scroll offset mOffset, and records the total height.
 * scrollVerticallyBy clamps each scroll against that height and moves the attached views. Each
 * item is created and attached, including rows off screen; the Context argument is not used.
 */
package com.library.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right, starting a new row when one does not fit; scrolls vertically.
 * autoMeasure lets a wrap_content RecyclerView take the height of all its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final boolean mAutoMeasure;
    private int mOffset;
    private int mTotalHeight;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        mAutoMeasure = autoMeasure;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping every child first lets the loop rebuild the whole layout from position zero.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            // The x > 0 check keeps an item wider than the row on a row of its own instead of
            // wrapping before it.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // Subtracting mOffset keeps the current scroll position when layout runs again.
            int left = getPaddingLeft() + x, top = getPaddingTop() + y - mOffset;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mTotalHeight = y + rowHeight;
        // Clamps the old offset to the new content: total 900, visible 600 and offset 500 give
        // 300; content shorter than the view gives 0.
        mOffset = Math.max(0, Math.min(mOffset, mTotalHeight - visibleHeight()));
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Limits the scroll to the content: offset 250, total 900 and visible 600 allow at most 50
        // for dy 100, and dy -300 becomes -250.
        int d = Math.max(-mOffset, Math.min(dy, mTotalHeight - visibleHeight() - mOffset));
        mOffset += d;
        // Moving views by -d shifts them up as the content scrolls down.
        offsetChildrenVertical(-d);
        return d;
    }
}
