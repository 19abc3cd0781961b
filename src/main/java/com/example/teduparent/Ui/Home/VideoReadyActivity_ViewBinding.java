/*
 * Butter Knife binding for VideoReadyActivity: it finds the back icon, the share icon and the
 * player by id, and routes back-icon taps through a debouncing listener to onViewClicked, which
 * finishes the activity. The back view is kept in view2131231014 so that unbind can remove its
 * listener. unbind nulls every bound field and throws IllegalStateException if it is called twice.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.MyVideoPlayer;

public class VideoReadyActivity_ViewBinding implements Unbinder {
    private VideoReadyActivity target;

    private View view2131231014;

    public VideoReadyActivity_ViewBinding(VideoReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoReadyActivity_ViewBinding(final VideoReadyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
        view2131231014 = view;
        // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
        // requests finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", MyVideoPlayer.class);
    }

    @Override
    public void unbind() {
        VideoReadyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack2 = null;
        target.ivRight2 = null;
        target.video = null;
        view2131231014.setOnClickListener(null);
        view2131231014 = null;
    }
}
