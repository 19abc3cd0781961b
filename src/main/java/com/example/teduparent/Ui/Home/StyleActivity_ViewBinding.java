/*
 * Connects StyleActivity's tab layout and pager fields to its layout views and routes clicks on
 * iv_back2 to onViewClicked. unbind clears both fields and the back button's listener.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StyleActivity_ViewBinding implements Unbinder {
  private StyleActivity target;

  /**
   * Holds the back button so unbind can detach its listener; the button is not stored in a field
   * of the activity.
   */
  private View view2131231014;

  public StyleActivity_ViewBinding(StyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StyleActivity_ViewBinding(final StyleActivity target, View source) {
    this.target = target;

    View view;
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The back button is looked up only for its click handler, so the lookup message names a
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    StyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl = null;
    target.vp = null;

    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
