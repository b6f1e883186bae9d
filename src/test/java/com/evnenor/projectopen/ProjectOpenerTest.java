/*
 * Saves a project with ProjectModelSaveService into a temporary folder, writes each slide's scene
 * JSON there directly, then opens the folder into a fresh landscape Project with
 * ProjectOpener.readProjectInto and compares slide IDs. saveAndOpen pumps the main looper until
 * the save callback completes its future, since the save reports through that callback. One test
 * saves three slides with the middle one current; the other saves one slide holding an eraser
 * puppet.
 */
package com.evnenor.projectopen;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.puppets.EraserPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTemplate;
import com.evnenor.core.types.ProjectOrientationType;
import com.evnenor.core.types.PwbEraserFlags;
import com.evnenor.json.jsonimpl.JSON;
import com.evnenor.projectsave.modelsave.ProjectModelSaveService;
import com.evnenor.projectstorage.ProjectJSONReader;
import com.evnenor.projectstorage.ProjectPathNames;
import com.evnenor.projectstorage.TracksReader;
import com.evnenor.utility.execution.FractionProgressCounter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Opening a saved project folder into a new project: its slides come back in the saved order and
 * the slide that was current when saved is current again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectOpenerTest {
    /**
     * A fresh folder per test, so saveAndOpen's fixed "Lesson" name is created once in each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * IDs in the project's info slide list order, so equal lists mean the same slides in the same
     * order.
     */
    private static List<String> slideIds(Project project) {
        List<String> ids = new ArrayList<>();
        for (InfoSlide infoSlide : project.getInfoSlideList()) {
            ids.add(infoSlide.slide.getCanonicalUniqueID());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private Project saveAndOpen(Project project) throws Exception {
        // A template is set and the project marked modified; an unmodified project makes the save
        // service write nothing, as ProjectModelSaveServiceTest shows.
        project.template = new MCTemplate();
        project.setModified(true);
        File dir = folder.newFolder("Lesson");
        CompletableFuture<ProjectModelSaveService.ResultCode> done = new CompletableFuture<>();
        ProjectModelSaveService.Companion.getInstance().saveProject(project, dir, done::complete);
        // Each round idles the main looper and sleeps 5 ms until the save callback has completed
        // the future.
        while (!done.isDone()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Scene files are written by the test with the slide serializer, one per slide at the path
        // ProjectPathNames gives for its ID.
        for (InfoSlide infoSlide : project.getInfoSlideList()) {
            File scene = new File(dir, ProjectPathNames.Companion.getScenePath(infoSlide.slide.getCanonicalUniqueID()));
            scene.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(scene)) {
                new JSON((Map<Object, Object>) (Map<?, ?>) infoSlide.slide.getMap(false), null).writeTo(out);
            }
        }

        Project opened = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        // The opened project reads the folder through a JSON reader and a tracks reader over the
        // same directory, with a 1920 by 1080 MCSize and the flag false.
        new ProjectOpener(opened, new ProjectJSONReader(dir, null), TracksReader.createTracksReader(dir),
                new MCSize(1920f, 1080f), false)
                .readProjectInto(opened, () -> false, new FractionProgressCounter(null).createChildObserver(1f));
        return opened;
    }

    /**
     * Attaches a new slide to the project at the given index and clears its modified flag, the
     * same setup ProjectModelSaveServiceTest uses for its slide.
     */
    private static Slide addSlide(Project project, int index) {
        Slide slide = new Slide();
        slide.addSlideListener(project);
        project.insertInfoSlide(new InfoSlide(slide), index);
        slide.setModified(false);
        return slide;
    }

    @Test
    public void savedSlidesOpenInOrderWithTheSavedCurrentSlide() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        for (int i = 0; i < 3; i++) {
            addSlide(project, i);
        }
        // The middle of three slides is made current, so the check tells it apart from the first
        // or last slide.
        project.setCurrentInfoSlide(project.getInfoSlide(1));
        Project opened = saveAndOpen(project);

        assertEquals(slideIds(project), slideIds(opened));
        // The current slide is compared by canonical ID, since the opened project holds new slide
        // objects.
        assertEquals(project.getInfoSlide(1).slide.getCanonicalUniqueID(),
                opened.getCurrentInfoSlide().slide.getCanonicalUniqueID());
    }

    @Test
    public void savedSlideWithAnEraserOpens() throws Exception {
        Project project = new Project(ProjectOrientationType.ProjectOrientationLandscape);
        // A 100 by 100 eraser created with the flag true, with its eraser flags set to NO_FLAGS
        // before it is added.
        EraserPuppet eraser = PuppetFactory.createEraserPuppet(100, 100, true);
        eraser.setEraserFlags(PwbEraserFlags.NO_FLAGS());
        addSlide(project, 0).addPuppet(eraser);
        project.setCurrentInfoSlide(project.getInfoSlide(0));

        // The slide holding the eraser only has to open with the same ID list; its contents are
        // not compared.
        assertEquals(slideIds(project), slideIds(saveAndOpen(project)));
    }
}
