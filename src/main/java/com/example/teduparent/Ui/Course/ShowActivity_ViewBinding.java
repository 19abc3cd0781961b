/*
 * Binds ShowActivity's list and refresh layout by view id, failing at bind time if either view is
 * missing or of another type, and clears both fields on unbind.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  public ShowActivity_ViewBinding(ShowActivity target) {
    // Uses the window's decor view as the search root, so the ids resolve anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ShowActivity_ViewBinding(ShowActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    // A second unbind throws an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
