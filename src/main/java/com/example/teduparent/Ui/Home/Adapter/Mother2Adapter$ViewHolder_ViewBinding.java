/*
 * Finds the image and title views of a Mother2Adapter row by id and stores them in the holder for
 * build; unbind clears both and throws if the bindings were already cleared.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Mother2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Mother2Adapter.ViewHolder target;

  public Mother2Adapter$ViewHolder_ViewBinding(Mother2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    // Construction fails if item_title is missing or is not a TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Mother2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
  }
}
