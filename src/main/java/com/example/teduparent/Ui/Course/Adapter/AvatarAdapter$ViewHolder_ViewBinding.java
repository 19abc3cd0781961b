package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;

import butterknife.Unbinder;

/**
 * The holder finds its image view itself (it has no @BindView fields), so there is nothing to bind.
 */
public class AvatarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatarAdapter.ViewHolder target;

  public AvatarAdapter$ViewHolder_ViewBinding(AvatarAdapter.ViewHolder target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    AvatarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
