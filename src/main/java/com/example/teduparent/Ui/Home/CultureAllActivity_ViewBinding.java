/*
 * Binds CultureAllActivity's tab layout, pager, back image and banner by id, and attaches a
 * debounced click listener to the back image that calls the target's no-argument onViewClicked.
 * unbind nulls the four fields and removes the listener, and may be called only once.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CultureAllActivity_ViewBinding implements Unbinder {
  private CultureAllActivity target;

  /**
   * Kept so unbind can remove the back image's listener after the target field has been nulled.
   */
  private View ivBack2View;

  public CultureAllActivity_ViewBinding(CultureAllActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CultureAllActivity_ViewBinding(final CultureAllActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SlidingTabLayout.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler without the view, because the target's method takes no parameter.
        target.onViewClicked();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    CultureAllActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl = null;
    target.vp = null;
    target.ivBack2 = null;
    target.mBanner = null;

    // Removing the listener releases its captured reference to the activity.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
  }
}
