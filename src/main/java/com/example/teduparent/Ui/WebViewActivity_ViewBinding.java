/*
 * Looks up WebViewActivity's views by id in the given root view and assigns them to its fields,
 * and sends iv_back3 clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the click listener. It may run only once.
 */
package com.example.teduparent.Ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBack3View;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binding against the decor view lets ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back3, "field 'ivBack3' and method 'onViewClicked'");
    target.ivBack3 = Utils.castView(view, R.id.iv_back3, "field 'ivBack3'", ImageView.class);
    ivBack3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    target.tvRight3 = Utils.findRequiredViewAsType(source, R.id.tv_right3, "field 'tvRight3'", TextView.class);
    target.llTitleBar3 = Utils.findRequiredViewAsType(source, R.id.ll_title_bar3, "field 'llTitleBar3'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.fullVideo = Utils.findRequiredViewAsType(source, R.id.full_video, "field 'fullVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack3 = null;
    target.tvTitle3 = null;
    target.ivRight3 = null;
    target.tvRight3 = null;
    target.llTitleBar3 = null;
    target.webView = null;
    target.fullVideo = null;

    ivBack3View.setOnClickListener(null);
    ivBack3View = null;
  }
}
