/*
 * Connects StudyDataActivity's annotated fields to the views in its layout and routes clicks on
 * the read, radio, works and right-title views to onViewClicked. The constructor looks up every
 * view by id, stores it in the target's field, and keeps the four clickable views so their
 * listeners can be removed later. unbind reverses this by nulling the target's fields and
 * detaching the listeners, and it may be called only once per binding.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.teduparent.R;
import com.library.widget.refreshlayout.RefreshLayout;

public class StudyDataActivity_ViewBinding implements Unbinder {
  private StudyDataActivity target;

  /**
   * Each of these four fields holds one clickable view so that unbind can clear its listener; each
   * is set in the constructor and nulled in unbind.
   */
  private View view2131231206;

  private View view2131231205;

  private View view2131231234;

  private View view2131231601;

  /**
   * Uses the activity window's decor view as the root for every id lookup, so the layout must
   * already be set when this runs.
   */
  public StudyDataActivity_ViewBinding(StudyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyDataActivity_ViewBinding(final StudyDataActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or the view has the
    // wrong type, so a layout change that drops one of these ids fails here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onViewClicked'");
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    view2131231206 = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeated click that arrives before the
    // previous one has been handled, which keeps a double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio, "field 'llRadio' and method 'onViewClicked'");
    target.llRadio = Utils.castView(view, R.id.ll_radio, "field 'llRadio'", LinearLayout.class);
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_works, "field 'llWorks' and method 'onViewClicked'");
    target.llWorks = Utils.castView(view, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.tv_right, "field 'textView'", TextView.class);
    view2131231601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.llKongbai = Utils.findRequiredViewAsType(source, R.id.ll_kongbai, "field 'llKongbai'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    StudyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mBanner = null;
    target.llRead = null;
    target.llRadio = null;
    target.llWorks = null;
    target.rv = null;
    target.textView = null;
    target.mRefreshLayout = null;
    target.rvTitle = null;
    target.llKongbai = null;

    // Detaching the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
    view2131231601.setOnClickListener(null);
    view2131231601 = null;
  }
}
