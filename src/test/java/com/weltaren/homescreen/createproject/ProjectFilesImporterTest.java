/*
 * Checks how the Hilt-provided project files importer reports problems with files picked for a new
 * project. Three files are written to a temporary folder: a text file with content, an empty image
 * and an image with three bytes. The importer is run as a suspending call inside runBlocking.
 * Every error it reports is recorded through the callback, and the list must hold the expected
 * errors in order, each once.
 */
package com.weltaren.homescreen.createproject;

import static org.junit.Assert.assertEquals;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.utility.FileTypeMapper.FileToImport;
import com.evnenor.utility.FileTypeMapper.FileType;
import com.weltaren.common.DaggerExplainApplication_HiltComponents_SingletonC.SingletonCImpl;
import com.weltaren.common.ExplainApplication;
import com.weltaren.homescreen.loadproject.INewProjectFileOptions;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Files picked for a new project, as the Hilt-made importer takes them before handing them to the
 * engine: a file of a type a slide cannot hold and an empty picture are reported, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesImporterTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unsupportedAndEmptyFilesAreReported() throws Exception {
        // A text file with content, so any report for it comes from its type and not from its
        // size.
        File notes = folder.newFile("notes.txt");
        Files.write(notes.toPath(), "notes".getBytes());
        // Left at zero bytes.
        File empty = folder.newFile("empty.png");
        // Three bytes that are not a real picture; the final assertion expects no report for this
        // one.
        File photo = folder.newFile("photo.png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        INewProjectFileOptions options = new INewProjectFileOptions.FilesOptions(List.of(
                new FileToImport(FileType.Txt, notes.getPath()),
                new FileToImport(FileType.Image, empty.getPath()),
                new FileToImport(FileType.Image, photo.getPath())));

        // The generated singleton component is cast to its implementation class so the importer
        // binding can be fetched directly, with no injected test class.
        IProjectFilesImporter importer = ((SingletonCImpl) ExplainApplication.getInstance().generatedComponent()).projectFilesImporter();
        List<KnownError> reported = new ArrayList<>();
        // runBlocking supplies the continuation and keeps the test thread blocked until
        // importFiles finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                importer.importFiles(options, (ErrorData error) -> {
                    reported.add(error.getKnownError());
                    return Unit.INSTANCE;
                }, continuation));

        // List equality checks both order and count: the text file gives ErrorAddingObject, the
        // empty image gives CorruptedMediaFile, and nothing is added for the three-byte image.
        assertEquals(List.of(KnownError.ErrorAddingObject, KnownError.CorruptedMediaFile), reported);
    }
}
