/*
 * Binds a ParentStudyAdapter.ViewHolder to its row view. The constructor fills itemIv, itemName
 * and itemTime from the view's ids, and unbind nulls all three so the holder stops holding them.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ParentStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParentStudyAdapter.ViewHolder target;

  public ParentStudyAdapter$ViewHolder_ViewBinding(ParentStudyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving a field null.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentStudyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
    target.itemTime = null;
  }
}
