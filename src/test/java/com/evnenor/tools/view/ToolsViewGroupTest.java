/*
 * Lays out a ToolsViewGroup and dispatches a touch through three stacked child views, checking
 * child bounds and which listener receives the event.
 */
package com.evnenor.tools.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The editor's stack of tool views: each tool view fills the group, and a touch goes from the top
 * tool view down until one takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolsViewGroupTest {
    /**
     * The application context from Robolectric is enough here, because the views are never
     * attached to a window.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void toolViewsFillTheGroupWhereverItSits() {
        ToolsViewGroup group = new ToolsViewGroup(context);
        View tool = new View(context);
        group.addView(tool);

        // Worked case: a group placed at (100, 50)–(500, 350) is 400 by 300, and the child gets
        // those sizes at (0, 0), since child bounds are relative to the group.
        group.layout(100, 50, 500, 350);

        assertEquals(0, tool.getLeft());
        assertEquals(0, tool.getTop());
        assertEquals(400, tool.getWidth());
        assertEquals(300, tool.getHeight());
    }

    @Test
    public void aToolViewThatClosesOnATouchPassesItToTheOneBelow() {
        ToolsViewGroup group = new ToolsViewGroup(context);
        List<String> touched = new ArrayList<>();
        View bottom = new View(context);
        View middle = new View(context);
        View top = new View(context);
        // ArrayList.add returns true, so the bottom and middle listeners each consume any event
        // they receive.
        bottom.setOnTouchListener((v, e) -> touched.add("bottom"));
        middle.setOnTouchListener((v, e) -> touched.add("middle"));
        // The top view removes itself from the group during dispatch and declines the event, which
        // tests dispatch over a child list that changes mid-event.
        top.setOnTouchListener((v, e) -> {
            group.removeView(v);
            return false;
        });
        group.addView(bottom);
        group.addView(middle);
        group.addView(top);

        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

        // Only "middle" appears: the top view declined, the middle listener consumed the event, so
        // it never reached the bottom view.
        assertEquals(List.of("middle"), touched);
    }
}
