/*
 * Keeps at most one of the three views visible: each public call shows its view and hides the
 * other two.
 */
package com.library.utils.statusview;

import android.view.View;

/**
 * Switches a screen part between its content and an error view.
 */
public class StateLayoutManager {
    private final View mContent;
    private final View mError;
    private final View mNetWorkError;

    public StateLayoutManager(View content, View error, View netWorkError) {
        mContent = content;
        mError = error;
        mNetWorkError = netWorkError;
    }

    public void showError() {
        show(mError);
    }

    public void showNetWorkError() {
        show(mNetWorkError);
    }

    private void show(View shown) {
        // Null views are skipped, so a screen may pass null for any view it lacks.
        for (View v : new View[]{mContent, mError, mNetWorkError}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
