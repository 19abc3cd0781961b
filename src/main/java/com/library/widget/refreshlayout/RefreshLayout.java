/*
 * onInterceptTouchEvent records the down position and checks each move until pullFor settles a
 * direction, then takes over the gesture from the child. onTouchEvent drags the child by half the
 * pull, capped at the trigger distance, springs it back on release or cancel, and calls refresh
 * when the release is past that distance. mPull, shared by both touch methods, holds the direction
 * for one gesture and is cleared on each down and release. refresh places the spinner at the top
 * or bottom, shows it and calls the matching listener method.
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top calls
 * onPullDownToRefresh, pulling up while it is at its end calls onPullUpToRefresh; a spinner shows
 * until setRefreshing(false). A new pull is taken even while refreshing, so a failed load that
 * never resets the flag does not lock the list.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private RefreshLayoutDirection mDirection = RefreshLayoutDirection.TOP;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private final int mTrigger;
    private final ProgressBar mProgress;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64dp in pixels; at density 3 a pull must pass 192 px.
        mTrigger = (int) (64 * getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // The spinner is added here, so it is a child before any content; content() skips it.
        addView(mProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setDirection(RefreshLayoutDirection direction) {
        mDirection = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Pull direction that dy starts, or 0 when the child can still scroll that way. */
    private int pullFor(float dy) {
        View c = content();
        if (c == null || !isEnabled()) {
            return 0;
        }
        // Pulling down counts only past the touch slop, only when the direction allows it, and
        // only when the child cannot scroll further up, that is, it is at its top.
        if (dy > mTouchSlop && mDirection != RefreshLayoutDirection.BOTTOM && !c.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mDirection != RefreshLayoutDirection.TOP && !c.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            // Once set, the direction stays until the next down, so one gesture cannot switch
            // between pulling down and up.
            mPull = pullFor(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                // Claiming the down keeps later events of the gesture coming here when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullFor(dy);
                }
                if (mPull != 0 && content() != null) {
                    // dy * mPull is the pull distance; going back past the start clamps it to 0.
                    // With a 192 px trigger, a 300 px pull moves the child min(300, 384) / 2 = 150
                    // px, and the most it ever moves is 192.
                    content().setTranslationY(mPull * Math.min(Math.max(dy * mPull, 0), 2 * mTrigger) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content() != null) {
                    content().setTranslationY(0);
                }
                // The direction is copied before clearing, so the check below still sees it while
                // the next gesture starts from zero.
                int pull = mPull;
                mPull = 0;
                // Only a real release refreshes, never a cancel: with a 192 px trigger, a 200 px
                // pull in the set direction refreshes and 150 does not.
                if (pull != 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && dy * pull > mTrigger) {
                    refresh(pull);
                }
                return true;
            default:
                return true;
        }
    }

    private void refresh(int pull) {
        ((LayoutParams) mProgress.getLayoutParams()).gravity =
                (pull > 0 ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        // Raising the spinner keeps it drawn above the content; requestLayout applies the new
        // gravity.
        mProgress.bringToFront();
        mProgress.requestLayout();
        // The spinner shows before the listener runs, so a listener that calls
        // setRefreshing(false) at once ends with it hidden.
        setRefreshing(true);
        if (mListener != null) {
            if (pull > 0) {
                mListener.onPullDownToRefresh();
            } else {
                mListener.onPullUpToRefresh();
            }
        }
    }
}
