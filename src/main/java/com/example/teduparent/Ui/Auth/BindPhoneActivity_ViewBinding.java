/*
 * Connects BindPhoneActivity's four annotated fields to views found under a root view. Clicks on
 * tv_code and tv_complete go through debouncing listeners to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the
 * listeners, and may run only once.
 */
package com.example.teduparent.Ui.Auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.view.CountdownView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Holds the clicked views so unbind can detach their listeners even after the target's fields
     * are nulled.
     */
    private View viewTvCode;
    private View viewTvComplete;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A single lookup serves both the field cast and the click listener. A missing view, or
        // one of the wrong type, fails at binding time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", CountdownView.class);
        viewTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        viewTvComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // The target is nulled before anything else is cleared, so a second call hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvComplete = null;

        // Removing the listeners stops the views from holding the anonymous listener that points
        // back at the activity.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
    }
}
