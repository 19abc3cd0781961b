/*
 * Finds Public2Activity's back icon, tab strip, pager and banner in a root view and assigns them
 * to its fields. It also routes clicks on the back icon to onViewClicked through a debouncing
 * listener. unbind clears the fields and removes that listener, and may run only once.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class Public2Activity_ViewBinding implements Unbinder {
  private Public2Activity target;

  /**
   * Keeps the clickable back view so unbind can detach its listener after the field is cleared.
   */
  private View view7f080126;

  public Public2Activity_ViewBinding(Public2Activity target) {
    // For an activity, the root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Public2Activity_ViewBinding(final Public2Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, using the description in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    view7f080126 = view;
    // The debouncing listener drops a click that closely follows the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    Public2Activity target = this.target;
    // A second unbind throws; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.stl = null;
    target.vp = null;
    target.mBanner = null;

    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
