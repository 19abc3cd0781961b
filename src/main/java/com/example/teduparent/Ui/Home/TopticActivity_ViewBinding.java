/*
 * Binds the pager, back button and page label of TopticActivity into its fields and sends clicks
 * on iv_back2 to its no-argument onViewClicked(), which closes the screen. The one-argument
 * constructor searches the whole window decor view. unbind() clears the three fields and removes
 * the listener; it works once and throws if called again.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.View.NoScrollViewPager;

public class TopticActivity_ViewBinding implements Unbinder {
  private TopticActivity target;

  private View ivBack2ClickView;

  public TopticActivity_ViewBinding(TopticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopticActivity_ViewBinding(final TopticActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    // Stored so unbind() can detach the debouncing listener attached next, which otherwise keeps a
    // reference to the activity.
    ivBack2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no view argument, since iv_back2 is the only clickable view bound
        // here.
        target.onViewClicked();
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    TopticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivBack2 = null;
    target.tvPage = null;

    ivBack2ClickView.setOnClickListener(null);
    ivBack2ClickView = null;
  }
}
