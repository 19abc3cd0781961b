/*
 * Adds an input filter, after any the field already has, that lets an edit through only if the
 * whole text it would produce matches the regexInput attribute. Without the attribute, no filter
 * is added.
 */
package com.library.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.library.R;

/**
 * EditText that takes an edit only when the resulting text matches app:regexInput (when set).
 */
public class RegexEditText extends EditText {

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        final String regex = a.getString(R.styleable.RegexEditText_regexInput);
        a.recycle();
        if (regex != null) {
            InputFilter[] old = getFilters();
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = (source, start, end, dest, dstart, dend) -> {
                // The text after the edit: what precedes the replaced span, then the new
                // characters, then what follows the span.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                // null keeps the edit; returning the replaced span leaves the text unchanged. With
                // regex [0-9]* and text "12", typing "a" gives "12a", which fails, so nothing is
                // inserted.
                return result.matches(regex) ? null : dest.subSequence(dstart, dend);
            };
            setFilters(filters);
        }
    }
}
