/*
 * Enables a main view only while every registered TextView has text, by watching each of them and
 * recomputing on every change. Calls go in order: addView and setMain, then build, which attaches
 * the watcher and sets the first state.
 */
package com.library.widget.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a main view (a submit button) enabled only while every added field has text.
 */
public class InputTextManager implements TextWatcher {
    private final List<TextView> mViews = new ArrayList<>();
    private View mMain;

    private InputTextManager() {
    }

    public static InputTextManager with(Activity activity) {
        return new InputTextManager();
    }

    public InputTextManager addView(TextView view) {
        mViews.add(view);
        return this;
    }

    public InputTextManager setMain(View main) {
        mMain = main;
        return this;
    }

    /**
     * Views added after build are not watched.
     */
    public InputTextManager build() {
        for (TextView v : mViews) {
            v.addTextChangedListener(this);
        }
        // Applies the state once at build, so a submit button starts disabled when a field is
        // empty; the argument is not read.
        afterTextChanged(null);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mMain == null) {
            return;
        }
        // Starts true, so with no views the main view is enabled; fields holding "a" and "" give
        // false.
        boolean all = true;
        for (TextView v : mViews) {
            all &= v.getText().length() > 0;
        }
        mMain.setEnabled(all);
    }
}
