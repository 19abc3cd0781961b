/*
 * Looks up the fragment's list, refresh layout and empty-state container in the inflated view and
 * assigns them to its fields; unbind clears those fields again and may run only once.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class PubilicFragment_ViewBinding implements Unbinder {
  private PubilicFragment target;

  public PubilicFragment_ViewBinding(PubilicFragment target, View source) {
    this.target = target;

    // Throws with the given field description if the id is absent from the layout or the view has
    // a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PubilicFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.llKongbai = null;
  }
}
