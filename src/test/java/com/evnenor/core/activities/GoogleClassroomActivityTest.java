package com.evnenor.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.evnenor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older Classroom screen shows the share page for the file's link in its own web view; links
 * the page opens stay in that web view, and the done button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleClassroomActivityTest {
    @Test
    public void showsTheSharePageInItsWebView() {
        Intent share = new Intent(ApplicationProvider.getApplicationContext(), GoogleClassroomActivity.class)
                .putExtra("filePath", "https://example.invalid/v/1");
        GoogleClassroomActivity activity =
                Robolectric.buildActivity(GoogleClassroomActivity.class, share).setup().get();

        WebView webView = activity.findViewById(R.id.help_web_view);
        assertEquals("https://classroom.google.com/share?url=https://example.invalid/v/1",
                shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.invalid/signin");
        assertEquals("https://example.invalid/signin", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.help_done_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
