/*
 * Checks that CoverAdapter reports a tapped row's adapter position to the listener set with
 * setOnItemClickListener. A RecyclerView with three CoverDto items is given a fixed 480×2000 px
 * size and laid out by hand, so its view holders exist before the second row is clicked.
 */
package com.library.adapter.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.teduparent.Dto.CoverDto;
import com.example.teduparent.Ui.Home.Adapter.CoverAdapter;

import com.example.teduparent.backend.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class RecyclerAdapterTest {

    @Test
    public void itemClickReachesListenerWithItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        CoverAdapter adapter = new CoverAdapter(Arrays.asList(
                new CoverDto("", false), new CoverDto("", true), new CoverDto("", false)));
        rv.setAdapter(adapter);
        // A one-element array lets the lambda store the result, since a lambda may only capture
        // effectively final locals; -1 means no click arrived.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        activity.setContentView(rv);
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(1) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, clicked[0]);
    }
}
