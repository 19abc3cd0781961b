/*
 * Connects a fragment to the views of its layout and to one click handler. The constructor looks
 * up 31 views by resource id in the given root view, writes them into the fragment's fields, and
 * routes taps on fifteen of them to the fragment's onViewClicked. References to those fifteen
 * views are also kept in this binding, which is what lets unbind remove the listeners after the
 * fragment's fields are gone. The required order is one construction, after inflation, followed by
 * a single unbind; a repeated unbind throws.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TopticSeletedFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value here means the bindings are
   * already cleared.
   */
  private TopticSeletedFragment target;

  /**
   * Untyped copies of the fifteen clickable views, filled in the constructor and read only by
   * unbind to detach listeners.
   */
  private View ivSpeakerView;
  private View ivAView;
  private View ivBView;
  private View ivCView;
  private View ivDView;
  private View linAView;
  private View linBView;
  private View linCView;
  private View linDView;
  private View RioAView;
  private View RioBView;
  private View RioCView;
  private View RioDView;
  private View ivPreView;
  private View ivNextView;

  /**
   * source is the root to search; each required lookup throws when its id is missing or its view
   * has the wrong type, so a layout lacking any of these ids cannot be bound.
   */
  public TopticSeletedFragment_ViewBinding(final TopticSeletedFragment target, View source) {
    this.target = target;

    // Temporary slot shared by all clickable lookups; its value must be saved to the matching
    // private field before the next lookup reuses it.
    View view;
    // Views without a click handler are found and cast in one call; the quoted field name only
    // shapes the error text if this fails.
    target.llIv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llIv'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    // The error text names both the field and the handler, because this view is needed for both.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    // Debouncing means a click arriving before the main thread has re-enabled the listener after
    // an earlier click is dropped, so rapid taps yield one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method, passing itself, so the fragment decides
        // what a tap means by inspecting clicked.
        target.onViewClicked(clicked);
      }
    });
    target.ivTimu = Utils.findRequiredViewAsType(source, R.id.iv_timu, "field 'ivTimu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivA, "field 'ivA' and method 'onViewClicked'");
    target.ivA = Utils.castView(view, R.id.ivA, "field 'ivA'", ImageView.class);
    ivAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // bgA to bgD need no specific type and are stored as plain View values without a cast.
    target.bgA = Utils.findRequiredView(source, R.id.bgA, "field 'bgA'");
    view = Utils.findRequiredView(source, R.id.ivB, "field 'ivB' and method 'onViewClicked'");
    target.ivB = Utils.castView(view, R.id.ivB, "field 'ivB'", ImageView.class);
    ivBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bgB = Utils.findRequiredView(source, R.id.bgB, "field 'bgB'");
    view = Utils.findRequiredView(source, R.id.ivC, "field 'ivC' and method 'onViewClicked'");
    target.ivC = Utils.castView(view, R.id.ivC, "field 'ivC'", ImageView.class);
    ivCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bgC = Utils.findRequiredView(source, R.id.bgC, "field 'bgC'");
    view = Utils.findRequiredView(source, R.id.ivD, "field 'ivD' and method 'onViewClicked'");
    target.ivD = Utils.castView(view, R.id.ivD, "field 'ivD'", ImageView.class);
    ivDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bgD = Utils.findRequiredView(source, R.id.bgD, "field 'bgD'");
    // rlA to rlD and tvA to tvD receive no listener, which is why unbind only nulls their fragment
    // fields.
    target.rlA = Utils.findRequiredViewAsType(source, R.id.rlA, "field 'rlA'", RelativeLayout.class);
    target.rlB = Utils.findRequiredViewAsType(source, R.id.rlB, "field 'rlB'", RelativeLayout.class);
    target.rlC = Utils.findRequiredViewAsType(source, R.id.rlC, "field 'rlC'", RelativeLayout.class);
    target.rlD = Utils.findRequiredViewAsType(source, R.id.rlD, "field 'rlD'", RelativeLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tvA, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tvB, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tvC, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tvD, "field 'tvD'", TextView.class);
    // Tapping linA and tapping ivA both reach onViewClicked; only the clicked argument differs.
    view = Utils.findRequiredView(source, R.id.linA, "field 'linA' and method 'onViewClicked'");
    target.linA = Utils.castView(view, R.id.linA, "field 'linA'", LinearLayout.class);
    linAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linB, "field 'linB' and method 'onViewClicked'");
    target.linB = Utils.castView(view, R.id.linB, "field 'linB'", LinearLayout.class);
    linBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linC, "field 'linC' and method 'onViewClicked'");
    target.linC = Utils.castView(view, R.id.linC, "field 'linC'", LinearLayout.class);
    linCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linD, "field 'linD' and method 'onViewClicked'");
    target.linD = Utils.castView(view, R.id.linD, "field 'linD'", LinearLayout.class);
    linDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A click listener on a RadioButton fires on every tap, even when the button is already
    // checked, unlike a checked-change listener.
    view = Utils.findRequiredView(source, R.id.RioA, "field 'RioA' and method 'onViewClicked'");
    target.RioA = Utils.castView(view, R.id.RioA, "field 'RioA'", RadioButton.class);
    RioAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.RioB, "field 'RioB' and method 'onViewClicked'");
    target.RioB = Utils.castView(view, R.id.RioB, "field 'RioB'", RadioButton.class);
    RioBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.RioC, "field 'RioC' and method 'onViewClicked'");
    target.RioC = Utils.castView(view, R.id.RioC, "field 'RioC'", RadioButton.class);
    RioCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.RioD, "field 'RioD' and method 'onViewClicked'");
    target.RioD = Utils.castView(view, R.id.RioD, "field 'RioD'", RadioButton.class);
    RioDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view; with it, the constructor has filled all fifteen private View fields
    // that unbind later dereferences.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes the constructor's work and may run once per binding.
   */
  @Override
  public void unbind() {
    TopticSeletedFragment target = this.target;
    // Guards against a second unbind; by then target is null, so the call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the guard above trips on any later call.
    this.target = null;

    // The fragment stops holding its views from here on; any of its code that reads these fields
    // afterwards will see null.
    target.llIv = null;
    target.llText = null;
    target.tvTimu = null;
    target.ivSpeaker = null;
    target.ivTimu = null;
    target.ivA = null;
    target.bgA = null;
    target.ivB = null;
    target.bgB = null;
    target.ivC = null;
    target.bgC = null;
    target.ivD = null;
    target.bgD = null;
    target.rlA = null;
    target.rlB = null;
    target.rlC = null;
    target.rlD = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;
    target.linA = null;
    target.linB = null;
    target.linC = null;
    target.linD = null;
    target.RioA = null;
    target.RioB = null;
    target.RioC = null;
    target.RioD = null;
    target.ivPre = null;
    target.ivNext = null;

    // Each listener captures the fragment, so clearing it here lets the views stop referencing the
    // fragment; nulling each stored View then drops this binding's hold on the view tree.
    ivSpeakerView.setOnClickListener(null);
    ivSpeakerView = null;
    ivAView.setOnClickListener(null);
    ivAView = null;
    ivBView.setOnClickListener(null);
    ivBView = null;
    ivCView.setOnClickListener(null);
    ivCView = null;
    ivDView.setOnClickListener(null);
    ivDView = null;
    linAView.setOnClickListener(null);
    linAView = null;
    linBView.setOnClickListener(null);
    linBView = null;
    linCView.setOnClickListener(null);
    linCView = null;
    linDView.setOnClickListener(null);
    linDView = null;
    RioAView.setOnClickListener(null);
    RioAView = null;
    RioBView.setOnClickListener(null);
    RioBView = null;
    RioCView.setOnClickListener(null);
    RioCView = null;
    RioDView.setOnClickListener(null);
    RioDView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
