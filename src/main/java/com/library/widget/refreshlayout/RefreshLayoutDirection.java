package com.library.widget.refreshlayout;

/**
 * Which pulls a RefreshLayout answers: TOP pull down to refresh, BOTTOM pull up to load more.
 */
public enum RefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
