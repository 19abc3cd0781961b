/*
 * Binds the views of TheaterStart3Activity and routes clicks on its play, back and next images to
 * that activity's onViewClicked. The constructor looks up every required view in the source tree,
 * stores each on the target's fields, and keeps the clickable views in private fields. unbind must
 * run at most once after binding: it clears the target's fields, detaches the three click
 * listeners and drops the references.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.Video3Theater;

public class TheaterStart3Activity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses the null value to detect a second
     * call.
     */
    private TheaterStart3Activity target;

    /**
     * Each of these three fields holds one clickable view so that unbind can remove its listener
     * later.
     */
    private View view7f080169;
    private View view7f080126;
    private View view7f080163;

    /**
     * Binds against the activity's whole window, so the layout must already be set before this
     * runs.
     */
    public TheaterStart3Activity_ViewBinding(TheaterStart3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TheaterStart3Activity_ViewBinding(final TheaterStart3Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, instead of returning null, if the id is missing or the
        // view is of another type; the quoted text names the field in that error.
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", Video3Theater.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view7f080169 = view;
        // A debouncing listener filters rapid repeated taps so the activity's handler does not run
        // twice for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        view7f080126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
        view7f080163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TheaterStart3Activity target = this.target;
        // A second unbind fails here, before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video = null;
        target.ivPlay = null;
        target.ivBack2 = null;
        target.tvTitle2 = null;
        target.ivNext = null;

        // Listeners are detached so the views no longer hold the activity through the anonymous
        // classes.
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f080126.setOnClickListener(null);
        view7f080126 = null;
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
    }
}
