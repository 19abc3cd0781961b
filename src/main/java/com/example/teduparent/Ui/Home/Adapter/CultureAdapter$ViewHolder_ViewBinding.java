/*
 * Binds the image and two text views of a CultureAdapter row into its holder by id, as the
 * Culture2Adapter binding does, and nulls them in unbind so the holder stops referencing the row's
 * views.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CultureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CultureAdapter.ViewHolder target;

  public CultureAdapter$ViewHolder_ViewBinding(CultureAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CultureAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
    target.itemTime = null;
  }
}
