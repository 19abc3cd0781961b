/*
 * Fills the two view fields of a BookEnglishTitleAdapter holder from a row view, and clears them
 * again. The constructor looks up item_iv as an ImageView and item_title as a TextView.
 * findRequiredViewAsType throws if an id is missing or the view has another class, and its message
 * names the field.
 */
package com.example.teduparent.Ui.Course.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class BookEnglishTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BookEnglishTitleAdapter.ViewHolder target;

    public BookEnglishTitleAdapter$ViewHolder_ViewBinding(BookEnglishTitleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BookEnglishTitleAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemIv = null;
        target.itemTitle = null;
    }
}
