/*
 * Connects TopticSortFragment to its inflated layout: the constructor finds the question text, the
 * grid and the three image buttons inside the given root view and routes clicks on the buttons to
 * the fragment's onViewClicked. unbind reverses this by nulling the fragment's view fields and
 * detaching the click listeners, and may run only once.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TopticSortFragment_ViewBinding implements Unbinder {
  private TopticSortFragment target;

  /**
   * Kept so unbind can detach the click listener from the reset button; the next two fields do the
   * same for the previous and next buttons.
   */
  private View view7f080171;

  private View view7f08016a;

  private View view7f080163;

  public TopticSortFragment_ViewBinding(final TopticSortFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails with an error that names the field given in the
    // description string.
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    target.topsletrot_recyclerview = Utils.findRequiredViewAsType(source, R.id.topsletrot_recyclerview, "field 'topsletrot_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onViewClicked'");
    target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    view7f080171 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the clicked view so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    view7f08016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopticSortFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimu = null;
    target.topsletrot_recyclerview = null;
    target.ivReset = null;
    target.ivPre = null;
    target.ivNext = null;

    // Detaching the listeners drops their references to the fragment held through the anonymous
    // classes.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
  }
}
