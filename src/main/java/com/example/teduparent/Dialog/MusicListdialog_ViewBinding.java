/*
 * Assigns MusicListdialog's rvMusic and tvClose from the inflated layout and wires the close
 * button to onViewClicked; unbind clears both fields and the listener. Row clicks are not handled
 * here, since they go through the adapter listener set up in the dialog.
 */
package com.example.teduparent.Dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class MusicListdialog_ViewBinding implements Unbinder {
  private MusicListdialog target;

  private View tvCloseView;

  @UiThread
  public MusicListdialog_ViewBinding(MusicListdialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListdialog_ViewBinding(final MusicListdialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these required lookups throw
    // IllegalStateException with the quoted field description.
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rvMusic, "field 'rvMusic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListdialog target = this.target;
    // Calling unbind a second time throws instead of using views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusic = null;
    target.tvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
