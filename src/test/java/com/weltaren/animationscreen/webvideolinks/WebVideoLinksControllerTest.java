/*
 * Wires the share controller to an activity using the app's injected collaboration and
 * project-paths objects, stores save paths for a project, then fires the share-dialog event. The
 * response shows up as a fragment only after posted and background work has run. So the test polls
 * the fragment manager while stepping the looper, then expects a single sign-in dialog.
 */
package com.weltaren.animationscreen.webvideolinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.gui.ViewModels.ShareOptionsDialogViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.activity.androidlifecycle.injection.ActivityControllersModule;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing the open project from the editor's share button (no collaboration session): the
 * controller, made by the app's module with the app's collaboration and save-paths manager, hears
 * the share-dialog event and hands the auto-saved project to the library share flow.
 */
@RunWith(RobolectricTestRunner.class)
public class WebVideoLinksControllerTest {

    @After
    public void tearDown() {
        // The save paths live in the shared preferences singleton, so they are cleared for later
        // tests.
        ApplicationPreferences.getInstance().setProjectSavePaths(null);
    }

    @Test
    public void shareButtonSharesTheAutoSavedProject() {
        IntentFilterHelperActivity activity = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Reaches the application's Hilt singletons, so the controller gets the same objects the
        // app uses.
        InjectionEntryPoint entry = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), InjectionEntryPoint.class);
        IWebVideoLinksController controller = new ActivityControllersModule()
                .provideWebVideoLinksController(entry.getCollaboration(), entry.getProjectPathsManager());
        // Attaching hooks the controller to the activity before any event is fired.
        controller.attach(activity);
        File projects = new File(activity.getFilesDir(), "projects");
        // The save paths have no first entry, then the project file Lesson_1.xplain, then the
        // Lesson folder given twice.
        ApplicationPreferences.getInstance().setProjectSavePaths(new ProjectSaveFiles(null,
                new File(projects, "Lesson_1.xplain").getAbsolutePath(), IFile.Companion.from(new File(projects, "Lesson").getAbsolutePath()),
                IFile.Companion.from(new File(projects, "Lesson").getAbsolutePath())));

        new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ShareOptionsDialogViewModel.class).triggerShowDialog();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // Up to 100 rounds, each running 50 ms of looper time and sleeping 20 ms of real time; it
        // stops as soon as a fragment appears.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            shown = activity.getSupportFragmentManager().getFragments();
        }
        // past the projects-count and export-length gates, a signed-out user is asked to sign in first
        assertEquals(1, shown.size());
        // A timeout leaves the list empty, so that case fails at the size check above.
        assertTrue(shown.get(0) instanceof SignInAndUpDialog);
    }
}
