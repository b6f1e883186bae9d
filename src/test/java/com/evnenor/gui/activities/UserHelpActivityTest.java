package com.evnenor.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The help screen: the bundled help page loads in the web view for the device's language, the
 * drawer lists the page's sections (titles from the language's strings file), and picking one
 * scrolls the page to it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHelpActivityTest {
    @Before
    public void readHelpIndexAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void helpPageLoadsAndASectionCanBePicked() {
        UserHelpActivity activity = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/help/help.html?lang=en&chrome=false",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(4, activity.helpItemsList.getAdapter().getCount());

        shadowOf(activity.helpItemsList).performItemClick(2);
        assertEquals("javascript:scrollToSection(\"Recording\")", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "de")
    public void sectionTitlesComeFromTheLanguagesStrings() {
        UserHelpActivity activity = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        assertEquals("file:///android_asset/help/help.html?lang=de&chrome=false",
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Erste Schritte", activity.helpItems.get(0).title);
        assertEquals("Aufnehmen", activity.helpItems.get(2).title);
    }
}
