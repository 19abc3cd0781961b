/*
 * ButterKnife binding for WebOpenViewActivity. It fills the activity's three view fields from the
 * layout, and unbind clears them again.
 */
package com.example.teduparent.Ui.Auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class WebOpenViewActivity_ViewBinding implements Unbinder {
    private WebOpenViewActivity target;

    public WebOpenViewActivity_ViewBinding(WebOpenViewActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public WebOpenViewActivity_ViewBinding(WebOpenViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes must keep these ids and types.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebOpenViewActivity target = this.target;
        // A second unbind call fails here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ivRight = null;
        target.ivBack = null;
    }
}
