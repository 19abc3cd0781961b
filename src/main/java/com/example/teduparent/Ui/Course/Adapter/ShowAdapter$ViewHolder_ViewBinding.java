/*
 * Binds the image, name and enter views of a ShowAdapter holder from a row view, and releases them
 * in unbind. findRequiredViewAsType throws if an id is missing or the view has the wrong class.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShowAdapter.ViewHolder target;

    public ShowAdapter$ViewHolder_ViewBinding(ShowAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        // item_enter must exist in item_show as a TextView, or this constructor throws.
        target.itemEnter = Utils.findRequiredViewAsType(source, R.id.item_enter, "field 'itemEnter'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIv = null;
        target.itemName = null;
        target.itemEnter = null;
    }
}
