package com.evnenor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sharing an uploaded presentation's link (the upload dialog, the drive player and follow-me call
 * FileShareWizard.shareText with the link, the name and the thumbnail address): the thumbnail is
 * fetched from its server and the system share sheet opens with the link as text, the name as
 * subject and the thumbnail attached for the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareWizardTest {
    private HttpServer server;
    private final AtomicInteger thumbnailRequests = new AtomicInteger();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/thumbs/lesson.png", exchange -> {
            thumbnailRequests.incrementAndGet();
            byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(png); }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void presentationLinkIsSharedWithItsThumbnail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // the system's share sheet, as a device has it
        android.content.pm.ResolveInfo sheet = new android.content.pm.ResolveInfo();
        sheet.activityInfo = new android.content.pm.ActivityInfo();
        sheet.activityInfo.packageName = "android";
        sheet.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), sheet);
        String thumbnail = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumbs/lesson.png";

        FileShareWizard.shareText("https://drive.example/p/ABC123", "Lesson 1", thumbnail, activity);

        Intent chooser = null;
        for (int i = 0; i < 250 && chooser == null; i++) {
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
            if (chooser == null) Thread.sleep(20);
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("https://drive.example/p/ABC123", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Lesson 1", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, thumbnailRequests.get());
        // the fetched thumbnail rides along as the preview
        assertNotNull(shared.getClipData());
        assertTrue(shared.getClipData().getItemAt(0).getUri().toString().endsWith("thumbnail.png"));
    }
}
