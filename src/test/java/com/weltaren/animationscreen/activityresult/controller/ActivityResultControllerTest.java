/*
 * Builds a plain host activity, takes the result controller from the Hilt module and initializes
 * it with that activity. The test then drives CloseProjectViewModel and RevertChangesViewModel,
 * obtained from a provider on the same activity, and reads the controller's result intent.
 * Publishing the save path while save paths are stored in ApplicationPreferences must yield a
 * SavedProjectFile under "ProjectSavedObject". Reverting while load params are stored must add a
 * bundle under "ProjectBundleToOpen" whose parsed params equal the stored ones. The shared
 * preferences are cleared after the test.
 */
package com.weltaren.animationscreen.activityresult.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel;
import com.weltaren.animationscreen.project.loadparams.ProjectLoadParamsHelperKt;
import com.weltaren.animationscreen.project.save.SavedProjectFile;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel;
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's result for the home screen, built by the app's ActivityResultController from the
 * activity-scoped close/revert view models (Hilt), read back with the keys the home screen and the
 * next editor use.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultControllerTest {

    @After
    public void tearDown() {
        // ApplicationPreferences is a shared instance, so both values are reset here to keep them
        // from carrying into later tests in the same process.
        ApplicationPreferences.getInstance().setLoadProjectParams(null);
        ApplicationPreferences.getInstance().setProjectSavePaths(null);
    }

    private IActivityResultController controllerFor(IntentFilterHelperActivity activity) {
        // A new module instance supplies the controller, and initialize ties it to the activity
        // before any result is read.
        IActivityResultController controller = new ActivityControllersModule().provideActivityResultController();
        controller.initialize(activity);
        return controller;
    }

    @Test
    public void closingAndRevertingFillTheResultTheHomeScreenReads() {
        IntentFilterHelperActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        IActivityResultController controller = controllerFor(activity);
        // The provider is built on the same activity passed to initialize, so the test and the
        // controller deal with the same activity-scoped view models.
        ViewModelProvider provider = new ViewModelProvider(activity);

        // closing: the project's destination becomes the saved-project entry
        ApplicationPreferences.getInstance().setProjectSavePaths(new ProjectSaveFiles(null, "/tmp/auto.xplain",
                IFile.Companion.from("/tmp/projects/Lesson"), IFile.Companion.from("/tmp/projects/Lesson")));
        // The save paths must be set before publishing, because the published entry is taken from
        // the stored project's destination.
        provider.get(CloseProjectViewModel.class).publishSaveFilePath();
        // The published value is delivered through the main looper, so it is idled before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The same Intent object is polled again below for the revert extra, so the controller
        // must add to this intent in place.
        Intent result = controller.getResultIntent();
        SavedProjectFile saved = BundleCompat.getParcelable(result.getExtras(), "ProjectSavedObject", SavedProjectFile.class);
        assertNotNull(saved);
        assertEquals(new File("/tmp/projects/Lesson"), saved.getFile());

        // reverting: the last opened project's params go back to be reopened
        OpenLocalProjectBundleParams last = new OpenLocalProjectBundleParams(IFile.Companion.from("/tmp/projects/Lesson.xplain"),
                IFile.Companion.from("/tmp/projects/Lesson"), null, null);
        // The params are stored before the revert, because revertChanges reopens whatever was
        // opened last.
        ApplicationPreferences.getInstance().setLoadProjectParams(last);
        provider.get(RevertChangesViewModel.class).revertChanges();
        // Up to 100 idle rounds, ending early once the extra appears, because the revert's result
        // can arrive in a later main-looper task.
        for (int i = 0; i < 100 && !result.hasExtra("ProjectBundleToOpen"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bundle toOpen = result.getBundleExtra("ProjectBundleToOpen");
        assertNotNull(toOpen);
        // findLoadParams rebuilds the params from the bundle, and they are compared by equals with
        // the ones stored.
        assertEquals(last, ProjectLoadParamsHelperKt.findLoadParams(toOpen));
    }
}
