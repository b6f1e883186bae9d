package com.evnenor.projectstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a project file that is damaged or hostile: the extractor and the size check refuse it. */
@RunWith(RobolectricTestRunner.class)
public class ZipFileProjectExtractorTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    File zip(String... names) throws Exception {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write("{}".getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void badProjectFilesAreRefused() throws Exception {
        File target = folder.newFolder("out");

        // an entry that climbs out of the target folder is not written there
        try (IProjectZipExtractor extractor = IProjectZipExtractor.Companion.fromFile(zip("Scenes/../../evil.json"))) {
            assertThrows(IOException.class, () -> extractor.extractSlidesJson(target));
        }
        assertFalse(new File(folder.getRoot(), "evil.json").exists());

        // a zip without the entry file
        try (IProjectZipExtractor extractor = IProjectZipExtractor.Companion.fromFile(zip("metadata.json"))) {
            assertThrows(IOException.class, () -> extractor.extractProjectJson(target));
        }

        // a file that is no zip at all: no extractor, and its size is unknown to the storage check
        File text = folder.newFile("notes.explain");
        Files.write(text.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertNull(IProjectZipExtractor.Companion.fromFile(text));
        assertEquals(-1L, ProjectStorageHandler.getProjectSize(
                ExplainApplication.instance.filesystem.resolveItem(text.getAbsolutePath())));
    }
}
