/*
 * Connects a StyleAdapter.ViewHolder to its row: the constructor finds the image and title views
 * in the source view by id, checks their types and stores them in the holder, and unbind later
 * clears those fields.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.ViewHolder target;

  public StyleAdapter$ViewHolder_ViewBinding(StyleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StyleAdapter.ViewHolder target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
  }
}
