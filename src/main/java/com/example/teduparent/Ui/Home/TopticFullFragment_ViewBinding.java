/*
 * Connects TopticFullFragment's annotated fields to the views of its inflated layout and routes
 * taps on the previous, next and speaker views to its onViewClicked. The constructor does the
 * lookups and the listener setup in one pass; unbind undoes both and may be called only once,
 * since it clears target.
 */
package com.example.teduparent.Ui.Home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TopticFullFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TopticFullFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewIvPre;

  private View viewIvNext;

  private View viewIvSpeaker;

  /**
   * Every lookup here is required: a missing id or a view of the wrong type makes binding fail at
   * once, so the layout must contain all eight views, including etAnwer, tvPre and tvBack.
   */
  public TopticFullFragment_ViewBinding(final TopticFullFragment target, View source) {
    this.target = target;

    View view;
    target.etAnwer = Utils.findRequiredViewAsType(source, R.id.etAnwer, "field 'etAnwer'", EditText.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    viewIvPre = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap on next does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ticfull_recyclerview = Utils.findRequiredViewAsType(source, R.id.ticfull_recyclerview, "field 'ticfull_recyclerview'", RecyclerView.class);
    target.iv_timu = Utils.findRequiredViewAsType(source, R.id.iv_timu, "field 'iv_timu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    viewIvSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopticFullFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAnwer = null;
    target.tvPre = null;
    target.tvBack = null;
    target.ivPre = null;
    target.ivNext = null;
    target.ticfull_recyclerview = null;
    target.iv_timu = null;
    target.ivSpeaker = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    viewIvPre.setOnClickListener(null);
    viewIvPre = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvSpeaker.setOnClickListener(null);
    viewIvSpeaker = null;
  }
}
