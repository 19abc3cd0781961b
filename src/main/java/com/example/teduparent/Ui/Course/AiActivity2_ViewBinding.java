/*
 * Binds the title label, picker row, list and refresh layout of AiActivity2 by id, and routes
 * clicks on the picker row to onViewClicked. unbind clears those fields and the click listener so
 * the views no longer refer to the activity.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class AiActivity2_ViewBinding implements Unbinder {

  private AiActivity2 target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View llLvView;

  public AiActivity2_ViewBinding(AiActivity2 target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AiActivity2_ViewBinding(final AiActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or of the
    // wrong type.
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lv, "field 'llLv' and method 'onViewClicked'");
    target.llLv = Utils.castView(view, R.id.ll_lv, "field 'llLv'", LinearLayout.class);
    llLvView = view;
    // A debouncing listener drops quick repeat clicks, so double taps do not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvAi = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvAi'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AiActivity2 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLv = null;
    target.llLv = null;
    target.rvAi = null;
    target.mRefreshLayout = null;

    // Removes the listener, whose closure holds the activity, before dropping the view.
    llLvView.setOnClickListener(null);
    llLvView = null;
  }
}
