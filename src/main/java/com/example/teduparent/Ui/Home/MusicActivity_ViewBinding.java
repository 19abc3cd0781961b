/*
 * Binds MusicActivity's view fields to views found under a root and sends clicks on the mode,
 * previous, control, next and list images to its onViewClicked(View), implementing ButterKnife's
 * Unbinder. Construction assigns eleven fields and fails with an error naming the field if any id
 * is missing. It also keeps the five clickable views privately. unbind is allowed only once: it
 * nulls those eleven fields and strips the listeners from the kept views.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.CircleImageView;

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what blocks a second unbind.
   */
  private MusicActivity target;

  /**
   * Kept clickable views; unbind needs them to clear their listeners once the target's fields are
   * gone.
   */
  private View view7f080160;

  private View view7f08016a;

  private View view7f080139;

  private View view7f080163;

  private View view7f08015a;

  public MusicActivity_ViewBinding(MusicActivity target) {
    // The decor view root covers the whole window, so a view anywhere in it can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // Each plain field is looked up and cast in one call; the string names the field in the error
    // raised when the view is missing.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", CircleImageView.class);
    target.seekProgress = Utils.findRequiredViewAsType(source, R.id.seek_progress, "field 'seekProgress'", SeekBar.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // Clickable views are found first and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onViewClicked'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    view7f080160 = view;
    // Each listener passes the clicked view itself, so onViewClicked can branch on its id.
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
    view = Utils.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'onViewClicked'");
    target.ivControl = Utils.castView(view, R.id.iv_control, "field 'ivControl'", ImageView.class);
    view7f080139 = view;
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
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClicked'");
    target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
    view7f08015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLoading is only assigned; it takes no clicks.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // Throws when target is already null, that is, after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivMusic = null;
    target.seekProgress = null;
    target.tvCurrent = null;
    target.tvDuration = null;
    target.ivMode = null;
    target.ivPre = null;
    target.ivControl = null;
    target.ivNext = null;
    target.ivList = null;
    target.ivLoading = null;

    // Setting each listener to null removes the view's reference to the listener and to the target
    // it holds.
    view7f080160.setOnClickListener(null);
    view7f080160 = null;
    view7f08016a.setOnClickListener(null);
    view7f08016a = null;
    view7f080139.setOnClickListener(null);
    view7f080139 = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
