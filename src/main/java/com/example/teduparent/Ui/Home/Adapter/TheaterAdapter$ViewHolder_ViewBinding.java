/*
 * Wires the views of one theater list row into a TheaterAdapter.ViewHolder and later clears them.
 * The constructor looks up each of the three views by id in the row view and stores it in the
 * holder. unbind drops the holder reference and nulls those fields, and it may run only once.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TheaterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TheaterAdapter.ViewHolder target;

  public TheaterAdapter$ViewHolder_ViewBinding(TheaterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type; the quoted string names the field in that error.
    target.itemCover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'itemCover'", ImageView.class);
    target.itemDele = Utils.findRequiredViewAsType(source, R.id.item_dele, "field 'itemDele'", RelativeLayout.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
  }

  @Override
  public void unbind() {
    TheaterAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCover = null;
    target.itemDele = null;
    target.ivName = null;
  }
}
