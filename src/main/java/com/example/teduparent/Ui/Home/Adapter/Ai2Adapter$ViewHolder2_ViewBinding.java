/*
 * Connects an Ai2Adapter.ViewHolder2 to the views of one inflated row. The constructor looks up
 * nine views by id and stores each one in the matching holder field. unbind later clears those
 * fields again. Ai2Adapter inflates item_recom2 for this holder, so every id looked up here must
 * exist in that layout with the stated view class.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Ai2Adapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private Ai2Adapter.ViewHolder2 target;

  public Ai2Adapter$ViewHolder2_ViewBinding(Ai2Adapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemCuxiao = Utils.findRequiredViewAsType(source, R.id.item_cuxiao, "field 'itemCuxiao'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
    target.itemPrice2 = Utils.findRequiredViewAsType(source, R.id.item_price2, "field 'itemPrice2'", TextView.class);
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    target.itemEnter = Utils.findRequiredViewAsType(source, R.id.item_enter, "field 'itemEnter'", TextView.class);
    target.item_recom2_lin = Utils.findRequiredViewAsType(source, R.id.item_recom2_lin, "field 'item_recom2_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Ai2Adapter.ViewHolder2 target = this.target;
    // Each binding may be unbound only once, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to any view of the row.
    target.itemIv = null;
    target.itemCuxiao = null;
    target.itemName = null;
    target.itemPrice = null;
    target.itemDesc = null;
    target.itemPrice2 = null;
    target.itemRl = null;
    target.itemEnter = null;
    target.item_recom2_lin = null;
  }
}
