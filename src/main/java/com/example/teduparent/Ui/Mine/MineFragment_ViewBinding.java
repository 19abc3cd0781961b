/*
 * Connects MineFragment to its inflated layout: the constructor looks up every required view by
 * id, checks its type, stores it in the matching fragment field, and points most of them at a
 * single click handler, target.onViewClicked. Views that have a click listener are also kept in
 * this object's own fields, so unbind can later detach exactly those listeners. The constructor
 * must run after the layout exists, and unbind may run only once; a second call throws. Every
 * click, whichever view it came from, reaches the same fragment method, which must tell the views
 * apart by id.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.CircleImageView;

/**
 * Implements Unbinder so the caller can keep one handle and release everything through unbind when
 * the fragment's view goes away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null, and unbind uses that null to detect a
   * repeated call.
   */
  private MineFragment target;

  /**
   * Each of these holder fields keeps a view that received a click listener, even when the
   * fragment has no field for it, so unbind can remove the listener.
   */
  private View tvEditView;

  private View llShareView;

  private View llShare2View;

  private View llAddressView;

  private View ivMessageView;

  private View ivAvatarView;

  private View tvNameView;

  private View llCourseView;

  private View llIntegralView;

  private View llOrderView;

  private View llLeaveView;

  private View llClassView;

  private View llSettingView;

  private View llFeedbackView;

  private View llDownloadView;

  private View llWorksView;

  /**
   * source is the root of the inflated fragment layout; every lookup searches inside it, so it
   * must already contain all the listed ids.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not under source, and uses the
    // quoted description in the message; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice; the anonymous class captures the constructor parameter target, not the
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOrder is only displayed, not clicked, so it is fetched and cast in one call and gets no
    // holder field.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share2, "field 'llShare2' and method 'onViewClicked'");
    target.llShare2 = Utils.castView(view, R.id.ll_share2, "field 'llShare2'", LinearLayout.class);
    llShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like tvOrder, tvWorks is display only; the clickable row around it is ll_works, bound
    // further down.
    target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // The avatar must be a CircleImageView in the layout, otherwise castView throws here.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCourse is display only; the surrounding ll_course row below is what takes the click.
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave, "field 'llLeave' and method 'onViewClicked'");
    target.llLeave = Utils.castView(view, R.id.ll_leave, "field 'llLeave'", LinearLayout.class);
    llLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_download has no fragment field, only a click binding, so the view is held solely in
    // llDownloadView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_works is handled the same way as ll_download: there is no fragment field, only the
    // listener and this holder.
    view = Utils.findRequiredView(source, R.id.ll_works, "method 'onViewClicked'");
    llWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before the rest of the work, so a second call
   * fails fast instead of running on a null target.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the old view tree, so a stale field
    // cannot be used after the view is destroyed.
    target.tvEdit = null;
    target.tvOrder = null;
    target.llShare = null;
    target.llShare2 = null;
    target.llAddress = null;
    target.tvWorks = null;
    target.ivMessage = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCourse = null;
    target.llCourse = null;
    target.llIntegral = null;
    target.llOrder = null;
    target.llLeave = null;
    target.llClass = null;
    target.llSetting = null;
    target.llFeedback = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the fragment; the two click-only views at the end are cleared the same way.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llShare2View.setOnClickListener(null);
    llShare2View = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llLeaveView.setOnClickListener(null);
    llLeaveView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llWorksView.setOnClickListener(null);
    llWorksView = null;
  }
}
