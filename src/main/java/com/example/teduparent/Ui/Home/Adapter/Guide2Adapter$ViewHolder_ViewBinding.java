/*
 * Resolves the image and title views of a Guide2Adapter row by id and assigns them to the holder,
 * which build relies on; unbind sets both back to null and refuses a second call.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Guide2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Guide2Adapter.ViewHolder target;

  public Guide2Adapter$ViewHolder_ViewBinding(Guide2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    // The title must be a TextView with id item_title in the row, or construction throws.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Guide2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
  }
}
