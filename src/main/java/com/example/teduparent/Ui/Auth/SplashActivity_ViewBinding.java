/*
 * Assigns SplashActivity's rl, ivJunm and video fields from the layout under source, and unbind
 * sets them back to null. No click listeners are wired here; SplashActivity sets its own in init.
 * A second unbind throws IllegalStateException.
 */
package com.example.teduparent.Ui.Auth;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.jiaoziVideo.MyVideoPlayer;
import com.example.teduparent.View.onInterceptRelativeLayout;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named class, such as
        // MyVideoPlayer.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", onInterceptRelativeLayout.class);
        target.ivJunm = Utils.findRequiredViewAsType(source, R.id.iv_junm, "field 'ivJunm'", ImageView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", MyVideoPlayer.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
        target.ivJunm = null;
        target.video = null;
    }
}
