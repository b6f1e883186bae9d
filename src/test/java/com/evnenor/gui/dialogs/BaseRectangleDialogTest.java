/*
 * Builds an anonymous BaseRectangleDialog that asks for top gravity and a 40-pixel top offset,
 * adds a plain view to an AnchorLayout with the params from createLayoutParams, lays the layout
 * out at 200 by 300, and expects the child's top at 40.
 */
package com.evnenor.gui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rectangle dialog whose subclass asks for a top offset is placed that many pixels lower.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRectangleDialogTest {
    @Test
    public void topOffsetPushesTheDialogDown() {
        Application app = ApplicationProvider.getApplicationContext();
        BaseRectangleDialog dialog = new BaseRectangleDialog() {
            // Only createLayoutParams is used, so the test gives no content view and zero content
            // sizes.
            @Override public View createContentView() { return null; }
            @Override public int getGravity() { return Gravity.TOP; }
            @Override public int getTopOffset() { return 40; }
            @Override public int getContentWidth() { return 0; }
            @Override public int getContentHeight() { return 0; }
        };
        AnchorLayout layout = new AnchorLayout(app);
        View child = new View(app);
        layout.addView(child, dialog.createLayoutParams());

        // EXACTLY specs fix the layout at 200 by 300, so the child's top depends only on the
        // gravity and offset carried in the params.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 300);

        assertEquals(40, child.getTop());
    }
}
