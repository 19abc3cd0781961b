/*
 * Connects InfoStudentActivity's ten annotated fields to views found under a root view. Clicks on
 * ll_age, ll_base, tv_complete and ll_course are routed through debouncing listeners to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls every bound field, removes the four listeners, and may run only once.
 */
package com.example.teduparent.Ui.Auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class InfoStudentActivity_ViewBinding implements Unbinder {
    private InfoStudentActivity target;

    /**
     * Keeps the four clickable views so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View viewLlAge;
    private View viewLlBase;
    private View viewTvComplete;
    private View viewLlCourse;

    public InfoStudentActivity_ViewBinding(InfoStudentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding order follows the field list. Any required view that is missing, or has the wrong
     * type, makes the constructor fail before the activity can use a null field.
     */
    public InfoStudentActivity_ViewBinding(final InfoStudentActivity target, View source) {
        this.target = target;

        View view;
        target.etNameChina = Utils.findRequiredViewAsType(source, R.id.et_name_china, "field 'etNameChina'", EditText.class);
        target.etNameEnglish = Utils.findRequiredViewAsType(source, R.id.et_name_english, "field 'etNameEnglish'", EditText.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        // One lookup supplies both the llAge field and the view that gets the listener; the same
        // pattern repeats for ll_base, tv_complete and ll_course.
        view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
        target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
        viewLlAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields such as tvBase get no listener here, because they are only written
        // by showPickerView.
        target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_base, "field 'llBase' and method 'onViewClicked'");
        target.llBase = Utils.castView(view, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        viewLlBase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        viewTvComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
        target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        viewLlCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack is bound without a listener because InfoStudentActivity.init sets its click
        // handler itself.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        InfoStudentActivity target = this.target;
        // The target is nulled first, so calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNameChina = null;
        target.etNameEnglish = null;
        target.tvAge = null;
        target.llAge = null;
        target.tvBase = null;
        target.llBase = null;
        target.tvComplete = null;
        target.tvCourse = null;
        target.llCourse = null;
        target.ivBack = null;

        // Each listener is removed before its reference is dropped, so none of the views keeps a
        // path back to the activity.
        viewLlAge.setOnClickListener(null);
        viewLlAge = null;
        viewLlBase.setOnClickListener(null);
        viewLlBase = null;
        viewTvComplete.setOnClickListener(null);
        viewTvComplete = null;
        viewLlCourse.setOnClickListener(null);
        viewLlCourse = null;
    }
}
