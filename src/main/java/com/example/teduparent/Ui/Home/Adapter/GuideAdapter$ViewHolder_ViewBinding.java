/*
 * Looks up the image and title views of a GuideAdapter row and stores them in the holder before
 * build runs; unbind releases them and, once target is null, throws on any further call.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class GuideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideAdapter.ViewHolder target;

  public GuideAdapter$ViewHolder_ViewBinding(GuideAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    // Fails with an exception if item_title is absent or is not a TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.itemTitle = null;
  }
}
