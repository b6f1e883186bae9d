/*
 * Adds plain views with the group and ungroup ids to a panel so the panel can find them by id,
 * then enables the grouping actions.
 */
package com.evnenor.tools.inspectortool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Enabling the grouping actions makes the group and ungroup buttons of the panel fully opaque and
 * clickable.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectorToolPanelTest {
    @Test
    public void enablingGroupButtonsEnablesGroupAndUngroup() {
        Context context = ApplicationProvider.getApplicationContext();
        InspectorToolPanel panel = new InspectorToolPanel(context);
        View group = new View(context);
        group.setId(R.id.inspector_btnGroup);
        View ungroup = new View(context);
        ungroup.setId(R.id.inspector_btnUngroup);
        panel.addView(group);
        panel.addView(ungroup);

        // Only enabling is exercised; the disabled state is not checked.
        panel.setGroupButtonsEnabled(true);

        for (View button : new View[] {group, ungroup}) {
            assertTrue(button.isClickable());
            // Exact match with zero tolerance: the alpha must be exactly 1.
            assertEquals(1.0f, button.getAlpha(), 0f);
        }
    }
}
