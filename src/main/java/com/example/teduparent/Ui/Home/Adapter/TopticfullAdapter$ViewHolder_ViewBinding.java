/*
 * Attaches the four views of a fill-in row to a TopticfullAdapter.ViewHolder and detaches them
 * again. The constructor finds each view by id in the row view. unbind clears the holder reference
 * and those fields, and it is allowed only once.
 */
package com.example.teduparent.Ui.Home.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teduparent.R;

public class TopticfullAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopticfullAdapter.ViewHolder target;

  public TopticfullAdapter$ViewHolder_ViewBinding(TopticfullAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    target.etAnwer = Utils.findRequiredViewAsType(source, R.id.etAnwer, "field 'etAnwer'", EditText.class);
    // The field tvend is bound to the layout id tvendsd, so the field name and the id differ here.
    target.tvend = Utils.findRequiredViewAsType(source, R.id.tvendsd, "field 'tvend'", TextView.class);
    target.linsd = Utils.findRequiredViewAsType(source, R.id.linsd, "field 'linsd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopticfullAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPre = null;
    target.etAnwer = null;
    target.tvend = null;
    target.linsd = null;
  }
}
