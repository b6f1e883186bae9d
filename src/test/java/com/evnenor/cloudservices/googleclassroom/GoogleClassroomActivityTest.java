/*
 * Checks that GoogleClassroomActivity, given a link and a title, starts a view intent for the
 * Classroom share URL with both as query values and then finishes. When no link is given, it
 * starts nothing and still finishes.
 */
package com.evnenor.cloudservices.googleclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Sharing a link to Google Classroom without its app: GoogleClassroomActivity opens the Classroom
 * share page for the link and title in a custom tab and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleClassroomActivityTest {
    @Test
    public void opensTheSharePageForTheLinkAndCloses() {
        Application app = ApplicationProvider.getApplicationContext();
        // The activity reads the link from "filePath" and the page title from "title".
        Intent share = new Intent(app, GoogleClassroomActivity.class)
                .putExtra("filePath", "https://example.invalid/v/1").putExtra("title", "Lesson");
        // Only create() is run, which is enough for the activity to start the share page and
        // finish.
        ActivityController<GoogleClassroomActivity> controller =
                Robolectric.buildActivity(GoogleClassroomActivity.class, share).create();

        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link and the title are placed into the URL as given, with no encoding.
        assertEquals("https://classroom.google.com/share?url=https://example.invalid/v/1&title=Lesson",
                opened.getDataString());
        assertTrue(controller.get().isFinishing());

        // no link: nothing is opened
        ActivityController<GoogleClassroomActivity> empty =
                Robolectric.buildActivity(GoogleClassroomActivity.class).create();
        assertNull(shadowOf(empty.get()).getNextStartedActivity());
        assertTrue(empty.get().isFinishing());
    }
}
