/*
 * Binds the eight views of a VersionDialog to its fields and sends clicks on tv_decri and tv_close
 * to the dialog's onViewClicked; unbind clears the fields and both click listeners. Every lookup
 * is required, so a layout missing any id fails during construction.
 */
package com.example.teduparent.Dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners; the first is tv_decri, the
   * second tv_close.
   */
  private View view2131231551;

  private View view2131231539;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, failing with the quoted field name when the id
    // is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.llUpdating = Utils.findRequiredViewAsType(source, R.id.ll_updating, "field 'llUpdating'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_decri, "field 'tvDecri' and method 'onViewClicked'");
    target.tvDecri = Utils.castView(view, R.id.tv_decri, "field 'tvDecri'", TextView.class);
    view2131231551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // VersionDialog itself later clears or replaces this listener during a download, so after that
    // point tv_close may no longer call onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
    view2131231539 = view;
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
    VersionDialog target = this.target;
    // Guards against a second unbind, which would otherwise act on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVersionName = null;
    target.tvContent = null;
    target.progress = null;
    target.tvProgress = null;
    target.llUpdating = null;
    target.tvDecri = null;
    target.tvClose = null;

    // Whatever listener the view has at this point is removed, including one that VersionDialog
    // set in place of this binding's.
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
  }
}
