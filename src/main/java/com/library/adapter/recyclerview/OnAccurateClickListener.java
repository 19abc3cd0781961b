package com.library.adapter.recyclerview;

/**
 * Click on one view inside an item: the clicked view's id and the item's position.
 */
public interface OnAccurateClickListener {

    void onItemClick(int viewId, int position);
}
