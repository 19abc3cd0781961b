/*
 * Binds CultureGlobalFragment's RecyclerView and RefreshLayout from a supplied root view and nulls
 * them in unbind; no listeners are involved.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class CultureGlobalFragment_ViewBinding implements Unbinder {
  private CultureGlobalFragment target;

  /**
   * There is only this constructor, because a fragment has no window; the caller passes the
   * fragment's inflated view.
   */
  public CultureGlobalFragment_ViewBinding(CultureGlobalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    CultureGlobalFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
