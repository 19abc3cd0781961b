/*
 * Collapsible text view: setText stores the caller's text, and after the next layout applyLabel
 * replaces the shown text with either a cut version plus a tappable label or the full text plus
 * another label. Tapping the label calls show with the opposite state, which puts the full text
 * back and again waits for layout before relabelling. The applying flag marks the view's own
 * setText calls so they do not reset fullText and expanded.
 */
package com.example.teduparent.View;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text cut to a number of lines with a "show more" label; tapping it shows all with a "show less"
 * label, which cuts it again.
 */
public class ShowMoreTextView extends AppCompatTextView {
    private int showingLine = 2;
    private String showMoreText = "";
    private String showLessText = "";
    private int showMoreColor = Color.BLUE;
    private int showLessColor = Color.BLUE;
    private CharSequence fullText; // no initializer: TextView's constructor sets it through setText
    private boolean expanded;
    /**
     * True only while applyLabel sets its labelled text.
     */
    private boolean applying;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowingLine(int showingLine) {
        this.showingLine = showingLine;
        // Relabels at once, in the current state, with the new line limit.
        show(expanded);
    }

    public void addShowMoreText(String text) {
        // Takes effect on the next relabel, not on text already shown.
        showMoreText = text;
    }

    public void addShowLessText(String text) {
        showLessText = text;
    }

    public void setShowMoreColor(int color) {
        showMoreColor = color;
    }

    public void setShowLessTextColor(int color) {
        showLessColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (applying) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        expanded = false;
        super.setText(text, type);
        // Posted so that it runs after layout, when getLayout reports line counts for the new
        // text.
        post(this::applyLabel);
    }

    private void show(boolean expand) {
        expanded = expand;
        // The full text is laid out first, so the line count and line ends read in applyLabel come
        // from it and not from a cut version.
        super.setText(fullText == null ? "" : fullText, BufferType.NORMAL);
        post(this::applyLabel);
    }

    /** Runs after layout, when the line count of the full text is known. */
    private void applyLabel() {
        Layout layout = getLayout();
        // Collapsed text that fits within showingLine lines is shown plain, with no label.
        if (layout == null || fullText == null || (!expanded && layout.getLineCount() <= showingLine)) {
            return;
        }
        SpannableStringBuilder b;
        String label;
        if (expanded) {
            b = new SpannableStringBuilder(fullText).append(' ');
            label = showLessText;
        } else {
            // For example, showingLine 2, line two ending at offset 80 and a 4-character label
            // give end 74: 74 characters, then '…', then the label; max keeps end at 0 or above.
            int end = Math.max(0, layout.getLineEnd(showingLine - 1) - showMoreText.length() - 2);
            b = new SpannableStringBuilder(fullText, 0, end).append("…");
            label = showMoreText;
        }
        int start = b.length();
        b.append(label);
        final int color = expanded ? showLessColor : showMoreColor;
        b.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                show(!expanded);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Taps on a ClickableSpan reach onClick only when a link movement method is set.
        setMovementMethod(LinkMovementMethod.getInstance());
        // The flag makes setText pass straight to the superclass, so fullText and expanded stay as
        // they are.
        applying = true;
        setText(b);
        applying = false;
    }
}
