/*
 * Stores the image and title views of a MotherAdapter row in the holder's fields so build can use
 * them; unbind nulls them and rejects a second call.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class MotherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MotherAdapter.ViewHolder target;

  public MotherAdapter$ViewHolder_ViewBinding(MotherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    // Both ids must be present in the row, otherwise this constructor throws.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MotherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
  }
}
