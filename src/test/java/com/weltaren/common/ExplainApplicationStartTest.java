package com.weltaren.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.evnenor.gui.activities.HomeScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start as the manifest names it: the Application comes up with Hilt's injected SDK
 * (on the engine's stand-in), and the launcher refuses a build that is not signed with the store's
 * release key.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplainApplicationStartTest {
    @Test
    public void applicationStartsAndLauncherKeepsItsSignatureCheck() {
        ExplainApplication app = ApplicationProvider.getApplicationContext();
        assertSame(app, ExplainApplication.getInstance());
        assertNotNull(app.getSdk());
        assertNotNull(app.getFilesystem());

        IllegalStateException refused = assertThrows(IllegalStateException.class,
                () -> Robolectric.buildActivity(HomeScreenActivity.class).create());
        assertTrue(refused.getMessage(), refused.getMessage().contains("release key"));
    }
}
