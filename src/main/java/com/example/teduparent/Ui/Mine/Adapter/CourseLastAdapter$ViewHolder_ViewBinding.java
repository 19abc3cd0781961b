/*
 * Fills the five TextView fields of a CourseLastAdapter.ViewHolder from its row view and clears
 * them again on unbind. The constructor's lookups and unbind's nulling cover the same fields, so a
 * field added to one must be added to the other.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CourseLastAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call finds it null and throws.
   */
  private CourseLastAdapter.ViewHolder target;

  public CourseLastAdapter$ViewHolder_ViewBinding(CourseLastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only within source. If a view is absent or is not a TextView, ButterKnife
    // throws with the quoted field name.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemDes = Utils.findRequiredViewAsType(source, R.id.item_des, "field 'itemDes'", TextView.class);
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    target.itemPress = Utils.findRequiredViewAsType(source, R.id.item_press, "field 'itemPress'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseLastAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the holder after unbinding.
    this.target = null;

    target.itemName = null;
    target.itemTime = null;
    target.itemDes = null;
    target.itemNum = null;
    target.itemPress = null;
  }
}
