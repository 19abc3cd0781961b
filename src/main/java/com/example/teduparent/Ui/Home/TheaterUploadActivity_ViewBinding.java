/*
 * Binds the views of the theater upload screen into the fields of TheaterUploadActivity and
 * forwards clicks on four of them (rl_comple, iv_back2, iv_next, iv_play) to its single
 * onViewClicked(View) handler. The constructor looks each view up by id under a root view, casts
 * it to the field's type and attaches a debouncing click listener where a handler is needed. The
 * clickable views are also kept in this object's own fields so that unbind() can later detach
 * their listeners, then null every bound field.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;

public class TheaterUploadActivity_ViewBinding implements Unbinder {
  private TheaterUploadActivity target;

  private View rlCompleClickView;

  private View ivBack2ClickView;

  private View ivNextClickView;

  private View ivPlayClickView;

  public TheaterUploadActivity_ViewBinding(TheaterUploadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public TheaterUploadActivity_ViewBinding(final TheaterUploadActivity target, View source) {
    this.target = target;

    target.llInit = Utils.findRequiredViewAsType(source, R.id.ll_init, "field 'llInit'", LinearLayout.class);
    View view;
    // findRequiredView fails with an exception naming the quoted field and method if the id is
    // absent, so a layout missing rl_comple stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_comple, "field 'rlComple' and method 'onViewClicked'");
    target.rlComple = Utils.castView(view, R.id.rl_comple, "field 'rlComple'", RelativeLayout.class);
    // Kept only so unbind() can remove the listener attached next.
    rlCompleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the activity's one handler must tell the four buttons
        // apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.llComple = Utils.findRequiredViewAsType(source, R.id.ll_comple, "field 'llComple'", LinearLayout.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", LottieAnimationView.class);
    target.llGif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'llGif'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", Video3Theater.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TheaterUploadActivity target = this.target;
    // A second unbind() on the same binding throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInit = null;
    target.rlComple = null;
    target.llComple = null;
    target.ivGif = null;
    target.llGif = null;
    target.ivBack2 = null;
    target.ivNext = null;
    target.video = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvName = null;

    // Detaching each listener drops the anonymous listener's reference to the activity held by the
    // view.
    rlCompleClickView.setOnClickListener(null);
    rlCompleClickView = null;
    ivBack2ClickView.setOnClickListener(null);
    ivBack2ClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
  }
}
