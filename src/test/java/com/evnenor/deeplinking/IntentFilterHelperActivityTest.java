/*
 * Checks that the system resolves view and send intents to IntentFilterHelperActivity, which
 * finishes at once and starts HomeScreenActivity with an "ExternalFilesPaths" string list. Each
 * test builds an incoming intent, runs it through forwardedFrom and inspects the next started
 * activity. A viewed file URI passes through as it is, and shared text becomes a file holding that
 * text. Project files in a multiple share are dropped, and a content link that cannot be read
 * starts nothing.
 */
package com.evnenor.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.gui.activities.HomeScreenActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A file opened or text shared from another app: the helper activity hands the file paths to the
 * home screen, which opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentFilterHelperActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The system picks this app's helper for the intent (as the manifest registers it), which forwards it. */
    private Intent forwardedFrom(Intent received) {
        // Resolution goes through the package manager, so the test fails if the manifest's intent
        // filters stop matching this intent.
        ResolveInfo target = app.getPackageManager().resolveActivity(received, 0);
        assertEquals(IntentFilterHelperActivity.class.getName(), target.activityInfo.name);
        // Pins the intent to the resolved class, as the system would deliver it, before the
        // activity is built from it.
        received.setClassName(app, target.activityInfo.name);
        IntentFilterHelperActivity activity =
                Robolectric.buildActivity(IntentFilterHelperActivity.class, received).create().get();
        // The helper must finish during create, and its forwarding happens there, so only create
        // is run.
        assertTrue(activity.isFinishing());
        // Gives null when the helper started nothing, which the unreadable-link test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openedFileGoesToTheHomeScreen() {
        Intent home = forwardedFrom(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/lesson.pdf"), "application/pdf"));
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(List.of("file:///sdcard/lesson.pdf"), home.getStringArrayListExtra("ExternalFilesPaths"));
    }

    @Test
    public void sharedTextIsWrittenToAFileForTheHomeScreen() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Photosynthesis");
        List<String> paths = forwardedFrom(send).getStringArrayListExtra("ExternalFilesPaths");
        // Shared text goes out as a single path naming a file whose UTF-8 content is exactly the
        // shared text.
        assertEquals(1, paths.size());
        assertEquals("Photosynthesis", new String(Files.readAllBytes(new File(paths.get(0)).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void severalSharedFilesLeaveOutProjects() {
        ArrayList<Uri> streams = new ArrayList<>(List.of(Uri.parse("file:///sdcard/old.explain"), Uri.parse("file:///sdcard/notes.pdf")));
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        // Of old.explain and notes.pdf only notes.pdf is forwarded, so the .explain project file
        // is left out.
        assertEquals(List.of("file:///sdcard/notes.pdf"), forwardedFrom(send).getStringArrayListExtra("ExternalFilesPaths"));

        // items shared as clip data lose the flattened old-folder prefix of their names
        Intent clip = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*");
        clip.setClipData(ClipData.newRawUri(null, Uri.parse("file:///sdcard/-storage-emulated-0-EvneNor-notes.pdf")));
        assertEquals(List.of("file:///sdcard/notes.pdf"), forwardedFrom(clip).getStringArrayListExtra("ExternalFilesPaths"));
    }

    @Test
    public void unreadableContentLinkOpensNothing() {
        // No provider is registered for this authority, so reading fails and no activity is
        // started at all.
        assertNull(forwardedFrom(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://com.example.missing/doc/1"), "application/pdf")));
    }
}
