/*
 * Binds OrderDtailActivity's two clickable back controls and two display TextViews to its fields.
 * Both controls forward clicks to onViewClicked. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class OrderDtailActivity_ViewBinding implements Unbinder {
  private OrderDtailActivity target;

  private View ivBack2View;

  private View tvBackView;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity has set
   * its content view.
   */
  public OrderDtailActivity_ViewBinding(OrderDtailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is missing from source or the view
   * has the wrong type.
   */
  public OrderDtailActivity_ViewBinding(OrderDtailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // Debounced, so a quick double tap on the back icon starts MallActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvNum and tvTime are text outputs only, so they get no listener and no holder field.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws "Bindings already cleared." instead of acting
   * twice.
   */
  @Override
  public void unbind() {
    OrderDtailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvBack = null;

    // Detaching the listeners releases the activity, which each anonymous listener captures.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
