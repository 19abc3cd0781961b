package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * The holder finds its image view itself (it has no @BindView fields), so there is nothing to bind.
 */
public class ActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityAdapter.ViewHolder target;

  public ActivityAdapter$ViewHolder_ViewBinding(ActivityAdapter.ViewHolder target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    ActivityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
