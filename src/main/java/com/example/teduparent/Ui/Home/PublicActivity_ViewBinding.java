/*
 * Assigns PublicActivity's list and refresh-layout fields from the views with those ids under the
 * given root, which is the window's decor view by default. Unbinding sets both fields back to
 * null.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class PublicActivity_ViewBinding implements Unbinder {
  private PublicActivity target;

  public PublicActivity_ViewBinding(PublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicActivity_ViewBinding(PublicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    PublicActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
