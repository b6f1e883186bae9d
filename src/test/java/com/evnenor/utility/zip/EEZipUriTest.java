/*
 * Round-trips an EEZipUri entry address through its text form. A URI built from a zip file and an
 * entry path that contains a space parses back to the same file and entry, while a plain file URI
 * is not recognised as an entry at all.
 */
package com.evnenor.utility.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An image inside a project's zip is addressed by an entry URI, which the image loader reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EEZipUriTest {
    @Test
    public void entryUriTravelsAsTextAndOtherUrisAreNotEntries() {
        File zip = new File("/data/projects/My lesson.zip");
        String text = EEZipUri.Companion.createEntryUri(zip, "img/photo 1.png").getUri().toString();

        EEZipUri read = EEZipUri.Companion.fromUri(Uri.parse(text));
        assertEquals(zip, read.getFile());
        assertEquals("img/photo 1.png", read.getFragment());

        assertNull(EEZipUri.Companion.fromUri(Uri.fromFile(zip)));
    }
}
