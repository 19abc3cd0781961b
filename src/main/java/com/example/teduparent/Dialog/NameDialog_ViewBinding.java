/*
 * Wires only NameDialog's tv_close click to its no-argument onViewClicked; the dialog looks up its
 * other views itself, so no fields are assigned here. unbind removes that single listener and can
 * run only once.
 */
package com.example.teduparent.Dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class NameDialog_ViewBinding implements Unbinder {
  private NameDialog target;

  private View tvCloseView;

  @UiThread
  public NameDialog_ViewBinding(NameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameDialog_ViewBinding(final NameDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no tv_close view.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
