/*
 * Looks up each of the activity's fourteen bound views by id, casts it to its declared type and
 * stores it in the activity's field. Six of them (ivBack2, ivPlay, ivRecord, ivJixu, ivChonglu and
 * rlRecord) also get a click listener that forwards the tapped view to target.onViewClicked. The
 * binding keeps those six views in its own fields so that unbind can detach their listeners later.
 * unbind then nulls every field it filled.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teduparent.R;
import com.example.teduparent.View.CustomCircleProgressBar;
import com.library.widget.AutoPlay.AutoFitTextureView;

/**
 * Binds TheaterRecordActivity's views and routes its six buttons to onViewClicked.
 */
public class TheaterRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private TheaterRecordActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the five View fields below serve the same
   * role for their views.
   */
  private View ivBack2View;

  private View ivJixuView;

  private View ivChongluView;

  private View ivRecordView;

  private View ivPlayView;

  private View rlRecordView;

  public TheaterRecordActivity_ViewBinding(TheaterRecordActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public TheaterRecordActivity_ViewBinding(final TheaterRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call; a layout widget of the wrong
    // type throws here rather than at first use.
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", LottieAnimationView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextureview = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'mTextureview'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.iv_jixu, "field 'ivJixu' and method 'onViewClicked'");
    target.ivJixu = Utils.castView(view, R.id.iv_jixu, "field 'ivJixu'", ImageView.class);
    ivJixuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chonglu, "field 'ivChonglu' and method 'onViewClicked'");
    target.ivChonglu = Utils.castView(view, R.id.iv_chonglu, "field 'ivChonglu'", ImageView.class);
    ivChongluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amProgressbar = Utils.findRequiredViewAsType(source, R.id.am_progressbar, "field 'amProgressbar'", CustomCircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", LottieAnimationView.class);
    target.llGif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'llGif'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TheaterRecordActivity target = this.target;
    // Clearing this.target first means that any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, and any use of them after
    // unbind meets null.
    target.ivBack2 = null;
    target.tvTitle2 = null;
    target.progress = null;
    target.tvContent = null;
    target.ivPlay = null;
    target.ivRecord = null;
    target.mTextureview = null;
    target.ivJixu = null;
    target.tvPage = null;
    target.ivChonglu = null;
    target.amProgressbar = null;
    target.rlRecord = null;
    target.ivGif = null;
    target.llGif = null;

    // The anonymous listeners capture target, so removing them cuts the views' link back to the
    // activity and its onViewClicked.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivJixuView.setOnClickListener(null);
    ivJixuView = null;
    ivChongluView.setOnClickListener(null);
    ivChongluView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
  }
}
