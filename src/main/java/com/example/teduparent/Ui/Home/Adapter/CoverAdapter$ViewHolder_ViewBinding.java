/*
 * Connects a CoverAdapter.ViewHolder to its cover image and check-mark image. The constructor
 * finds both by id, and unbind nulls them.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoverAdapter.ViewHolder target;

  public CoverAdapter$ViewHolder_ViewBinding(CoverAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view is not an ImageView, naming the
    // quoted field.
    target.itemCover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'itemCover'", ImageView.class);
    target.itemGou = Utils.findRequiredViewAsType(source, R.id.item_gou, "field 'itemGou'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoverAdapter.ViewHolder target = this.target;
    // unbind may run once, because the first call nulls target and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCover = null;
    target.itemGou = null;
  }
}
