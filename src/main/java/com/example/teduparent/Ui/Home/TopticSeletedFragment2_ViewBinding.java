/*
 * Binds a fragment to the views of its inflated layout. The constructor finds each required view
 * in the root view by resource id, stores it in a fragment field, and gives fifteen of them a
 * click listener that forwards to the fragment's one onViewClicked method. The binding keeps its
 * own references to those fifteen clickable views so unbind can detach their listeners later.
 * Construct once after the layout exists, then call unbind exactly once; between the two, all 31
 * fragment view fields are non-null.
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

public class TopticSeletedFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private TopticSeletedFragment2 target;

  /**
   * This and the fourteen fields after it hold each clickable view as a plain View, apart from the
   * fragment's typed fields, so unbind can still reach the views to remove their listeners after
   * it has nulled the fragment's fields.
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
   * Every lookup here is required: if an id is absent from source or the view has another type,
   * the library throws and the binding stops part way. The target parameter is final because each
   * anonymous listener below captures it.
   */
  public TopticSeletedFragment2_ViewBinding(final TopticSeletedFragment2 target, View source) {
    this.target = target;

    // Reused for every clickable view; each value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    // The quoted text names the fragment field and is used to build the error message when the
    // lookup fails.
    target.llIv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llIv'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", TextView.class);
    // Clickable views are fetched as a plain View first and cast in a second step, because the
    // untyped reference is what gets stored below and given the listener, while the cast result
    // fills the typed fragment field.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    ivSpeakerView = view;
    // The library's debouncing listener ignores clicks that arrive before the main thread has
    // re-enabled it after the previous click, so two near-simultaneous taps, even on different
    // views, produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fifteen listeners call the same method with the tapped view, so onViewClicked must
        // tell them apart itself; a tap on the speaker icon arrives as the view with id
        // R.id.iv_speaker.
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
    // The bgA to bgD views are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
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
    // The four RelativeLayouts and four TextViews are only looked up and cast; they get no
    // listener and so have no matching private View field.
    target.rlA = Utils.findRequiredViewAsType(source, R.id.rlA, "field 'rlA'", RelativeLayout.class);
    target.rlB = Utils.findRequiredViewAsType(source, R.id.rlB, "field 'rlB'", RelativeLayout.class);
    target.rlC = Utils.findRequiredViewAsType(source, R.id.rlC, "field 'rlC'", RelativeLayout.class);
    target.rlD = Utils.findRequiredViewAsType(source, R.id.rlD, "field 'rlD'", RelativeLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tvA, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tvB, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tvC, "field 'tvC'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tvD, "field 'tvD'", TextView.class);
    // linA to linD feed the same handler as ivA to ivD; which of the two was tapped is visible to
    // onViewClicked only through the clicked argument.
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
    // The radio buttons get a click listener rather than a checked-change listener, so the handler
    // runs on every tap, including a tap on a button that is already checked.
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
   * Clears the binding's own target first, then every fragment view field, then each stored
   * listener; it must be called at most once per binding.
   */
  @Override
  public void unbind() {
    TopticSeletedFragment2 target = this.target;
    // A second call finds target already null and throws IllegalStateException; the local copy is
    // used for the rest of the method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any fragment code that reads a view field gets null, so such code
    // must not run after unbind.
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

    // Each anonymous listener holds the fragment, so removing it breaks the link from the view
    // tree back to the fragment; the constructor assigns all fifteen stored views, so none of
    // these calls sees null.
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
