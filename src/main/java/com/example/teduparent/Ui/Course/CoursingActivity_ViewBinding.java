/*
 * Binds CoursingActivity's llColor2 field and gives each of ten color views a click listener that
 * forwards to the activity's single onViewClicked handler. That handler receives the clicked view,
 * so it must tell the colors apart by it. The views are kept in fields only so that unbind can
 * remove their listeners and drop the references.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CoursingActivity_ViewBinding implements Unbinder {
  private CoursingActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for every other color view field.
   */
  private View ivRed;

  private View ivPink;

  private View ivOrange;

  private View ivYellow;

  private View ivFluorescent;

  private View ivPurple;

  private View ivBlueNavy;

  private View ivBlue;

  private View ivBlueLight;

  private View ivGreen;

  public CoursingActivity_ViewBinding(CoursingActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CoursingActivity_ViewBinding(final CoursingActivity target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is not a LinearLayout.
    target.llColor2 = Utils.findRequiredViewAsType(source, R.id.ll_color2, "field 'llColor2'", LinearLayout.class);
    // One local is reused for every lookup, and each result is copied into its field before the
    // next lookup.
    View view;
    // An untyped lookup is enough because only a click listener is attached; a missing id throws,
    // naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.iv_red, "method 'onViewClicked'");
    ivRed = view;
    // ButterKnife's debouncing listener drops further clicks until a runnable it posts to the main
    // thread enables clicks again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pink, "method 'onViewClicked'");
    ivPink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "method 'onViewClicked'");
    ivOrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yellow, "method 'onViewClicked'");
    ivYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fluorescent, "method 'onViewClicked'");
    ivFluorescent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purple, "method 'onViewClicked'");
    ivPurple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_navy, "method 'onViewClicked'");
    ivBlueNavy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "method 'onViewClicked'");
    ivBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_light, "method 'onViewClicked'");
    ivBlueLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green, "method 'onViewClicked'");
    ivGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursingActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llColor2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    ivRed.setOnClickListener(null);
    ivRed = null;
    ivPink.setOnClickListener(null);
    ivPink = null;
    ivOrange.setOnClickListener(null);
    ivOrange = null;
    ivYellow.setOnClickListener(null);
    ivYellow = null;
    ivFluorescent.setOnClickListener(null);
    ivFluorescent = null;
    ivPurple.setOnClickListener(null);
    ivPurple = null;
    ivBlueNavy.setOnClickListener(null);
    ivBlueNavy = null;
    ivBlue.setOnClickListener(null);
    ivBlue = null;
    ivBlueLight.setOnClickListener(null);
    ivBlueLight = null;
    ivGreen.setOnClickListener(null);
    ivGreen = null;
  }
}
