/*
 * Lays out a minimal working project folder, records it as the open project's working folder with
 * ApplyProjectPathsCommand, and packs every file that ProjectChildFilesProvider lists through the
 * packer ProjectFilesPackerFactory creates for it, all into one zip through JdkZipWriter. The
 * archive's entry names are then checked, project and scene JSON are extracted back with
 * IProjectZipExtractor, and ProjectStorageHandler.getProjectSize on the zip is compared with the
 * sum of uncompressed entry sizes. IFilePacker's pack method is invoked reflectively and each
 * returned Result checked against Failure.
 */
package com.evnenor.projectstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.animationprojectload.postloadcommands.ApplyProjectPathsCommand;
import com.evnenor.core.Project;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.utility.zip.IFilePacker;
import com.evnenor.utility.zip.IZipWriter;
import com.weltaren.common.ExplainApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import kotlin.jvm.functions.Function1;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Exporting the open project as one file: the files Project.generateZip hands to the zip packer
 * (the working folder's entry files, scenes, assets and the track files inside each scene's
 * container), each through the packer the factory picks, make a zip that the app's extractor opens
 * again as the project. The zip writer itself is the engine's (native), so a
 * java.util.zip writer stands in for it here.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesPackerFactoryTest {
    /**
     * Holds both the working folder and the output folder, and the zip written at its root.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates missing parent folders before writing the text as UTF-8.
     */
    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes each entry to one ZipOutputStream: open ignores the append flag and reports success,
     * writeEntry opens an entry, lets the packer write into the shared stream and closes the
     * entry, and IOException is wrapped unchecked because this override declares no checked
     * exceptions.
     */
    static class JdkZipWriter implements IZipWriter {
        final ZipOutputStream out;
        JdkZipWriter(File file) throws Exception { out = new ZipOutputStream(new FileOutputStream(file)); }
        @Override public boolean open(boolean append) { return true; }
        @Override public void writeEntry(String name, Function1<? super OutputStream, kotlin.Unit> writer) {
            try {
                out.putNextEntry(new ZipEntry(name));
                writer.invoke(out);
                out.closeEntry();
            } catch (java.io.IOException e) { throw new RuntimeException(e); }
        }
        @Override public void close() throws java.io.IOException { out.close(); }
    }

    @Test
    public void packedProjectOpensAgain() throws Exception {
        File dir = folder.newFolder("work");
        // The project lists a single scene "s1", matching the scene file and the track container
        // written below.
        write(new File(dir, "project.json"), "{\"Type\":\"MCLinearProject\",\"Title\":\"Lesson\",\"Scenes\":[\"s1\"]}");
        write(new File(dir, "metadata.json"), "{\"Name\":\"Lesson\"}");
        write(new File(dir, "assets.json"), "{}");
        write(new File(dir, "Scenes/s1.json"), "{\"Type\":\"MCSlide\"}");
        write(new File(dir, ProjectPathNames.Companion.getImagesDir() + "/a.png"), "png");
        new File(dir, "Tracks").mkdirs();
        // The s1 track container is itself a zip holding a one-byte track file and a one-byte
        // index file; the expected entries below contain only Tracks/t1.track, so the index entry
        // is not carried into the output.
        try (ZipOutputStream tracks = new ZipOutputStream(new FileOutputStream(new File(dir, ProjectPathNames.Companion.getTrackPath("s1"))))) {
            for (String name : new String[] {"Tracks/t1.track", "Index/s1.index"}) {
                tracks.putNextEntry(new ZipEntry(name));
                tracks.write(1);
                tracks.closeEntry();
            }
        }
        // the open project's working folder, as the load chain records it
        new ApplyProjectPathsCommand(new OpenedProjectPaths(), null, null, dir)
                .process(new Project(ProjectOrientationType.ProjectOrientationLandscape), () -> kotlin.Unit.INSTANCE);

        File zip = new File(folder.getRoot(), "Lesson.explain");
        // The value returned by the invocation is a kotlin.Result.Failure when packing failed,
        // which the loop asserts against with the entry name in the message.
        Method pack = IFilePacker.class.getMethods()[0];   // pack(IZipWriter): Result<Unit>
        try (JdkZipWriter writer = new JdkZipWriter(zip)) {
            // Each map key becomes the packer's entry name and each value is the source file it
            // reads.
            for (Map.Entry<String, File> e : new ProjectChildFilesProvider(ProjectStorageHandler.getBaseDir()).getChildFiles().entrySet()) {
                Object result = pack.invoke(ProjectFilesPackerFactory.INSTANCE.createPacker(e.getValue(), e.getKey()), writer);
                assertTrue(e.getKey() + ": " + result, !(result instanceof kotlin.Result.Failure));
            }
        }

        List<String> entries;
        long size;
        try (ZipFile file = new ZipFile(zip)) {
            // Sorted by natural String order, where capitals precede lowercase, which is why the
            // Assets, Scenes and Tracks paths come before the three root JSON files in the
            // expected list.
            entries = Collections.list(file.entries()).stream().map(ZipEntry::getName).sorted().collect(Collectors.toList());
            // Sum of uncompressed sizes, so each entry counts its raw bytes, for example 3 for
            // "png" and 1 for the track file.
            size = Collections.list(file.entries()).stream().mapToLong(ZipEntry::getSize).sum();
        }
        // The images directory from ProjectPathNames ends up as Assets/Images in the packed
        // archive.
        assertEquals(List.of("Assets/Images/a.png", "Scenes/s1.json", "Tracks/t1.track",
                "assets.json", "metadata.json", "project.json"), entries);

        File out = folder.newFolder("out");
        // The extractor is closed by try-with-resources before the output folder is read.
        try (IProjectZipExtractor extractor = IProjectZipExtractor.Companion.fromFile(zip)) {
            extractor.extractProjectJson(out);
            extractor.extractSlidesJson(out);
        }
        // The title comes from the project.json extracted into the output folder, not from the
        // working folder.
        assertEquals("Lesson", new ProjectJSONReader(out, null).readProjectJson().getTitle());
        assertTrue(new File(out, "Scenes/s1.json").isFile());
        // the opener's storage check sizes the packed project through the same extractor
        assertEquals(size, ProjectStorageHandler.getProjectSize(
                ExplainApplication.instance.filesystem.resolveItem(zip.getAbsolutePath())));
    }
}
