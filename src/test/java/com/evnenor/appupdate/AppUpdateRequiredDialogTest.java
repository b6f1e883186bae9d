package com.evnenor.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The update prompt as the app shows it when the portal's user answer carries X-Upgrade-Notice
 * (AppUpdateRequiredDialog.show on the activity's fragment manager): it cannot be cancelled, and
 * "Update" opens the store page of this app and closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateRequiredDialogTest {
    @Test
    public void updateOpensTheStoreAndClosesThePrompt() {
        IntentFilterHelperActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        AppUpdateRequiredDialog dialog = AppUpdateRequiredDialog.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
        assertFalse(dialog.isCancelable());

        AppUpdateRequiredFragment content = (AppUpdateRequiredFragment) dialog.getChildFragmentManager().getFragments().get(0);
        content.getBinding().secondButton.performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        Intent store = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=" + host.getPackageName(), store.getData().toString());
        assertFalse(dialog.isAdded());
    }
}
