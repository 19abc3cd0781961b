/*
 * Connects BookListenActivity to its layout. The constructor finds each required view in source by
 * id and assigns it to the matching activity field. It gives the speaker and back views debounced
 * click listeners that both forward to onViewClicked, and unbind undoes all of it.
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

public class BookListenActivity_ViewBinding implements Unbinder {
  private BookListenActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewSpeaker;

  private View viewBack;

  public BookListenActivity_ViewBinding(BookListenActivity target) {
    // Uses the window's decor view, so lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public BookListenActivity_ViewBinding(final BookListenActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    viewSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookListenActivity target = this.target;
    // A second unbind throws, as target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.tvPage = null;
    target.ivSpeaker = null;
    target.ivBack2 = null;

    // Detaching the listeners drops their references to the activity.
    viewSpeaker.setOnClickListener(null);
    viewSpeaker = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
