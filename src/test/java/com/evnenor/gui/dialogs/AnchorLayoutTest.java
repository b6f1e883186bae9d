/*
 * Adds a view to an AnchorLayout using FrameLayout.LayoutParams of 40 by 30 with bottom gravity
 * and margins 1, 2, 3 and 4, then checks that the child ends up with AnchorLayout.LayoutParams
 * that keep the gravity, the top and bottom margins and the width.
 */
package com.evnenor.gui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A child added with plain frame layout params keeps their gravity and margins once the anchor
 * layout converts them to its own params.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnchorLayoutTest {
    @Test
    public void frameParamsKeepGravityAndMargins() {
        Application app = ApplicationProvider.getApplicationContext();
        AnchorLayout layout = new AnchorLayout(app);
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(40, 30, Gravity.BOTTOM);
        frame.setMargins(1, 2, 3, 4);
        View child = new View(app);

        // ViewGroup.addView passes params the layout does not accept to generateLayoutParams, so
        // the cast below only holds if that conversion produced AnchorLayout params.
        layout.addView(child, frame);

        AnchorLayout.LayoutParams lp = (AnchorLayout.LayoutParams) child.getLayoutParams();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(2, lp.topMargin);
        assertEquals(4, lp.bottomMargin);
        assertEquals(40, lp.width);
    }
}
