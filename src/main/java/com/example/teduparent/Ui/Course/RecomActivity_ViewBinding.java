/*
 * Looks up RecomActivity's list, refresh layout and empty-state container in a root view and
 * assigns them to its fields; unbind sets them back to null and may run only once.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class RecomActivity_ViewBinding implements Unbinder {
  private RecomActivity target;

  public RecomActivity_ViewBinding(RecomActivity target) {
    // For an activity, the root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecomActivity_ViewBinding(RecomActivity target, View source) {
    this.target = target;

    // Each lookup throws with the given field description if the view is absent or has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecomActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.llKongbai = null;
  }
}
