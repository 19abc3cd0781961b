/*
 * Connects PassForgetActivity's view fields to its layout and routes both button clicks to
 * onViewClicked. The constructor looks up each view by id under source, which defaults to the
 * activity's decor view. unbind reverses that work, and calling it a second time throws
 * IllegalStateException.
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

/**
 * Keeps the target and the two clickable views so that unbind can later detach their listeners.
 */
public class PassForgetActivity_ViewBinding implements Unbinder {
    private PassForgetActivity target;

    private View tvCodeView;
    private View tvCompleteView;

    public PassForgetActivity_ViewBinding(PassForgetActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PassForgetActivity_ViewBinding(final PassForgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // the wrong type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", CountdownView.class);
        tvCodeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the code
        // button produces one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PassForgetActivity target = this.target;
        // target is nulled on the first call, which makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.etPassword = null;
        target.tvComplete = null;

        // Listeners are cleared so the views no longer reach the activity through the anonymous
        // listeners.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
