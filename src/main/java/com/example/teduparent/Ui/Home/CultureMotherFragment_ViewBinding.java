/*
 * Looks up CultureMotherFragment's list, refresh layout and empty-state views in the given root
 * view and assigns them to its fields; unbind sets those fields to null again.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class CultureMotherFragment_ViewBinding implements Unbinder {
  private CultureMotherFragment target;

  public CultureMotherFragment_ViewBinding(CultureMotherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CultureMotherFragment target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.llKongbai = null;
  }
}
