/*
 * Exercises the home screen view model's rename and duplicate of local projects and folders in the
 * projects store's base directory. Helpers write minimal project.json and metadata.json files,
 * call the view model, and then poll. The polling sleeps so background work can advance and idles
 * the main looper so results posted to LiveData arrive. Checks then read the files on disk and the
 * LiveData values. Name clashes are settled by adding _1, _2 and so on.
 */
package com.weltaren.homescreen.projectoperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The home screen's rename and duplicate of local projects, through the view model and the
 * local worker the app's ViewModelFactory builds, on project folders in the projects directory.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalProjectsManipulationWorkerTest {
    /**
     * The projects store's base directory, taken from the app's Hilt graph, so the worker sees the
     * same folders the test writes.
     */
    File base;
    HomeScreenViewModel vm;

    @Before
    public void setUp() {
        base = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class)
                .getProjectsStoreManager().getBaseDirectory();
        // Built through the app's ViewModelFactory, so it uses the same worker wiring as the app.
        vm = ViewModelFactory.getInstance().create(HomeScreenViewModel.class);
    }

    /**
     * A project is a folder holding project.json, with Type, UniqueID and Title, and
     * metadata.json, with Name, ModificationDate and FPS; Title and Name both start out equal to
     * the folder name.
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

    static String read(File project, String json) throws Exception {
        return new String(Files.readAllBytes(new File(project, json).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Polls up to 100 times with a 30 ms sleep, about 3 seconds in all, and then asserts so a
     * timeout fails instead of passing silently.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            // Idling delivers whatever the background work has posted to the main thread, such as
            // LiveData updates.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void renameMovesTheProjectAndWritesTheNewName() throws Exception {
        ProjectObject<?> project = ProjectObjectConverterKt.createProjectObject(writeProject(base, "Math").getPath());
        // opened earlier, so it is among the recent projects
        RecentProjectsLoader recents = RecentProjectsLoader.getInstance();
        // A second object for the same path goes into the recent list, so the later check shows
        // that the recent entry is renamed too and not only the object handed to the view model.
        recents.addRecentProject(ProjectObjectConverterKt.createProjectObject(project.getPath()));
        vm.renameFileObject(project, "Algebra");
        // Both waits are needed: the renamed event and the update of the recent list are separate,
        // and either may land later.
        await(() -> vm.projectRenamedLiveData.getValue() != null);
        await(() -> "Algebra".equals(recents.recentProjects.get(0).getName()));

        File renamed = new File(base, "Algebra");
        assertFalse(new File(base, "Math").exists());
        // The same ProjectObject now points at the new folder, so callers holding it see the move.
        assertEquals(renamed.getPath(), project.getPath());
        assertEquals("Algebra", project.getName());
        // Both the folder name and the names stored inside the JSON files are rewritten.
        assertTrue(read(renamed, "metadata.json"), read(renamed, "metadata.json").contains("\"Name\":\"Algebra\""));
        assertTrue(read(renamed, "project.json").contains("\"Title\":\"Algebra\""));
    }

    @Test
    public void duplicateCopiesTheProjectBesideItUnderTheSuffixedName() throws Exception {
        File original = writeProject(base, "Math");
        // The second argument is a suffix appended to the project name, so "Math" becomes "Math
        // copy".
        vm.duplicateProject(ProjectObjectConverterKt.createProjectObject(original.getPath()), " copy");
        File copy = new File(base, "Math copy");
        await(copy::exists);
        // The copy folder can appear before the work ends, so the test also waits for the FINISHED
        // state before reading files.
        await(() -> vm.duplicatingStateLiveData.getValue() != null
                && vm.duplicatingStateLiveData.getValue().name().equals("FINISHED"));

        // The original's metadata keeps its name, so only the copy's files are rewritten.
        assertTrue(read(original, "metadata.json").contains("\"Name\":\"Math\""));
        assertTrue(read(copy, "metadata.json"), read(copy, "metadata.json").contains("\"Name\":\"Math copy\""));
        assertTrue(read(copy, "project.json").contains("\"Title\":\"Math copy\""));
    }

    @Test
    public void namesAlreadyTakenGetANumberAndFoldersAreRenamedToo() throws Exception {
        writeProject(base, "Art");
        ProjectObject<?> math = ProjectObjectConverterKt.createProjectObject(writeProject(base, "Math").getPath());
        vm.renameFileObject(math, "Art");
        await(() -> vm.projectRenamedLiveData.getValue() == math);
        // "Art" is already taken, so the rename lands on the first free numbered name, "Art_1",
        // and the existing Art project is left as it was.
        File renamed = new File(base, "Art_1");
        assertEquals(renamed.getPath(), math.getPath());
        assertTrue(read(renamed, "metadata.json").contains("\"Name\":\"Art_1\""));
        assertTrue(read(new File(base, "Art"), "metadata.json").contains("\"Name\":\"Art\""));

        File lessons = new File(base, "Lessons");
        writeProject(lessons, "Physics");
        FolderObject<?> folder = new FolderObject<>(lessons);
        vm.renameFileObject(folder, "Art");
        await(() -> vm.projectRenamedLiveData.getValue() == folder);
        // With "Art" and "Art_1" both taken the folder becomes "Art_2"; its project inside moves
        // with it and the old folder is gone.
        assertEquals("Art_2", folder.getName());
        assertTrue(new File(base, "Art_2/Physics/project.json").isFile());
        assertFalse(lessons.exists());

        // a second copy of the same project gets the next free name
        vm.duplicateProject(math, " copy");
        await(new File(base, "Art_1 copy")::exists);
        // "Art_1 copy" now exists, so the same suffix gives "Art_1 copy_1".
        vm.duplicateProject(math, " copy");
        await(new File(base, "Art_1 copy_1")::exists);
    }
}
