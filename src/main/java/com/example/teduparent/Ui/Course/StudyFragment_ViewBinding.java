/*
 * Binds StudyFragment's nine tiles by id from the given root view, stores each in its field and
 * routes every tile's click to onViewClicked, which picks the action by view id. Each clicked view
 * is also kept in a private field so unbind can later detach its listener. unbind nulls the
 * fragment's fields, removes the nine listeners and drops the saved views. It may be called only
 * once.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still has to remove
   * the listeners afterwards.
   */
  private View iv01Click;
  private View iv02Click;
  private View iv03Click;
  private View iv04Click;
  private View iv05Click;
  private View ll01Click;
  private View ll02Click;
  private View ll03Click;
  private View ll04Click;

  /**
   * Only the two-argument form exists, so the caller must supply the root view to search.
   */
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance serves as both the typed field
    // and the click source. The description text appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv01, "field 'iv01' and method 'onViewClicked'");
    target.iv01 = Utils.castView(view, R.id.iv01, "field 'iv01'", ImageView.class);
    iv01Click = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, which keeps a quick double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv02, "field 'iv02' and method 'onViewClicked'");
    target.iv02 = Utils.castView(view, R.id.iv02, "field 'iv02'", ImageView.class);
    iv02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv03, "field 'iv03' and method 'onViewClicked'");
    target.iv03 = Utils.castView(view, R.id.iv03, "field 'iv03'", ImageView.class);
    iv03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv04, "field 'iv04' and method 'onViewClicked'");
    target.iv04 = Utils.castView(view, R.id.iv04, "field 'iv04'", ImageView.class);
    iv04Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv05, "field 'iv05' and method 'onViewClicked'");
    target.iv05 = Utils.castView(view, R.id.iv05, "field 'iv05'", ImageView.class);
    iv05Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row tiles are cast to LinearLayout rather than ImageView; a layout with another view
    // type at this id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.ll01, "field 'll01' and method 'onViewClicked'");
    target.ll01 = Utils.castView(view, R.id.ll01, "field 'll01'", LinearLayout.class);
    ll01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll02, "field 'll02' and method 'onViewClicked'");
    target.ll02 = Utils.castView(view, R.id.ll02, "field 'll02'", LinearLayout.class);
    ll02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll03, "field 'll03' and method 'onViewClicked'");
    target.ll03 = Utils.castView(view, R.id.ll03, "field 'll03'", LinearLayout.class);
    ll03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll04, "field 'll04' and method 'onViewClicked'");
    target.ll04 = Utils.castView(view, R.id.ll04, "field 'll04'", LinearLayout.class);
    ll04Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to views that are being torn down.
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.ll01 = null;
    target.ll02 = null;
    target.ll03 = null;
    target.ll04 = null;

    // Removing each listener ends the view's reference back to the fragment through the captured
    // target.
    iv01Click.setOnClickListener(null);
    iv01Click = null;
    iv02Click.setOnClickListener(null);
    iv02Click = null;
    iv03Click.setOnClickListener(null);
    iv03Click = null;
    iv04Click.setOnClickListener(null);
    iv04Click = null;
    iv05Click.setOnClickListener(null);
    iv05Click = null;
    ll01Click.setOnClickListener(null);
    ll01Click = null;
    ll02Click.setOnClickListener(null);
    ll02Click = null;
    ll03Click.setOnClickListener(null);
    ll03Click = null;
    ll04Click.setOnClickListener(null);
    ll04Click = null;
  }
}
