/*
 * Connects a Teacher2Adapter.ViewHolder to its one image view, which the constructor finds by id
 * in the source view. Unbind clears that view again and throws if it is called a second time.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Teacher2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Teacher2Adapter.ViewHolder target;

  public Teacher2Adapter$ViewHolder_ViewBinding(Teacher2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    Teacher2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
  }
}
