/*
 * Connects WorksActivity to its layout. It looks up each annotated view by id, assigns it to the
 * matching field and routes clicks on the back and hall views to onViewClicked. unbind clears
 * those fields and listeners, and may run only once.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class WorksActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private WorksActivity target;

  /**
   * Kept, like ivHallView, so unbind can detach the listener after the target field has been
   * cleared.
   */
  private View ivBack2View;

  private View ivHallView;

  @UiThread
  public WorksActivity_ViewBinding(WorksActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksActivity_ViewBinding(final WorksActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here with a message naming the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hall, "field 'ivHall' and method 'onViewClicked'");
    target.ivHall = Utils.castView(view, R.id.iv_hall, "field 'ivHall'", TextView.class);
    ivHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
    target.rvTheater = Utils.findRequiredViewAsType(source, R.id.rv_theater, "field 'rvTheater'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mRefreshLayout = null;
    target.ivBack2 = null;
    target.tvTitle2 = null;
    target.ivHall = null;
    target.rvTitle = null;
    target.llKongbai = null;
    target.rvTheater = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivHallView.setOnClickListener(null);
    ivHallView = null;
  }
}
