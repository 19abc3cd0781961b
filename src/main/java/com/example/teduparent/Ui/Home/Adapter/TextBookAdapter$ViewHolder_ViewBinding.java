/*
 * Connects a TextBookAdapter.ViewHolder to the many views of one course row. The constructor finds
 * each view by id in the source view, checks its type and stores it in the matching holder field.
 * There are three kinds of view: text entries the adapter makes clickable, image marks it shows or
 * hides for finished steps, and RelativeLayout rows it removes when a course lacks that step.
 * Unbind clears every field once.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TextBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextBookAdapter.ViewHolder target;

  public TextBookAdapter$ViewHolder_ViewBinding(TextBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup of each view fails if the layout lacks the id or the view has another type, so
    // item_text_book must contain all of these views.
    target.tvStudyTitle = Utils.findRequiredViewAsType(source, R.id.tv_studyTitle, "field 'tvStudyTitle'", TextView.class);
    target.tvStudyPre = Utils.findRequiredViewAsType(source, R.id.tv_studyPre, "field 'tvStudyPre'", TextView.class);
    // The ivStudy01 to ivStudy05 images are the marks the adapter toggles from the course's finish
    // flags.
    target.ivStudy01 = Utils.findRequiredViewAsType(source, R.id.iv_study01, "field 'ivStudy01'", ImageView.class);
    target.tvStudyAfter = Utils.findRequiredViewAsType(source, R.id.tv_studyAfter, "field 'tvStudyAfter'", TextView.class);
    target.ivStudy02 = Utils.findRequiredViewAsType(source, R.id.iv_study02, "field 'ivStudy02'", ImageView.class);
    target.tvStudyTest = Utils.findRequiredViewAsType(source, R.id.tv_studyTest, "field 'tvStudyTest'", TextView.class);
    target.ivStudy03 = Utils.findRequiredViewAsType(source, R.id.iv_study03, "field 'ivStudy03'", ImageView.class);
    // rlStudyTest is the whole test row, which the adapter hides as a unit for courses with no
    // subject.
    target.rlStudyTest = Utils.findRequiredViewAsType(source, R.id.rl_studyTest, "field 'rlStudyTest'", RelativeLayout.class);
    target.tvStudyTheater = Utils.findRequiredViewAsType(source, R.id.tv_studyTheater, "field 'tvStudyTheater'", TextView.class);
    target.ivStudy04 = Utils.findRequiredViewAsType(source, R.id.iv_study04, "field 'ivStudy04'", ImageView.class);
    target.rlStudyTheater = Utils.findRequiredViewAsType(source, R.id.rl_studyTheater, "field 'rlStudyTheater'", RelativeLayout.class);
    target.tvAi = Utils.findRequiredViewAsType(source, R.id.tv_ai, "field 'tvAi'", TextView.class);
    target.ivStudy05 = Utils.findRequiredViewAsType(source, R.id.iv_study05, "field 'ivStudy05'", ImageView.class);
    target.rlStudyAi = Utils.findRequiredViewAsType(source, R.id.rl_studyAi, "field 'rlStudyAi'", RelativeLayout.class);
    // These three fields, and the three after them, keep the lower-case names used in the holder,
    // so both files must change together if one is renamed.
    target.tvbookread = Utils.findRequiredViewAsType(source, R.id.tv_bookread, "field 'tvbookread'", TextView.class);
    target.ivbookread = Utils.findRequiredViewAsType(source, R.id.iv_bookread, "field 'ivbookread'", ImageView.class);
    target.rlbookread = Utils.findRequiredViewAsType(source, R.id.rl_bookread, "field 'rlbookread'", RelativeLayout.class);
    target.tvsb_radio = Utils.findRequiredViewAsType(source, R.id.tv_sb_radio, "field 'tvsb_radio'", TextView.class);
    target.ivsb_radio = Utils.findRequiredViewAsType(source, R.id.iv_sb_radio, "field 'ivsb_radio'", ImageView.class);
    target.rlsb_radio = Utils.findRequiredViewAsType(source, R.id.rl_sb_radio, "field 'rlsb_radio'", RelativeLayout.class);
    // llStudy04 is the container whose background the adapter swaps when a course is fully
    // finished.
    target.llStudy04 = Utils.findRequiredViewAsType(source, R.id.ll_study04, "field 'llStudy04'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextBookAdapter.ViewHolder target = this.target;
    // Unbinding works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a view added there needs a matching
    // line.
    target.tvStudyTitle = null;
    target.tvStudyPre = null;
    target.ivStudy01 = null;
    target.tvStudyAfter = null;
    target.ivStudy02 = null;
    target.tvStudyTest = null;
    target.ivStudy03 = null;
    target.rlStudyTest = null;
    target.tvStudyTheater = null;
    target.ivStudy04 = null;
    target.rlStudyTheater = null;
    target.tvAi = null;
    target.ivStudy05 = null;
    target.rlStudyAi = null;
    target.tvbookread = null;
    target.ivbookread = null;
    target.rlbookread = null;
    target.tvsb_radio = null;
    target.ivsb_radio = null;
    target.rlsb_radio = null;
    target.llStudy04 = null;
  }
}
