/*
 * Checks that ZipUtility.unzipEntry throws the IOException raised while it reads an entry's data,
 * instead of returning as if the entry had been written into the fresh temporary folder. The
 * entry's data comes from an input stream that throws on every read.
 */
package com.evnenor.utility;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unpacking a project: an entry whose data can't be read fails the unpack instead of passing as unpacked. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilityTest {
    @Test
    public void unreadableEntryFailsTheUnpack() throws Exception {
        File folder = Files.createTempDirectory("unzip").toFile();
        // Both read overloads throw, so the failure comes up whichever one the unpacker calls.
        InputStream broken = new InputStream() {
            @Override public int read() throws IOException { throw new IOException("read error"); }
            @Override public int read(byte[] b, int off, int len) throws IOException { throw new IOException("read error"); }
        };
        assertThrows(IOException.class, () -> ZipUtility.unzipEntry(new ZipEntry("slide1.json"), broken, folder));
    }
}
