// Stand-in for Android-PickerView's OptionsPickerView: a dialog with up to three linked NumberPicker
// columns, 取消 / 确定 buttons and a title; 确定 passes the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    /** Settings filled by OptionsPickerBuilder. */
    public static class Options {
        public Context context;
        public OnOptionsSelectListener listener;
        public String title = "";
        public int cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF, titleColor = Color.BLACK;
        public int titleBgColor = 0xFFF5F5F5, bgColor = Color.WHITE, dividerColor = 0xFFD5D5D5;
        public int textColorCenter = 0xFF2A2A2A, textSize = 18;
        public String[] labels = {"", "", ""};
        public boolean[] cyclic = {false, false, false};
        public final int[] sel = new int[3];
        public boolean outSideCancelable = true, dialog, restoreItem;
    }

    private final Options o;
    private List<?> l1;
    private List<? extends List<?>> l2;
    private List<? extends List<? extends List<?>>> l3;
    private Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];

    public OptionsPickerView(Options options) {
        o = options;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        l1 = options1;
        l2 = options2;
        l3 = options3;
        refresh(0);
    }

    public void setSelectOptions(int option1) {
        o.sel[0] = option1;
        refresh(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        o.sel[0] = option1;
        o.sel[1] = option2;
        o.sel[2] = option3;
        refresh(0);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
            refresh(0);
        }
        dialog.show();
    }

    private Dialog createDialog() {
        Context c = o.context;
        Dialog d = new Dialog(c);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColor);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(o.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(c, "取消", o.cancelColor);
        TextView title = text(c, o.title, o.titleColor);
        TextView submit = text(c, "确定", o.submitColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(c);
        divider.setBackgroundColor(o.dividerColor);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout row = new LinearLayout(c);
        for (int i = 0; i < 3; i++) {
            final int col = i;
            NumberPicker np = new NumberPicker(c);
            np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 this stub leaves NumberPicker's default text colour and size, while
            // Android-PickerView applies textColorCenter and the content text size to its wheels
            // on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                np.setTextColor(o.textColorCenter);
                np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, o.textSize, c.getResources().getDisplayMetrics()));
            }
            np.setOnValueChangedListener((picker, oldVal, newVal) -> {
                o.sel[col] = newVal;
                if (col < 2) {
                    if (o.restoreItem) {
                        for (int k = col + 1; k < 3; k++) o.sel[k] = 0;
                    }
                    refresh(col + 1);
                }
            });
            columns[i] = np;
            row.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            for (int k = 0; k < 3; k++) {
                if (columns[k].getVisibility() == View.VISIBLE) o.sel[k] = columns[k].getValue();
            }
            d.dismiss();
            if (o.listener != null) {
                o.listener.onOptionsSelect(o.sel[0], o.sel[1], o.sel[2], v);
            }
        });
        d.setContentView(root);
        d.setCanceledOnTouchOutside(o.outSideCancelable);
        Window w = d.getWindow();
        if (w != null && !o.dialog) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private static TextView text(Context c, String s, int color) {
        TextView t = new TextView(c);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(16);
        return t;
    }

    /** Fills the columns from column {@code from} on with the lists that the earlier choices select. */
    private void refresh(int from) {
        if (dialog == null || l1 == null) {
            return;
        }
        for (int col = from; col < 3; col++) {
            List<?> items = null;
            if (col == 0) {
                items = l1;
            } else if (col == 1 && l2 != null && o.sel[0] < l2.size()) {
                items = l2.get(o.sel[0]);
            } else if (col == 2 && l3 != null && o.sel[0] < l3.size() && o.sel[1] < l3.get(o.sel[0]).size()) {
                items = l3.get(o.sel[0]).get(o.sel[1]);
            }
            NumberPicker np = columns[col];
            np.setDisplayedValues(null);
            if (items == null || items.isEmpty()) {
                np.setVisibility(col == 0 || (col == 1 ? l2 : l3) != null ? View.INVISIBLE : View.GONE);
                o.sel[col] = 0;
                continue;
            }
            String[] shown = new String[items.size()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = items.get(i) + o.labels[col];
            }
            o.sel[col] = Math.max(0, Math.min(o.sel[col], shown.length - 1));
            np.setVisibility(View.VISIBLE);
            np.setMinValue(0);
            np.setMaxValue(shown.length - 1);
            np.setDisplayedValues(shown);
            np.setValue(o.sel[col]);
            np.setWrapSelectorWheel(o.cyclic[col]);
        }
    }
}
