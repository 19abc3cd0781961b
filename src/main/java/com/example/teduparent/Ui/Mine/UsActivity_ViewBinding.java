/*
 * Assigns UsActivity's version text, check row and description text from the root view. Taps on
 * the check row call the no-argument onViewClicked through a debouncing listener. unbind nulls the
 * three fields, removes that listener and throws if the bindings were already cleared.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class UsActivity_ViewBinding implements Unbinder {
  private UsActivity target;

  private View llCheckView;

  @UiThread
  public UsActivity_ViewBinding(UsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsActivity_ViewBinding(final UsActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view parameter, so the tapped view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.tvDescri = Utils.findRequiredViewAsType(source, R.id.tv_descri, "field 'tvDescri'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.llCheck = null;
    target.tvDescri = null;

    // Only the check row had a listener set, so it is the only one cleared here.
    llCheckView.setOnClickListener(null);
    llCheckView = null;
  }
}
