/*
 * Binds the record fragment's views into the target's fields and sends clicks on the speaker,
 * play, previous and next images to target.onViewClicked. Construction happens once per inflated
 * view, and unbind undoes it once. The two record images and the progress bar are bound without
 * click handling here, because the fragment attaches its own listeners to the record images in
 * init. Unbind nulls target first, so calling it again throws. It then clears every bound field
 * and removes the four listeners through references kept in this class.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.View.CustomCircleProgressBar;

public class TopticRecordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TopticRecordFragment target;

  /**
   * References used only to detach the click listeners during unbind.
   */
  private View ivSpeakerView;

  private View ivPlayView;

  private View ivPreView;

  private View ivNextView;

  public TopticRecordFragment_ViewBinding(final TopticRecordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw, with the quoted description in the
    // message.
    target.amProgressbar = Utils.findRequiredViewAsType(source, R.id.am_progressbar, "field 'amProgressbar'", CustomCircleProgressBar.class);
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTimu = Utils.findRequiredViewAsType(source, R.id.iv_timu, "field 'ivTimu'", ImageView.class);
    // Only bound here; their click listeners are set by the fragment itself in init.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivRecord2 = Utils.findRequiredViewAsType(source, R.id.iv_record2, "field 'ivRecord2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast check is made.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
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
    TopticRecordFragment target = this.target;
    // A second unbind reaches this throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amProgressbar = null;
    target.tvTimu = null;
    target.ivSpeaker = null;
    target.ivTimu = null;
    target.ivRecord = null;
    target.ivRecord2 = null;
    target.ivPlay = null;
    target.viewRed = null;
    target.rlPlay = null;
    target.ivPre = null;
    target.ivNext = null;

    // Removing these listeners through the saved views keeps the views from calling back into a
    // fragment whose fields are already cleared.
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
