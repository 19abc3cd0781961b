// Stand-in for FlycoTabLayout's SlidingTabLayout: a scrollable row with one tab per title, bound to
// a ViewPager (a tap selects the page, paging moves the selected tab and its underline).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFF333333, NORMAL = 0xFF999999;
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private float tabWidthDp = -1;
    private int current;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        indicator.setColor(SELECTED);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Width of each tab in dp. */
    public void setTabWidth(float dp) {
        tabWidthDp = dp;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    /**
     * This stub accepts any titles array, including an empty one or one whose length differs from
     * the pager's page count, and never checks the pager's adapter. FlycoTabLayout's
     * SlidingTabLayout throws IllegalStateException when the ViewPager or its adapter is null,
     * when titles is empty, or when its length differs from the page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int pad = dp(10);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> vp.setCurrentItem(page));
            tabs.addView(tab, tabParams());
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED : NORMAL);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicator);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        int w = tabWidthDp > 0 ? dp(tabWidthDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
