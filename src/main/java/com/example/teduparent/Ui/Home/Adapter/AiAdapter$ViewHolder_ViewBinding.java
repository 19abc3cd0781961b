/*
 * Connects an AiAdapter.ViewHolder to its row's views. The constructor assigns the image, name,
 * level and enter views found by id, and unbind nulls them again.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class AiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiAdapter.ViewHolder target;

  public AiAdapter$ViewHolder_ViewBinding(AiAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has another class, with the
    // quoted field name in the message.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'itemLv'", TextView.class);
    target.itemEnter = Utils.findRequiredViewAsType(source, R.id.item_enter, "field 'itemEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    AiAdapter.ViewHolder target = this.target;
    // unbind works once per binding, because target is already null on any later call, so that
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
    target.itemLv = null;
    target.itemEnter = null;
  }
}
