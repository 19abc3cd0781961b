/*
 * Binds WebViewTopicActivity2's webView field to the view with id webView inside a given root,
 * using the window's decor view when no root is given. unbind clears both the field and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class WebViewTopicActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private WebViewTopicActivity2 target;

  public WebViewTopicActivity2_ViewBinding(WebViewTopicActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTopicActivity2_ViewBinding(WebViewTopicActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view with this id exists or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewTopicActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
