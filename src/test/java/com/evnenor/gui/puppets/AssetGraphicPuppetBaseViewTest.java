/*
 * Exercises a TmpAssetGraphicPuppetView built on a Material Components themed context. Zero scale
 * on the view must leave its icon's scale at 1. After a layout away from the origin, setSize must
 * still give exactly the requested width and height.
 */
package com.evnenor.gui.puppets;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An asset puppet's view on the board, as the puppets' views provider makes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AssetGraphicPuppetBaseViewTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh view.
     */
    final TmpAssetGraphicPuppetView view = new TmpAssetGraphicPuppetView(new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light), false);

    @Test
    public void aViewScaledToNothingKeepsItsIconAsItWas() {
        view.setScaleX(0f);
        view.setScaleY(0f);
        assertEquals(0f, view.getScaleX(), 0f);
        assertEquals(1f, view.iconView.getScaleY(), 0f);
    }

    @Test
    public void setSizeAwayFromTheOriginGivesThatSize() {
        // Left 10, top 20, right 40, bottom 50 give a 30 by 30 view off the origin; setSize must
        // still end at 100 by 50.
        view.layout(10, 20, 40, 50);
        view.setSize(100, 50);
        assertEquals(100, view.getWidth());
        assertEquals(50, view.getHeight());
    }
}
