/*
 * Connects LoginActivity's fields to views found under a root view and routes clicks on seven
 * views to onViewClicked; unbind undoes both. Each lookup requires the id to be present, so a
 * layout lacking one of these views makes the constructor throw. Click views are also kept in
 * fields of this class so unbind can remove their listeners. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.example.teduparent.Ui.Auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.view.ClearEditText;
import com.library.widget.view.CountdownView;
import com.library.widget.view.RegexEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View tvCodeView;

  private View tvCompleteView;

  private View ivTongyiView;

  private View tvProtocolView;

  private View llWechatView;

  private View llPasswordView;

  private View tvPrivacyView;

  /**
   * Uses the activity's decor view as the root, so every lookup searches the whole window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // ivBack and ivLogo are bound without any click listener; iv_back is not among the ids
    // onViewClicked handles.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", RegexEditText.class);
    // The view is looked up untyped first so one reference serves both the cast field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", CountdownView.class);
    tvCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the clicked view on;
    // its id chooses the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongyi, "field 'ivTongyi' and method 'onViewClicked'");
    target.ivTongyi = Utils.castView(view, R.id.iv_tongyi, "field 'ivTongyi'", ImageView.class);
    ivTongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_privacy has no field in LoginActivity; it is bound only for its click, which shares the
    // dialog branch with tv_protocol.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivBack = null;
    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvComplete = null;
    target.ivTongyi = null;
    target.tvProtocol = null;
    target.llWechat = null;
    target.llPassword = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing back at
    // the activity through an anonymous listener.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    ivTongyiView.setOnClickListener(null);
    ivTongyiView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
