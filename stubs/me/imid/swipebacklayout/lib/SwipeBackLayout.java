// Stand-in for me.imid.swipebacklayout's SwipeBackLayout: wraps the screen's content; a drag from
// the tracked edge slides the content and, past a third of the width, finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private final Activity activity;
    private final int edgeSize;
    private final int touchSlop;
    private int edgeFlags = EDGE_LEFT;
    private int scrimColor = 0x99000000;
    private boolean enabled = true;
    private boolean fromEdge;
    private boolean dragging;
    private float downX, downY;
    private View content;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Moves the window's content into this layout (called by SwipeBackActivity). */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || fromEdge;
    }

    private boolean track(MotionEvent ev) {
        // Only the left edge is ever tracked, whereas the library also supports right and bottom
        // edges.
        if (!enabled || (edgeFlags & EDGE_LEFT) == 0 || content == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX <= edgeSize;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (fromEdge && !dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                fromEdge = false;
                if (wasDragging) {
                    // Only the drag distance decides here. The library also finishes on a fast
                    // fling and animates the content out, where this moves it to full width at
                    // once.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        content.setTranslationX(getWidth());
                        activity.finish();
                    } else {
                        content.setTranslationX(0);
                    }
                    invalidate();
                }
                return wasDragging;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (content != null && content.getTranslationX() > 0 && getWidth() > 0) {
            int alpha = (int) ((scrimColor >>> 24) * (1 - content.getTranslationX() / getWidth()));
            canvas.save();
            canvas.clipRect(0, 0, content.getTranslationX(), getHeight());
            canvas.drawColor((alpha << 24) | (scrimColor & 0xffffff));
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
