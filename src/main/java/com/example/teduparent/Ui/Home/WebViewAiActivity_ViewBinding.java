/*
 * Binding helper that finds the WebView, TextureView and camera panel by id in the activity's
 * decor view, or in a given root view, and assigns them to the activity's fields. unbind sets
 * those fields to null and works only once.
 */
package com.example.teduparent.Ui.Home;

import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class WebViewAiActivity_ViewBinding implements Unbinder {
  private WebViewAiActivity target;

  public WebViewAiActivity_ViewBinding(WebViewAiActivity target) {
    // With no root view given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewAiActivity_ViewBinding(WebViewAiActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'textureView'", TextureView.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewAiActivity target = this.target;
    // Since target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textureView = null;
    target.rlCamera = null;
  }
}
