// Stand-in for Android-PickerView's OptionsPickerBuilder: collects the picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final OptionsPickerView.Options o = new OptionsPickerView.Options();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o.context = context;
        o.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        o.title = text;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        o.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        o.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        o.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        o.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        o.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        o.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        o.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        o.textSize = sp;
        return this;
    }

    public OptionsPickerBuilder setLabels(String l1, String l2, String l3) {
        o.labels = new String[]{l1, l2, l3};
        return this;
    }

    /**
     * This stub ignores the argument and adds each label to every item, unlike Android-PickerView,
     * where isCenterLabel decides whether labels show only beside the selected item.
     */
    public OptionsPickerBuilder isCenterLabel(boolean centerOnly) {
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) {
        o.cyclic = new boolean[]{c1, c2, c3};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int o1, int o2) {
        o.sel[0] = o1;
        o.sel[1] = o2;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int o1, int o2, int o3) {
        setSelectOptions(o1, o2);
        o.sel[2] = o3;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        o.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        o.dialog = dialog;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        o.restoreItem = restore;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(o);
    }
}
