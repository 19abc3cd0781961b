/*
 * Binds Protocol2Dialog's text view and accept button and sends accept clicks to onViewClicked
 * with the clicked view. unbind nulls both fields and the listener, and throws if it is called
 * again.
 */
package com.example.teduparent.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class Protocol2Dialog_ViewBinding implements Unbinder {
  private Protocol2Dialog target;

  private View tvOkView;

  @UiThread
  public Protocol2Dialog_ViewBinding(Protocol2Dialog target) {
    // The decor view holds the layout only after setContentView, which is why the dialog binds
    // after that call in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Protocol2Dialog_ViewBinding(final Protocol2Dialog target, View source) {
    this.target = target;

    View view;
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable posted by the first, so a double tap reports agreement once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Protocol2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProtocol = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
