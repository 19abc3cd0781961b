/*
 * Binds a MusicNameAdapter.ViewHolder to its row view. The constructor looks up the title TextView
 * and stores it in itemTitle, and unbind drops that reference so the holder no longer holds the
 * view.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class MusicNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicNameAdapter.ViewHolder target;

  public MusicNameAdapter$ViewHolder_ViewBinding(MusicNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicNameAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
  }
}
