/*
 * Fills MotherDetailActivity's ten annotated view fields from its layout. Taps on the back icon,
 * the more container and the less container all go to one onViewClicked(View) handler. unbind
 * undoes every binding.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Home.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.View.ShowMoreTextView;

public class MotherDetailActivity_ViewBinding implements Unbinder {
  private MotherDetailActivity target;

  /**
   * These three references are kept only so unbind can remove the click listener from each
   * clickable view.
   */
  private View ivBack2View;

  private View llMoreView;

  private View llLessView;

  @UiThread
  public MotherDetailActivity_ViewBinding(MotherDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherDetailActivity_ViewBinding(final MotherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws with the field
    // name in the message, so the layout and the fields must match.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_Main, "field 'llMain'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_Second, "field 'llSecond'", LinearLayout.class);
    target.mpVideo = Utils.findRequiredViewAsType(source, R.id.mp_video, "field 'mpVideo'", MyVideoPlayer.class);
    // Each clickable view gets its own debounced listener that passes the tapped view on, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // The view with id tv_desc must be a ShowMoreTextView, or this cast throws.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", ShowMoreTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv01 = Utils.findRequiredViewAsType(source, R.id.rv01, "field 'rv01'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_less, "field 'llLess' and method 'onViewClicked'");
    target.llLess = Utils.castView(view, R.id.ll_less, "field 'llLess'", LinearLayout.class);
    llLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv02 = Utils.findRequiredViewAsType(source, R.id.rv02, "field 'rv02'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherDetailActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer refers to its views
    // after unbinding.
    target.llMain = null;
    target.llSecond = null;
    target.mpVideo = null;
    target.ivBack2 = null;
    target.tvTitle2 = null;
    target.tvDesc = null;
    target.llMore = null;
    target.rv01 = null;
    target.llLess = null;
    target.rv02 = null;

    // Removing the listeners stops the saved views from calling back into the activity.
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llLessView.setOnClickListener(null);
    llLessView = null;
  }
}
