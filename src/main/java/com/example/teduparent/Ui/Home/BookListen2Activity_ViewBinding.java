/*
 * Binds the six views of BookListen2Activity from the given root, which defaults to the window
 * decor view. Clicks on the back, speaker and record views are routed to the activity's
 * onViewClicked. unbind clears the fields and detaches those three listeners.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class BookListen2Activity_ViewBinding implements Unbinder {
  private BookListen2Activity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View backClickView;
  private View speakerClickView;
  private View recordClickView;

  public BookListen2Activity_ViewBinding(BookListen2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookListen2Activity_ViewBinding(final BookListen2Activity target, View source) {
    this.target = target;

    View view;
    // Each view is first found and then cast to its field type; a missing id or a wrong view type
    // fails here at bind time, with the description string in the message.
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    backClickView = view;
    // Each listener forwards to onViewClicked, which switches on the view id to choose the action;
    // DebouncingOnClickListener also ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    speakerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookListen2Activity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.tvTitle2 = null;
    target.viewPager = null;
    target.tvPage = null;
    target.ivSpeaker = null;
    target.tvRecord = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    speakerClickView.setOnClickListener(null);
    speakerClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
