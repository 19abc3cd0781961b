/*
 * Connects GuideActivity's tab strip and pager fields to their views and sends clicks on the back
 * button to onViewClicked; unbind clears the fields and removes that click listener.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f080126;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    view7f080126 = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has run the
    // re-enable step it posts after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl = null;
    target.vp = null;

    // After this, clicks on the back button no longer reach the activity.
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
