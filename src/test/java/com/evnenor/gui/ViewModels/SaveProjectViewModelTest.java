/*
 * Builds a one-slide Project in code, wires it to OpenedProjectPaths and a ProjectUserSaver with a
 * temporary working folder, and saves it through SaveProjectViewModel under a new name. The save
 * runs asynchronously, so each test drains the main looper until savedEvent has a value or 20
 * seconds pass, then checks the folder on disk, the title in its project.json, the current path
 * held by paths and the saver's flags. The projects folder is set through ProjectStorageHandler's
 * root path, given as a file inside that folder.
 */
package com.evnenor.gui.ViewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.animationprojectload.postloadcommands.ApplyProjectPathsCommand;
import com.evnenor.collab.assetscache.AssetsCacheSingleton;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.projectsave.ProjectUserSaver;
import com.evnenor.projectstorage.OpenedProjectPaths;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectStorageHandler;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Saving the open project under a name from the save dialog: its model is written into the working
 * folder, which then becomes the project folder of that name in the projects folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveProjectViewModelTest {
    /**
     * A fresh temporary folder for each test, removed afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveUnderNameWritesTheProjectFolder() throws Exception {
        File root = folder.newFolder("EvneNor");
        File work = new File(folder.newFolder("work"), "project");
        work.mkdirs();
        // With the root path at root/project.explain, a project saved as Lesson is expected at
        // root/Lesson, beside that file.
        ProjectStorageHandler.setRootPath(new File(root, "project.explain"));
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.template = new MCTemplate();
        Slide slide = new Slide();
        // Registering the project as listener lets it hear the slide's changes; the slide is then
        // inserted at index 0 and made current.
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.setCurrentInfoSlide(project.getInfoSlide(0));
        slide.setModified(false);   // a changed slide also writes its track container (engine)
        OpenedProjectPaths paths = new OpenedProjectPaths();
        // Fills paths from the working folder; the continuation passed does nothing but return
        // Unit.
        new ApplyProjectPathsCommand(paths, null, null, work).process(project, () -> kotlin.Unit.INSTANCE);
        ProjectUserSaver saver = new ProjectUserSaver(paths, AssetsCacheSingleton.INSTANCE);
        saver.attachProject(project, false, true);
        SaveProjectViewModel viewModel = new SaveProjectViewModel(
                project, saver, AssetsCacheSingleton.INSTANCE, paths, new UserErrorService());

        viewModel.saveProject("Lesson", false);
        long end = System.currentTimeMillis() + 20000;
        // Polls every 5 ms, draining the main looper so the save's main-thread callbacks run; the
        // loop ends early once savedEvent is set.
        while (viewModel.savedEvent.getValue() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(Boolean.TRUE, viewModel.savedEvent.getValue());
        File saved = new File(root, "Lesson");
        assertEquals(saved.getPath(), paths.getCurrentPath());
        assertEquals("Lesson", new ProjectJSONReader(saved, null).readProjectJson().getTitle());
        // After a finished save the saver neither needs another save nor is still saving.
        assertFalse(saver.saveNeeded);
        assertFalse(saver.saving);
        assertTrue(ProjectStorageHandler.isValidProject(saved));
    }

    @Test
    public void saveUnderANewNameMovesTheProjectToThatName() throws Exception {
        // Unlike the first test, the root here is the external folder itself, and the project is
        // treated as opened from Physics inside it.
        File root = ProjectStorageHandler.getExternalFolder("EvneNor");
        File opened = new File(root, "Physics");
        File work = new File(folder.newFolder("work"), "project");
        work.mkdirs();
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        project.template = new MCTemplate();
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), 0);
        project.setCurrentInfoSlide(project.getInfoSlide(0));
        slide.setModified(false);
        OpenedProjectPaths paths = new OpenedProjectPaths();
        new ApplyProjectPathsCommand(paths, null, null, work).process(project, () -> kotlin.Unit.INSTANCE);
        paths.setCurrentPath(opened.getPath());   // the project was opened from the external folder
        // The root path is set after paths has been filled, and the save under Lesson must leave
        // the current path at root/Lesson instead of Physics.
        ProjectStorageHandler.setRootPath(new File(root, "project.explain"));
        ProjectUserSaver saver = new ProjectUserSaver(paths, AssetsCacheSingleton.INSTANCE);
        saver.attachProject(project, false, true);
        SaveProjectViewModel viewModel = new SaveProjectViewModel(
                project, saver, AssetsCacheSingleton.INSTANCE, paths, new UserErrorService());

        viewModel.saveProject("Lesson", false);
        long end = System.currentTimeMillis() + 20000;
        while (viewModel.savedEvent.getValue() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(Boolean.TRUE, viewModel.savedEvent.getValue());
        File renamed = new File(root, "Lesson");
        assertTrue(ProjectStorageHandler.isValidProject(renamed));
        assertEquals("Lesson", new ProjectJSONReader(renamed, null).readProjectJson().getTitle());
        assertFalse(opened.exists());
        assertEquals(renamed.getPath(), paths.getCurrentPath());
    }
}
