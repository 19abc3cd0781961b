/*
 * Binds an image and two text views of a MeetingGuestsAdapter row into the holder's fields, using
 * the same three ids as the Culture2Adapter binding, and clears them in unbind.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class MeetingGuestsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingGuestsAdapter.ViewHolder target;

  public MeetingGuestsAdapter$ViewHolder_ViewBinding(MeetingGuestsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    // itemTime is still looked up and must exist, even though build hides it.
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingGuestsAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
    target.itemTime = null;
  }
}
