package com.library.adapter.recyclerview;

import android.view.View;

/**
 * Click on a whole list item, with its position.
 */
public interface OnItemListener {

    void onItem(View view, int position);
}
