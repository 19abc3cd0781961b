/*
 * Connects IntegralActivity's annotated view fields to views found under a root view, and sends
 * clicks on iv_back2, ll_get and ll_lose to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each Butter Knife required lookup throws if the id is absent
 * or the view has the wrong type. unbind clears every field and listener, and it may run only
 * once.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private IntegralActivity target;

  /**
   * Views that carry click listeners are kept here as well, so unbind can detach the listeners
   * after the activity's fields have been nulled.
   */
  private View ivBack2View;

  private View llGetView;

  private View llLoseView;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Searching from the decor view finds any id in the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling need only a typed lookup, not a kept reference.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
    target.ivGet = Utils.findRequiredViewAsType(source, R.id.iv_get, "field 'ivGet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_get, "field 'llGet' and method 'onViewClicked'");
    target.llGet = Utils.castView(view, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    llGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.ivLose = Utils.findRequiredViewAsType(source, R.id.iv_lose, "field 'ivLose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lose, "field 'llLose' and method 'onViewClicked'");
    target.llLose = Utils.castView(view, R.id.ll_lose, "field 'llLose'", LinearLayout.class);
    llLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGet = Utils.findRequiredViewAsType(source, R.id.rv_get, "field 'rvGet'", RecyclerView.class);
    target.rvLose = Utils.findRequiredViewAsType(source, R.id.rv_lose, "field 'rvLose'", RecyclerView.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.tvNum = null;
    target.tvGet = null;
    target.ivGet = null;
    target.llGet = null;
    target.tvLose = null;
    target.ivLose = null;
    target.llLose = null;
    target.rvGet = null;
    target.rvLose = null;
    target.llKongbai = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // activity, reachable.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    llGetView.setOnClickListener(null);
    llGetView = null;
    llLoseView.setOnClickListener(null);
    llLoseView = null;
  }
}
