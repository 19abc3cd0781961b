/*
 * Binds the views of TheaterStartActivity and routes clicks on its back, next and play images to
 * that activity's onViewClicked. The constructor finds each required view in the source tree,
 * assigns it to the target's fields and keeps the clickable views so unbind can reach them. unbind
 * may be called once; it nulls the target's fields, removes the three listeners and drops the
 * stored views.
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

public class TheaterStartActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private TheaterStartActivity target;

    /**
     * These three fields keep the clickable views so their listeners can be removed in unbind.
     */
    private View view7f080126;
    private View view7f080163;
    private View view7f080169;

    public TheaterStartActivity_ViewBinding(TheaterStartActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    public TheaterStartActivity_ViewBinding(final TheaterStartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and castView
        // fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        view7f080126 = view;
        // The debouncing listener drops taps that arrive in quick succession, so onViewClicked
        // runs once per burst.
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
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", Video3Theater.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TheaterStartActivity target = this.target;
        // Calling unbind twice fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack2 = null;
        target.tvTitle2 = null;
        target.ivNext = null;
        target.video = null;
        target.ivPlay = null;

        // Removing the listeners stops the views from keeping the activity alive through the
        // anonymous listener classes.
        view7f080126.setOnClickListener(null);
        view7f080126 = null;
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
    }
}
