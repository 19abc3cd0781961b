/*
 * Wires three views of a ShareDialog to its fields and routes their clicks to the dialog's
 * onViewClicked, then undoes all of it in unbind. The constructor must run after the dialog's
 * layout exists, because every lookup is required and fails on a missing id, and unbind may run
 * only once.
 */
package com.example.teduparent.Dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Each clickable view is kept so unbind can remove its click listener; the three fields follow
   * the ll_haoyou, ll_pengyouquan and tv_quxiao lookups in that order.
   */
  private View view2131230878;

  private View view2131230879;

  private View view2131231557;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Looks up views under the dialog window's decor view, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_haoyou, "field 'llHaoyou' and method 'onViewClicked'");
    target.llHaoyou = Utils.castView(view, R.id.ll_haoyou, "field 'llHaoyou'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "field 'llPengyouquan' and method 'onViewClicked'");
    target.llPengyouquan = Utils.castView(view, R.id.ll_pengyouquan, "field 'llPengyouquan'", LinearLayout.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    view2131231557 = view;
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
    ShareDialog target = this.target;
    // A second unbind call throws here instead of running on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHaoyou = null;
    target.llPengyouquan = null;
    target.tvQuxiao = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
  }
}
