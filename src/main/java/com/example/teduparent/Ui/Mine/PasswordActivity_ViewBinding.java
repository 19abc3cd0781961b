/*
 * Binds PasswordActivity's three input fields, its countdown code button and its complete button
 * to the activity's fields. Only the two buttons forward clicks, through debounced listeners, to
 * onViewClicked. unbind releases fields and listeners once; a second call throws.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.view.CountdownView;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View tvCodeView;

  private View tvCompleteView;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException here, with the quoted description in the message.
   */
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    View view;
    // The input fields are fetched and cast in one call because they need no click listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    // tv_code must be a CountdownView in the layout, since the activity calls start on it after a
    // code is sent.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", CountdownView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // Debounced, so a fast double tap on complete sends the change request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws instead of nulling fields again.
   */
  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.tvComplete = null;

    // Removes the two listeners, which hold the activity, so the views no longer keep it alive.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
