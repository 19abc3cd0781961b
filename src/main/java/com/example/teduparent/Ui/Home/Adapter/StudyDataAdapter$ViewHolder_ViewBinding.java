/*
 * Binds a StudyDataAdapter.ViewHolder to its row view. The constructor fills itemIv and ivTv from
 * the view's ids, and unbind nulls both so the holder no longer holds them.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class StudyDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyDataAdapter.ViewHolder target;

  public StudyDataAdapter$ViewHolder_ViewBinding(StudyDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookups: a layout without these ids makes binding fail instead of leaving a field
    // null.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.ivTv = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.ivTv = null;
  }
}
