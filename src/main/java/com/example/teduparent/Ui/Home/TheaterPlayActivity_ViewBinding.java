/*
 * Connects TheaterPlayActivity's views to its fields and click handlers. The constructor looks up
 * each required view by id, assigns it to a field on the target, and attaches debounced listeners
 * to the back and play views. unbind reverses this for both the fields and the listeners.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;

/**
 * Binds TheaterPlayActivity's views and routes the back and play buttons to onViewClicked.
 */
public class TheaterPlayActivity_ViewBinding implements Unbinder {
  private TheaterPlayActivity target;

  /**
   * Kept so that unbind can remove the click listener. The field on the activity is cleared
   * separately.
   */
  private View ivBack2View;

  private View ivPlayView;

  public TheaterPlayActivity_ViewBinding(TheaterPlayActivity target) {
    // Searches the activity's entire window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TheaterPlayActivity_ViewBinding(final TheaterPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main loop processes
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The cast throws if the view with id "video" is not a Video3Theater.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", Video3Theater.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TheaterPlayActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.tvTitle = null;
    target.tvName = null;
    target.video = null;
    target.ivPlay = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
