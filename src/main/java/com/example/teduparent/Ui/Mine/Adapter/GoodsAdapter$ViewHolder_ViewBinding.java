/*
 * Fills a GoodsAdapter.ViewHolder with the ImageView and the two TextViews of its row, and clears
 * them on unbind. For item_iv, ButterKnife checks the view against ImageView rather than TextView.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. unbind sets it to null and throws if it is already null.
   */
  private GoodsAdapter.ViewHolder target;

  public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the view under item_iv is not an ImageView, this throws with the quoted field name.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
    target.itemPrice = null;
  }
}
