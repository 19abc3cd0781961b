/*
 * Connects MallActivity's annotated view fields to views found under a root view, with the
 * window's decor view as the default root. Clicks on iv_back2, ll_detail and tv_right2 are all
 * sent to onViewClicked through debouncing listeners. unbind nulls the fields, detaches each
 * listener and refuses a second call.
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

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View ivBack2View;

  private View llDetailView;

  /**
   * tv_right2 has no field in the activity, only a click handler; this reference lets unbind
   * detach that handler.
   */
  private View tvRight2View;

  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The field named recyclerView is bound to the id R.id.rv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
    // The lookup message names only the method, since there is no field to assign.
    view = Utils.findRequiredView(source, R.id.tv_right2, "method 'onViewClicked'");
    tvRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.tvNum = null;
    target.recyclerView = null;
    target.llDetail = null;
    target.llKongbai = null;

    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    // The tv_right2 listener is removed like the others, even though the activity never held the
    // view itself.
    tvRight2View.setOnClickListener(null);
    tvRight2View = null;
  }
}
