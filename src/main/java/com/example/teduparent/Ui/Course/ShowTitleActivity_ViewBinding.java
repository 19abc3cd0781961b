/*
 * Binds ShowTitleActivity's RecyclerView by id, using the window's decor view when only the
 * activity is given. unbind nulls the field, and a second unbind throws an IllegalStateException.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class ShowTitleActivity_ViewBinding implements Unbinder {
  private ShowTitleActivity target;

  public ShowTitleActivity_ViewBinding(ShowTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowTitleActivity_ViewBinding(ShowTitleActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
