/*
 * Connects TheaterCoverActivity's back, next and grid views from a root view and sends back and
 * next clicks to onViewClicked through debouncing listeners; unbind clears the fields and removes
 * both listeners. The one-argument constructor binds against the window's decor view.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TheaterCoverActivity_ViewBinding implements Unbinder {
  private TheaterCoverActivity target;

  private View ivBack2View;

  private View ivNextView;

  public TheaterCoverActivity_ViewBinding(TheaterCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheaterCoverActivity_ViewBinding(final TheaterCoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    // Each clickable view is kept so unbind can detach its listener after the activity fields are
    // nulled.
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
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
    TheaterCoverActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack2 = null;
    target.ivNext = null;
    target.rv = null;

    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
