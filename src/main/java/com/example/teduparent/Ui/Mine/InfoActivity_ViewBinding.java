/*
 * Connects InfoActivity's layout views to its fields and sends clicks on six views (the avatar,
 * both name rows, the sex and level rows, and the save button) to onViewClicked. The constructor
 * looks up each id in the source view; Utils throws if one is missing or has the wrong type. Each
 * clickable view is also kept in a field of its own so that unbind can remove its listener. unbind
 * nulls every field and listener and can run only once.
 */
package com.example.teduparent.Ui.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;
import com.library.widget.CircleImageView;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private InfoActivity target;

  /**
   * These fields hold the clickable views only so that unbind can clear their listeners.
   */
  private View view7f0801de;

  private View view7f0801b5;

  private View view7f0801dd;

  private View view7f0801b6;

  private View view7f0801eb;

  private View view7f080374;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    view7f0801b5 = view;
    // The debouncing listener filters repeated clicks that come close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameChina = Utils.findRequiredViewAsType(source, R.id.tv_name_china, "field 'tvNameChina'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name_china, "field 'llNameChina' and method 'onViewClicked'");
    target.llNameChina = Utils.castView(view, R.id.ll_name_china, "field 'llNameChina'", LinearLayout.class);
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameEnglish = Utils.findRequiredViewAsType(source, R.id.tv_name_english, "field 'tvNameEnglish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name_english, "field 'llNameEnglish' and method 'onViewClicked'");
    target.llNameEnglish = Utils.castView(view, R.id.ll_name_english, "field 'llNameEnglish'", LinearLayout.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    view7f0801eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBase = Utils.findRequiredViewAsType(source, R.id.tv_base, "field 'tvBase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base, "field 'llBase' and method 'onViewClicked'");
    target.llBase = Utils.castView(view, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no separate row container; its view is both the field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f080374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // Guards against unbinding twice, since the fields below are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.llAvatar = null;
    target.tvNameChina = null;
    target.llNameChina = null;
    target.tvNameEnglish = null;
    target.llNameEnglish = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBase = null;
    target.llBase = null;
    target.tvSave = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings are
    // cleared.
    view7f0801b5.setOnClickListener(null);
    view7f0801b5 = null;
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f0801eb.setOnClickListener(null);
    view7f0801eb = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
  }
}
