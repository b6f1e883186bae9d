/*
 * Writes JSON text to temporary files and reads it back with JSONFileReader, or from a zip entry
 * with JSONStreamReader. It then checks the typed ProjectJson view and how the reader treats
 * damaged input. The read map is wrapped in a new JSON whose IJsonAssertConsumer collects report
 * messages, so the test sees which missing keys were reported. The unreadable inputs tried here, a
 * top-level array, cut-off text and a missing file, must read as null rather than throw.
 */
package com.evnenor.json.jsonimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evnenor.json.IJsonAssertConsumer;
import com.evnenor.projectdeserialisation.json.ProjectJson;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A project's project.json read from its file into the typed project view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProjectJsonReadTest {
    /**
     * A fresh temporary folder per test, deleted after it.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    JSON read(String text) throws Exception {
        // newFile gives a new empty file with a unique name, so each read uses its own file.
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new JSONFileReader(file).read();
    }

    @Test
    public void projectFileReads() throws Exception {
        List<String> reports = new ArrayList<>();
        JSON json = read("{\"Type\":\"Project\",\"UniqueID\":\"p1\",\"Title\":\"Lesson\","
                + "\"Scenes\":[\"s1\",\"s2\"],\"Time\":{\"CurrentTime\":5}}");
        // The read map is wrapped again with a consumer whose report appends to the reports list.
        ProjectJson project = new ProjectJson(new JSON(json.getMap(), new IJsonAssertConsumer() {
            @Override public void report(String message) { reports.add(message); }
            @Override public ArrayList<String> get() { return null; }
        }));
        assertEquals(List.of("s1", "s2"), project.getSlidesUUIDs());
        assertEquals("Lesson", project.getTitle());
        // CurrentTime comes back as a Long, so 5 in the text is compared as Long 5.
        assertEquals(Long.valueOf(5), project.getTime().getCurrentTime());
        // Keys present in the file cause no reports.
        assertEquals(List.of(), reports);

        // a required key that is missing is reported with the object it belongs to
        assertNull(project.getCurrentSlides());
        // The message names the object's type and UniqueID, here Project and p1, and the missing
        // key, CurrentScenes.
        assertEquals(List.of("object of type Project (p1) has missing key: CurrentScenes"), reports);
    }

    @Test
    public void damagedFilesAreReadOrRefused() throws Exception {
        // a byte-order mark and non-finite numbers, as older versions wrote them: read, with 0 for NaN
        JSON json = read("\uFEFF{\"Origin\":NaN,\"Title\":\"x\"}");
        // Origin comes back as a Long, unboxed here before it is compared with 0L.
        assertEquals(0L, (long) json.<Long>get("Origin"));
        assertEquals("x", json.get("Title"));

        // A top-level array is refused; only an object reads.
        assertNull(read("[1, 2]"));
        // Text cut off after a key reads as null.
        assertNull(read("{\"Title\": "));
        // A file that does not exist reads as null rather than throwing.
        assertNull(new JSONFileReader(new File(folder.getRoot(), "missing.json")).read());
    }

    @Test
    public void projectFileReadsFromAZipEntry() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("project.json"));
            zip.write("{\"Title\":\"Lesson\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The ZipOutputStream closed at the end of the try block, which finished the archive, so
        // the bytes read back here are complete.
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        // Moves the stream to the single entry; the reader then sees only that entry's data.
        in.getNextEntry();
        assertEquals("Lesson", new JSONStreamReader(in).read().get("Title"));
    }
}
