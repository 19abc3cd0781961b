/*
 * Fills the title, content and press TextViews of a MessageAdapter.ViewHolder from its row and
 * clears them on unbind. A second unbind throws, because the holder reference is already null.
 */
package com.example.teduparent.Ui.Mine.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind resets it to null.
   */
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws, naming the quoted field, if the id is missing under source or the view
    // is not a TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemPress = Utils.findRequiredViewAsType(source, R.id.item_press, "field 'itemPress'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemContent = null;
    target.itemPress = null;
  }
}
