/*
 * Binds the judge fragment's views from the inflated layout into the target's fields and sends
 * clicks on the speaker, true, false, previous and next images to target.onViewClicked. The
 * constructor runs once per inflation and unbind reverses it. Unbind nulls target first, so a
 * second call throws. It then clears every target field. Last, it detaches the click listeners
 * through the View references saved here, because the target's fields are already null by then.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TopticJudgeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private TopticJudgeFragment target;

  /**
   * Saved only so unbind can remove this view's click listener.
   */
  private View ivSpeakerView;

  private View ivTrueView;

  private View ivFalseView;

  private View ivPreView;

  private View ivNextView;

  public TopticJudgeFragment_ViewBinding(final TopticJudgeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    // The description string appears only in the exception thrown when the id is missing from the
    // layout or castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    // A debouncing listener swallows a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTimu = Utils.findRequiredViewAsType(source, R.id.iv_timu, "field 'ivTimu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_true, "field 'ivTrue' and method 'onViewClicked'");
    target.ivTrue = Utils.castView(view, R.id.iv_true, "field 'ivTrue'", ImageView.class);
    ivTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_false, "field 'ivFalse' and method 'onViewClicked'");
    target.ivFalse = Utils.castView(view, R.id.iv_false, "field 'ivFalse'", ImageView.class);
    ivFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopticJudgeFragment target = this.target;
    // Unbinding twice reaches this throw because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimu = null;
    target.ivSpeaker = null;
    target.ivTimu = null;
    target.ivTrue = null;
    target.ivFalse = null;
    target.ivPre = null;
    target.ivNext = null;

    // Listeners come off after the fields are nulled, using this class's own references to the
    // views.
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
    ivTrueView.setOnClickListener(null);
    ivTrueView = null;
    ivFalseView.setOnClickListener(null);
    ivFalseView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
