/*
 * Circular progress view: setProgress starts a linear animator from 0 to the target over the given
 * seconds. Each animation frame stores the value and invalidates. onDraw then draws a grey full
 * ring with a blue arc over it whose sweep follows that value.
 */
package com.example.teduparent.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that fills clockwise from 0 to a progress (of 100) over a number of seconds.
 */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp converted to pixels.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress, int seconds) {
        if (animator != null) {
            // A new call restarts from 0 rather than continuing from the current arc.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, progress);
        // For example, setProgress(50, 10) runs for 10 s; after 5 s progress is 25, drawn as a 90°
        // arc.
        animator.setDuration(seconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            this.progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops frame updates from reaching a view that is no longer on screen.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring's outer edge stays inside the view bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#6279FE"));
        // Starts at -90°, the top, and sweeps clockwise 3.6° per unit, so 100 fills the ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
