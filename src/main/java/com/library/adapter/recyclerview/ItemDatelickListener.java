/*
 * Callback reporting an item's position together with a time string for it.
 */
package com.library.adapter.recyclerview;

public interface ItemDatelickListener {

    void onItemDateClick(int position, String targetTime);

}
