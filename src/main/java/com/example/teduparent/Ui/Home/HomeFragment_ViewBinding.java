/*
 * Connects HomeFragment's view fields and click handling to its inflated layout. The constructor
 * looks up each view by resource id in source and assigns typed references to the fragment's
 * fields. It gives 17 views a debounced listener that passes the clicked view to the single
 * target.onViewClicked handler. Each clickable view is also kept in a private field, because ten
 * of them have no fragment field and unbind could not reach them otherwise. unbind may run only
 * once after construction: it nulls the fragment's fields, detaches every listener and drops its
 * own references.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.View.CustomScrollView;
import com.library.widget.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are held from here down until unbind clears their listeners. Ten of them,
   * viewLlTeacherMore among them, are not assigned to any fragment field.
   */
  private View viewTvName;

  private View viewIvMessage;

  private View viewLlStudy;

  private View viewTvStudyPre;

  private View viewTvStudyAfter;

  private View viewTvBookread;

  private View viewTvSbRadio;

  private View viewLlTeacherMore;

  private View viewLlStyleMore;

  private View viewLlStudyDataMore;

  private View viewLlMotherMore;

  private View viewTvStudyTest;

  private View viewTvStudyTheater;

  private View viewLlGuideMore;

  private View viewTvReserve;

  private View viewTvAi;

  private View viewOptClickImg;

  /**
   * target is final because each anonymous listener below captures it. The views keep the fragment
   * reachable until unbind removes those listeners.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: each one is found, cast, stored and given a listener before
    // the next lookup overwrites the variable.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted description names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // Finding and casting in two steps lets the same View object also be kept in viewTvName for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get a field and no listener, so unbind just nulls them and needs no stored
    // copy.
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_study here and ll_Study below are separate ids that differ only in case. They are bound
    // to llstudy, which is clickable, and llStudy, which is not; swapping them changes which
    // container responds to taps.
    view = Utils.findRequiredView(source, R.id.ll_study, "field 'llstudy' and method 'onViewClicked'");
    target.llstudy = Utils.castView(view, R.id.ll_study, "field 'llstudy'", LinearLayout.class);
    viewLlStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStudy = Utils.findRequiredViewAsType(source, R.id.ll_Study, "field 'llStudy'", LinearLayout.class);
    target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    target.tvStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_studyTitle, "field 'tvStudyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_studyPre, "field 'tvStudyPre' and method 'onViewClicked'");
    target.tvStudyPre = Utils.castView(view, R.id.tv_studyPre, "field 'tvStudyPre'", TextView.class);
    viewTvStudyPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studyAfter, "field 'tvStudyAfter' and method 'onViewClicked'");
    target.tvStudyAfter = Utils.castView(view, R.id.tv_studyAfter, "field 'tvStudyAfter'", TextView.class);
    viewTvStudyAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llStyle = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    target.llStudyData = Utils.findRequiredViewAsType(source, R.id.ll_studyData, "field 'llStudyData'", LinearLayout.class);
    target.llMother = Utils.findRequiredViewAsType(source, R.id.ll_mother, "field 'llMother'", LinearLayout.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.llStudy04 = Utils.findRequiredViewAsType(source, R.id.ll_study04, "field 'llStudy04'", LinearLayout.class);
    target.ivStudy01 = Utils.findRequiredViewAsType(source, R.id.iv_study01, "field 'ivStudy01'", ImageView.class);
    target.ivStudy02 = Utils.findRequiredViewAsType(source, R.id.iv_study02, "field 'ivStudy02'", ImageView.class);
    target.ivStudy03 = Utils.findRequiredViewAsType(source, R.id.iv_study03, "field 'ivStudy03'", ImageView.class);
    target.ivStudy04 = Utils.findRequiredViewAsType(source, R.id.iv_study04, "field 'ivStudy04'", ImageView.class);
    target.rlStudyTset = Utils.findRequiredViewAsType(source, R.id.rl_studyTest, "field 'rlStudyTset'", RelativeLayout.class);
    target.rlStudyTheater = Utils.findRequiredViewAsType(source, R.id.rl_studyTheater, "field 'rlStudyTheater'", RelativeLayout.class);
    target.rlStudyAi = Utils.findRequiredViewAsType(source, R.id.rl_studyAi, "field 'rlStudyAi'", RelativeLayout.class);
    target.ivStudy05 = Utils.findRequiredViewAsType(source, R.id.iv_study05, "field 'ivStudy05'", ImageView.class);
    // tv_bookread and tv_sb_radio follow the clickable pattern, while their iv_ and rl_ siblings
    // are plain field bindings.
    view = Utils.findRequiredView(source, R.id.tv_bookread, "field 'tvbookread' and method 'onViewClicked'");
    target.tvbookread = Utils.castView(view, R.id.tv_bookread, "field 'tvbookread'", TextView.class);
    viewTvBookread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivbookread = Utils.findRequiredViewAsType(source, R.id.iv_bookread, "field 'ivbookread'", ImageView.class);
    target.rlbookread = Utils.findRequiredViewAsType(source, R.id.rl_bookread, "field 'rlbookread'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sb_radio, "field 'tvsb_radio' and method 'onViewClicked'");
    target.tvsb_radio = Utils.castView(view, R.id.tv_sb_radio, "field 'tvsb_radio'", TextView.class);
    viewTvSbRadio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivsb_radio = Utils.findRequiredViewAsType(source, R.id.iv_sb_radio, "field 'ivsb_radio'", ImageView.class);
    target.rlsb_radio = Utils.findRequiredViewAsType(source, R.id.rl_sb_radio, "field 'rlsb_radio'", RelativeLayout.class);
    // From here on the views only get a listener. The description names just the method because no
    // fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_teacherMore, "method 'onViewClicked'");
    viewLlTeacherMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_styleMore, "method 'onViewClicked'");
    viewLlStyleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_studyDataMore, "method 'onViewClicked'");
    viewLlStudyDataMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_motherMore, "method 'onViewClicked'");
    viewLlMotherMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studyTest, "method 'onViewClicked'");
    viewTvStudyTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studyTheater, "method 'onViewClicked'");
    viewTvStudyTheater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guideMore, "method 'onViewClicked'");
    viewLlGuideMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserve, "method 'onViewClicked'");
    viewTvReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai, "method 'onViewClicked'");
    viewTvAi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the 17 click targets; like the rest, it is routed to the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.opt_click_img, "method 'onViewClicked'");
    viewOptClickImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, after the constructor has run; every field it touches was filled there.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its hold on the view tree; the fragment must not use
    // these views after unbind.
    target.ivAvatar = null;
    target.tvName = null;
    target.llTitlebar = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivMessage = null;
    target.llstudy = null;
    target.llStudy = null;
    target.llPublic = null;
    target.tvStudyTitle = null;
    target.tvStudyPre = null;
    target.tvStudyAfter = null;
    target.llTeacher = null;
    target.llStyle = null;
    target.llStudyData = null;
    target.llMother = null;
    target.llGuide = null;
    target.llStudy04 = null;
    target.ivStudy01 = null;
    target.ivStudy02 = null;
    target.ivStudy03 = null;
    target.ivStudy04 = null;
    target.rlStudyTset = null;
    target.rlStudyTheater = null;
    target.rlStudyAi = null;
    target.ivStudy05 = null;
    target.tvbookread = null;
    target.ivbookread = null;
    target.rlbookread = null;
    target.tvsb_radio = null;
    target.ivsb_radio = null;
    target.rlsb_radio = null;

    // Each stored view loses its listener before its reference is dropped. The listeners capture
    // target, so leaving them attached would keep the fragment reachable from its views.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewLlStudy.setOnClickListener(null);
    viewLlStudy = null;
    viewTvStudyPre.setOnClickListener(null);
    viewTvStudyPre = null;
    viewTvStudyAfter.setOnClickListener(null);
    viewTvStudyAfter = null;
    viewTvBookread.setOnClickListener(null);
    viewTvBookread = null;
    viewTvSbRadio.setOnClickListener(null);
    viewTvSbRadio = null;
    viewLlTeacherMore.setOnClickListener(null);
    viewLlTeacherMore = null;
    viewLlStyleMore.setOnClickListener(null);
    viewLlStyleMore = null;
    viewLlStudyDataMore.setOnClickListener(null);
    viewLlStudyDataMore = null;
    viewLlMotherMore.setOnClickListener(null);
    viewLlMotherMore = null;
    viewTvStudyTest.setOnClickListener(null);
    viewTvStudyTest = null;
    viewTvStudyTheater.setOnClickListener(null);
    viewTvStudyTheater = null;
    viewLlGuideMore.setOnClickListener(null);
    viewLlGuideMore = null;
    viewTvReserve.setOnClickListener(null);
    viewTvReserve = null;
    viewTvAi.setOnClickListener(null);
    viewTvAi = null;
    viewOptClickImg.setOnClickListener(null);
    viewOptClickImg = null;
  }
}
