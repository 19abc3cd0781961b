/*
 * Drives RefreshLayout with synthetic touch drags over an empty RecyclerView and checks which
 * OnRefreshListener callbacks fire. Each test gets a fresh 480×800 px layout that allows both
 * directions. A 400 px drag down must start a refresh and call onPullDownToRefresh. After that
 * refresh is ended, a 400 px drag up must call onPullUpToRefresh. A 30 px drag must trigger
 * nothing.
 */
package com.library.widget.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teduparent.backend.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class RefreshLayoutTest {
    private RefreshLayout layout;
    /**
     * Callbacks append tokens such as "down;", so a single string assertion checks both which
     * callbacks ran and in what order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RefreshLayout(activity);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(rv);
        layout.setDirection(RefreshLayoutDirection.BOTH);
        layout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                calls.append("down;");
            }

            @Override
            public void onPullUpToRefresh() {
                calls.append("up;");
            }
        });
        activity.setContentView(layout);
        // The layout needs a real size and position before touches are dispatched, so the events
        // at x=240 land inside it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Four events: down at fromY, a move halfway, a move to toY and an up at toY. For example,
        // drag(100, 500) passes through 300 and 500, with 16 ms between events.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, actions[i], 240, ys[i], 0);
            layout.dispatchTouchEvent(e);
            // Each obtained event is returned to MotionEvent's pool once it has been dispatched.
            e.recycle();
        }
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        drag(100, 500);
        assertEquals("down;", calls.toString());
        assertTrue(layout.isRefreshing());

        // The first refresh is ended before the upward drag, so the second gesture starts from a
        // layout that is not refreshing.
        layout.setRefreshing(false);
        drag(600, 200);
        assertEquals("down;up;", calls.toString());
    }

    @Test
    public void shortPullCallsNothing() {
        // A 30 px drag, against the 400 px of the other test, must stay below the distance the
        // layout needs before it refreshes.
        drag(100, 130);
        assertEquals("", calls.toString());
        assertFalse(layout.isRefreshing());
    }
}
