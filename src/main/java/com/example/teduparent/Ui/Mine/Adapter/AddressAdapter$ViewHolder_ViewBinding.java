/*
 * Wires the five TextViews of an address row into an AddressAdapter.ViewHolder through the
 * ButterKnife Unbinder contract. The constructor fills the holder's fields from the row view.
 * unbind drops the holder reference and nulls the same fields, so it can run only once.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts the result. A missing id or a view of
    // the wrong type makes ButterKnife throw, and the quoted field name appears in that error.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", TextView.class);
    target.itemAddreaa = Utils.findRequiredViewAsType(source, R.id.item_addreaa, "field 'itemAddreaa'", TextView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second call sees null and fails
    // at once.
    this.target = null;

    target.itemIv = null;
    target.itemName = null;
    target.itemPhone = null;
    target.itemAddreaa = null;
    target.itemEdit = null;
  }
}
