/*
 * Looks up CulturePublicFragment's list and refresh layout in the given root view and assigns them
 * to its fields; unbind sets them back to null.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class CulturePublicFragment_ViewBinding implements Unbinder {
  private CulturePublicFragment target;

  public CulturePublicFragment_ViewBinding(CulturePublicFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has an unexpected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    CulturePublicFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
