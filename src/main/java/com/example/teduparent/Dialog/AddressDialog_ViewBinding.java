/*
 * Connects AddressDialog's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor finds each id under the source view, assigns the dialog's
 * package-visible fields, and sends both button clicks to onViewClicked with the clicked view, so
 * the dialog can tell them apart by id. unbind may run only once, and afterwards the dialog's view
 * fields are null.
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

public class AddressDialog_ViewBinding implements Unbinder {
  private AddressDialog target;

  private View tvCloseView;
  private View tvOkView;

  @UiThread
  public AddressDialog_ViewBinding(AddressDialog target) {
    // The dialog window's decor view is the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDialog_ViewBinding(final AddressDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is not a TextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", TextView.class);
    target.itemAddreaa = Utils.findRequiredViewAsType(source, R.id.item_addreaa, "field 'itemAddreaa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable posted by an earlier click, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    AddressDialog target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemAddreaa = null;
    target.tvClose = null;
    target.tvOk = null;

    // Detaching the click listeners releases their captured references to the dialog.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
