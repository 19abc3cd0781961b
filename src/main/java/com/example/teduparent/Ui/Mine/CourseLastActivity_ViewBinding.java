/*
 * Binds the RecyclerView with id rv into CourseLastActivity.rv and nulls it on unbind. The
 * one-argument form searches the window's decor view. The lookup throws if the view is absent or
 * is not a RecyclerView.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CourseLastActivity_ViewBinding implements Unbinder {
  private CourseLastActivity target;

  @UiThread
  public CourseLastActivity_ViewBinding(CourseLastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLastActivity_ViewBinding(CourseLastActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLastActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
