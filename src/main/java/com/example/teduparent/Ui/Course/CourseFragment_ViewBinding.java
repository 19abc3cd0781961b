/*
 * Binds the seven view fields of CourseFragment from an inflated layout and clears them again. The
 * constructor finds each view by id and type and fails when one is missing or of another type;
 * unbind sets every field to null and works only once.
 */
package com.example.teduparent.Ui.Course;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'tvRight2'", TextView.class);
        target.llTitleBar2 = Utils.findRequiredViewAsType(source, R.id.ll_title_bar2, "field 'llTitleBar2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWeb = null;
        target.webView = null;
        target.ivBack2 = null;
        target.tvTitle2 = null;
        target.ivRight2 = null;
        target.tvRight2 = null;
        target.llTitleBar2 = null;
    }
}
