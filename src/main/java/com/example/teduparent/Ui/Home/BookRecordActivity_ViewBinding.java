/*
 * Connects BookRecordActivity's layout views to the activity's fields and routes clicks on six
 * image views to the activity's onViewClicked(View); unbind undoes both. The constructor looks
 * each view up by id under the given root, casts it to the field's type, and for clickable views
 * installs a debouncing listener. It keeps its own references to the clickable views so unbind can
 * still detach their listeners after the target's fields are nulled. unbind may be called only
 * once, because it clears the stored target and a second call throws.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class BookRecordActivity_ViewBinding implements Unbinder {
  private BookRecordActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners; they are the same
   * objects assigned to the matching target fields.
   */
  private View ivSubmitView;
  private View ivBack2View;
  private View ivSpeakerView;
  private View ivRecordView;
  private View ivPlayView;
  private View ivRecordingView;

  /**
   * Uses the window's decor view as the lookup root, so this only works once the activity's
   * content view has been inflated.
   */
  public BookRecordActivity_ViewBinding(BookRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookRecordActivity_ViewBinding(final BookRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    ivSubmitView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler with the clicked view, so onViewClicked has to
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // viewRed is bound as a plain View, with no cast and no click listener.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of the wrong widget
    // class makes it throw.
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_recording, "field 'ivRecording' and method 'onViewClicked'");
    target.ivRecording = Utils.castView(view, R.id.iv_recording, "field 'ivRecording'", ImageView.class);
    ivRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated unbind fails
    // with IllegalStateException.
    BookRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubmit = null;
    target.viewRed = null;
    target.ivBack2 = null;
    target.tvTitle2 = null;
    target.viewPager = null;
    target.tvPage = null;
    target.ivSpeaker = null;
    target.ivRecord = null;
    target.ivPlay = null;
    target.llCommon = null;
    target.ivRecording = null;

    // Detaching listeners matters because each anonymous listener captures the target activity.
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivRecordingView.setOnClickListener(null);
    ivRecordingView = null;
  }
}
