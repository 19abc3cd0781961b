/*
 * Binds WebViewTopicActivity's webView field to the view with id webView, using the window's decor
 * view unless a root is passed. unbind nulls the field and the stored target, so calling it again
 * throws IllegalStateException.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class WebViewTopicActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks the bindings as cleared.
   */
  private WebViewTopicActivity target;

  public WebViewTopicActivity_ViewBinding(WebViewTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTopicActivity_ViewBinding(WebViewTopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
