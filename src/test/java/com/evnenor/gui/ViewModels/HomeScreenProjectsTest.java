/*
 * Runs HomeScreenViewModel against project folders written under the projects store's base
 * directory and waits on its LiveData for each asynchronous result. listedNames opens the local
 * source and returns the names of the loaded entries, create asks for a new project and returns
 * the bundle event, null when creation is refused, and the tests combine these with folders
 * written by writeProject to check listing, deletion, creation and the plan's project count.
 */
package com.evnenor.gui.ViewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.LoadingState;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.freemiumLimits.limits.Limits;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.evnenor.legacytypes.ProjectOrientationType;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home screen's list of local projects, and its create and delete, through the view model the
 * app's ViewModelFactory builds, on project folders in the projects directory.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenProjectsTest {
    File base;
    HomeScreenViewModel vm;

    @Before
    public void setUp() {
        // External storage is reported as mounted before the base directory is looked up and any
        // folder is loaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        base = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class)
                .getProjectsStoreManager().getBaseDirectory();
        // The loader is reset before the factory creates the view model, and folder navigation is
        // set up before any source folder is opened.
        ViewModelFactory.resetDirectoryLoader();
        vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
        vm.ensureFolderNavigation();
    }

    @After
    public void tearDown() {
        vm.limiter.limits = null;
    }

    /**
     * Writes project.json and metadata.json into a new folder called name under dir, creating dir
     * too when needed; name goes into the JSON unescaped, so it must not contain quotes or
     * backslashes.
     */
    static File writeProject(File dir, String name) throws Exception {
        File project = new File(dir, name);
        project.mkdirs();
        Files.write(new File(project, "project.json").toPath(), ("{\"Type\":\"Project\",\"UniqueID\":\"u-" + name
                + "\",\"Title\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(project, "metadata.json").toPath(), ("{\"Name\":\"" + name
                + "\",\"ModificationDate\":1700000000,\"FPS\":30}").getBytes(StandardCharsets.UTF_8));
        return project;
    }

    /**
     * Polls done up to 100 times, sleeping 30 ms and draining the main looper each round, so a
     * result has about 3 seconds to arrive before the final assertion fails.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    List<String> listedNames() throws Exception {
        // Clearing the state first means the wait below ends only on a Success from this load, not
        // on one left by an earlier call.
        vm.loadingStateLiveData.setValue(null);
        vm.openSourceFolder(SourceType.SourceTypeLocalInternal);
        await(() -> vm.loadingStateLiveData.getValue() == LoadingState.Success);
        List<String> names = new ArrayList<>();
        for (FileObject object : vm.projectsLiveData.getValue()) names.add(object.getName());
        return names;
    }

    @Test
    public void listsTheLocalProjects() throws Exception {
        // Only top-level entries are listed: Physics shows up as its folder Lessons, and the
        // ProjectsData folder is left out.
        writeProject(base, "Math");
        writeProject(new File(base, "Lessons"), "Physics");
        new File(base, "ProjectsData").mkdirs();
        assertEquals(List.of("Lessons", "Math"), listedNames());
    }

    @Test
    public void deleteRemovesTheProjectFromDiskAndList() throws Exception {
        File math = writeProject(base, "Math");
        writeProject(base, "Art");
        List<String> names = listedNames();

        // The names list was built from projectsLiveData in the same order, so its index picks
        // Math's FileObject.
        vm.deleteSingleProject(vm.projectsLiveData.getValue().get(names.indexOf("Math")));
        await(() -> vm.deletionStateEvent.getValue() == IDeleter.DeletionState.FINISHED);
        assertFalse(math.exists());
        // the folder the home screen loads again holds the other project only
        listedNames();
        assertEquals(1, vm.getCurrentFolder().getChildren().size());
        assertEquals("Art", ((FileObject<?>) vm.getCurrentFolder().getChildren().get(0)).getName());
    }

    Bundle create() throws Exception {
        // Cleared first, so a null after the waiting loop means this call produced no bundle.
        vm.bundleEvent.setValue(null);
        vm.createProject(TemplatesUtility.createBoardTemplate(ExplainApplication.getInstance().getResources()), vm.getCurrentFolder(),
                DefaultBackgroundUtilityKt.createDefaultTemplate(ExplainApplication.getInstance().getResources()),
                ProjectOrientationType.ProjectOrientationLandscape, null, new Size(1920, 1080));
        // Drains the main looper 20 times with 20 ms pauses, about 400 ms, without waiting for any
        // particular value.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return vm.bundleEvent.getValue();
    }

    @Test
    public void createHandsTheNewProjectToTheEditorWithItsSaveFileInTheFolder() throws Exception {
        // Loading the local source first gives create a current folder to pass as the destination.
        listedNames();
        // the free plan's limits, as fetched earlier (no server here): one slide, three projects
        vm.limiter.limits = new Limits(1, 3, 60_000L, 2, null);
        CreateProjectBundleParams params = create().getParcelable("CreateProjectParams");
        assertEquals("Whiteboard", params.getProjectParams().getName());
        assertEquals(new File(base, "Whiteboard").getPath(), params.getDestinationSaveFile().asString());
        // and the home screen can still load the folder it handed over
        assertEquals(SourceType.SourceTypeLocalInternal, vm.getCurrentFolder().getSourceType());
        assertEquals(List.of(), listedNames());
    }

    @Test
    public void createIsRefusedAtThePlansProjectCount() throws Exception {
        vm.limiter.limits = new Limits(1, 3, 60_000L, 2, null);
        // Two projects sit below the limit of three and create returns a bundle; once Physics is
        // written under Lessons, reloading and creating again returns null.
        writeProject(base, "Math");
        writeProject(base, "Art");
        listedNames();
        assertTrue(create() != null);

        writeProject(new File(base, "Lessons"), "Physics");
        listedNames();
        assertNull(create());
    }
}
