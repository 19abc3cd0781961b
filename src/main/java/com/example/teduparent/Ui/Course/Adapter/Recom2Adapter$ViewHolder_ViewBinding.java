/*
 * Assigns the eight view fields of a Recom2Adapter holder from a row view, and clears them in
 * unbind. findRequiredViewAsType throws if an id is missing from the row or the view is not of the
 * named class, and the error quotes the field. The holder is kept in target only so that unbind
 * can null the same fields later, and unbind may be called once.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Recom2Adapter$ViewHolder_ViewBinding implements Unbinder {
    private Recom2Adapter.ViewHolder target;

    public Recom2Adapter$ViewHolder_ViewBinding(Recom2Adapter.ViewHolder target, View source) {
        this.target = target;

        // item_rl is read as a RelativeLayout and both images as ImageViews, and the rest are
        // TextViews. The item_recom2 layout must declare matching classes, or this constructor
        // throws.
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemCuxiao = Utils.findRequiredViewAsType(source, R.id.item_cuxiao, "field 'itemCuxiao'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
        target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
        target.itemPrice2 = Utils.findRequiredViewAsType(source, R.id.item_price2, "field 'itemPrice2'", TextView.class);
        target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
        target.itemEnter = Utils.findRequiredViewAsType(source, R.id.item_enter, "field 'itemEnter'", TextView.class);
    }

    @Override
    public void unbind() {
        Recom2Adapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a repeat call fails here instead of touching a
        // holder that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIv = null;
        target.itemCuxiao = null;
        target.itemName = null;
        target.itemPrice = null;
        target.itemDesc = null;
        target.itemPrice2 = null;
        target.itemRl = null;
        target.itemEnter = null;
    }
}
