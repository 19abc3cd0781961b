/*
 * Binds SettingActivity's two LinearLayout fields and gives each of the three clickable views a
 * debouncing click listener that forwards the tapped view to onViewClicked. The views are kept in
 * private fields so unbind can detach the listeners later. unbind clears the fields and listeners
 * and throws if called a second time.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View llPasswordView;

  private View llUsView;

  private View tvCloseView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent from the layout,
    // naming both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_us, "field 'llUs' and method 'onViewClicked'");
    target.llUs = Utils.castView(view, R.id.ll_us, "field 'llUs'", LinearLayout.class);
    llUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_close has a click handler but no field in the activity, so it is looked up without a cast
    // and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPassword = null;
    target.llUs = null;

    // Setting the listeners to null means the views no longer hold the anonymous listeners, which
    // reference the activity.
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    llUsView.setOnClickListener(null);
    llUsView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
