/*
 * Binds a SortAdapter.ViewHolder to its row view. The constructor fills iv01, tv01 and text_01
 * from the view's ids, and unbind nulls all three so the holder no longer holds them.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class SortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortAdapter.ViewHolder target;

  public SortAdapter$ViewHolder_ViewBinding(SortAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids makes binding fail instead of
    // leaving a field null.
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.text_01 = Utils.findRequiredViewAsType(source, R.id.text_01, "field 'text_01'", TextView.class);
  }

  @Override
  public void unbind() {
    SortAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv01 = null;
    target.tv01 = null;
    target.text_01 = null;
  }
}
