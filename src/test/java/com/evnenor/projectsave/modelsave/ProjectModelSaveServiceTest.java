/*
 * Runs ProjectModelSaveService.saveProject on a temporary folder and receives its ResultCode
 * through a CompletableFuture completed by the callback. For a modified project the test pumps the
 * main looper until the future is done, then reads the folder back with ProjectJSONReader and
 * checks title, project UUID, slide lists, metadata name, the assets file and
 * ProjectStorageHandler.isValidProject. For an unmodified project the callback has already run
 * when saveProject returns, reporting NoThingSaved with the folder left empty.
 */
package com.evnenor.projectsave.modelsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.projectdeserialisation.json.ProjectJson;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectStorageHandler;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Saving a changed project: the save service writes its entry files on the save thread (the model
 * is serialized on the main thread), and they read back as the project that was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectModelSaveServiceTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void changedProjectIsSavedAndReadsBack() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        // This one name is expected later both as the project JSON title and as the metadata name.
        project.getMetadata().mName = "Lesson";
        project.template = new MCTemplate();
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.setCurrentInfoSlide(project.getInfoSlide(0));
        slide.setModified(false);   // a changed slide also writes its track container (engine)
        // The modified flag is what makes the service write; the second test clears it and gets
        // nothing written.
        project.setModified(true);
        File dir = folder.newFolder("Lesson");

        CompletableFuture<ProjectModelSaveService.ResultCode> done = new CompletableFuture<>();
        ProjectModelSaveService.Companion.getInstance().saveProject(project, dir, done::complete);
        // Idling lets the main-thread part of the save run; the short sleep gives the save thread
        // time to finish and call back.
        while (!done.isDone()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(ProjectModelSaveService.ResultCode.AllSaved, done.get());
        // A full save clears the project's modified flag.
        assertFalse(project.isModified());
        ProjectJSONReader reader = new ProjectJSONReader(dir, null);
        ProjectJson saved = reader.readProjectJson();
        assertEquals("Lesson", saved.getTitle());
        assertEquals(project.getUniqueID().toString(), saved.getUuid());
        // With one slide, its ID is the whole slide list and also the whole current-slides list,
        // since it was made current above.
        assertEquals(List.of(slide.getCanonicalUniqueID()), saved.getSlidesUUIDs());
        assertEquals(List.of(slide.getCanonicalUniqueID()), saved.getCurrentSlides());
        assertEquals("Lesson", reader.readMetadataJson().getName());
        assertTrue(new File(dir, "assets.json").isFile());
        assertTrue(ProjectStorageHandler.isValidProject(dir));
    }

    @Test
    public void unchangedProjectWritesNothing() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        Slide slide = new Slide();
        // This slide has no project listener and no current slide is set; with both flags false
        // none of that is read into files.
        project.insertInfoSlide(new InfoSlide(slide), 0);
        slide.setModified(false);
        project.setModified(false);
        File dir = folder.newFolder("Lesson");

        CompletableFuture<ProjectModelSaveService.ResultCode> done = new CompletableFuture<>();
        ProjectModelSaveService.Companion.getInstance().saveProject(project, dir, done::complete);

        // getNow(null) yields null if the callback has not run, so this also checks that the
        // callback ran before saveProject returned.
        assertEquals(ProjectModelSaveService.ResultCode.NoThingSaved, done.getNow(null));
        // No file or folder at all is created in the target folder.
        assertEquals(0, dir.list().length);
    }
}
