/*
 * Binds ReserveDialog's two image views and sends clicks on both to onViewClicked with the clicked
 * view. The view for iv_reserve is stored in the field tvReserve, and the dialog's switch on the
 * id decides between notifying and only dismissing. unbind clears the fields and listeners and
 * throws if repeated.
 */
package com.example.teduparent.Dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ReserveDialog_ViewBinding implements Unbinder {
  private ReserveDialog target;

  private View ivReserveView;

  private View ivCloseView;

  @UiThread
  public ReserveDialog_ViewBinding(ReserveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveDialog_ViewBinding(final ReserveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_reserve, "field 'tvReserve' and method 'onViewClicked'");
    target.tvReserve = Utils.castView(view, R.id.iv_reserve, "field 'tvReserve'", ImageView.class);
    ivReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener ignores clicks until the main thread runs the re-enable posted by an
    // earlier click, so one tap on reserve cannot trigger it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReserve = null;
    target.ivClose = null;

    // Removing the listeners drops the reference to the dialog that each one captured.
    ivReserveView.setOnClickListener(null);
    ivReserveView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
