/*
 * Binds TextBookActivity's title, switch and list views from a root view and routes switch clicks
 * to onViewClicked through a debouncing listener; unbind clears those references and the listener.
 * The one-argument constructor uses the window's decor view as root.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TextBookActivity_ViewBinding implements Unbinder {
  private TextBookActivity target;

  private View tvSwitchView;

  public TextBookActivity_ViewBinding(TextBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextBookActivity_ViewBinding(final TextBookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextBookActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle2 = null;
    target.tvSwitch = null;
    target.rv = null;

    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
