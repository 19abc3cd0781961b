/*
 * Binds a ScheduleAdapter.ViewHolder to its row view. The constructor fills itemName, itemTime and
 * itemEnter from the view's ids, and unbind nulls all three so the holder no longer holds them.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving a field null.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemEnter = Utils.findRequiredViewAsType(source, R.id.item_enter, "field 'itemEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemTime = null;
    target.itemEnter = null;
  }
}
