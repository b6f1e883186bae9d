/*
 * Opens a real WhiteboardActivity with create-project extras from ProjectLoadingService, waits for
 * the editor to store its save paths, then calls revertChanges on the activity's view model. In
 * the first test the activity must finish with a result that hands back the create params and
 * carries no saved project. In the second test the stored load params are replaced by ones opening
 * a file in the recovery folder. The expected outcome is an error dialog, with the activity still
 * open and no result set. The dialog's static flag is reset around each test, because a static
 * field keeps its value between tests in the same JVM.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.templates.helpers.TemplatesUtility;
import com.weltaren.animationscreen.activity.WhiteboardActivity;
import com.weltaren.animationscreen.changebackground.DefaultBackgroundUtilityKt;
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams;
import com.weltaren.homescreen.loadproject.ProjectLoadingService;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;
import com.weltaren.whiteboard.sdk.api.filesystem.IFile;
import com.weltaren.homescreen.loadproject.StartCollaborationData;
import com.weltaren.whiteboard.sdk.api.common.Size;
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation;
import java.io.File;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "Revert changes" in the editor's project details menu (ProjectDetailsCustomDialogMainPage calls
 * revertChanges on the activity's RevertChangesViewModel): the editor hands the params it was
 * opened with back to the home screen and closes without saving; a project opened from the
 * recovery folder has nothing to revert to, so an error is shown instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RevertChangesViewModelTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Checks up to 100 times. Each round advances the main looper by 50 ms of clock time and then
     * sleeps 20 ms of real time, so both posted work and background threads can progress. The
     * final assertion fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // An interrupt becomes an assertion failure, so the helper needs no throws clause.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }

    private WhiteboardActivity openEditor() {
        File folder = new File(context.getFilesDir(), "projects");
        // mkdirs returns false when the folder already exists, which is harmless here.
        folder.mkdirs();
        Bundle[] extras = new Bundle[1];
        new ProjectLoadingService().createProjectWithFiles(
                TemplatesUtility.createBoardTemplate(context.getResources()).getProjectObject(),
                new FolderObject(folder),
                DefaultBackgroundUtilityKt.createDefaultTemplate(context.getResources()),
                ProjectOrientation.Landscape, new Size(1280, 800), null,
                new StartCollaborationData(false, null),
                bundle -> { extras[0] = bundle; return Unit.INSTANCE; });
        // The extras go on the intent the way a launch from the home screen would carry them.
        Intent intent = new Intent(context, WhiteboardActivity.class).putExtras(extras[0]);
        WhiteboardActivity activity = Robolectric.buildActivity(WhiteboardActivity.class, intent).setup().get();
        // setup() returns before the editor has written its save paths, so the test waits for
        // them.
        await(() -> ApplicationPreferences.getInstance().getProjectSavePaths() != null);
        return activity;
    }


    /** SpicyErrorInfoDialog lets one dialog show at a time (a static flag cleared on dismiss); clear it around each test. */
    static void resetErrorDialogFlag() throws Exception {
        // Reflection sets the private static field. The null target in setBoolean is what a static
        // field takes.
        java.lang.reflect.Field flag = SpicyErrorInfoDialog.class.getDeclaredField("isShowing");
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }

    @Before
    public void setUp() throws Exception {
        resetErrorDialogFlag();
    }

    @After
    public void tearDown() throws Exception {
        resetErrorDialogFlag();
        // commit writes synchronously, so the load params this test stored are gone before the
        // next test starts.
        ApplicationPreferences.getInstance().getPreferences().edit().remove("LoadProjectParams").commit();
    }

    @Test
    public void revertHandsTheOpenParamsBackAndClosesTheEditor() {
        WhiteboardActivity activity = openEditor();
        // The params the editor was opened with are stored, and revert reads them back.
        assertNotNull(ApplicationPreferences.getInstance().getLoadProjectParams());

        new ViewModelProvider(activity).get(RevertChangesViewModel.class).revertChanges();
        // Revert finishes the activity asynchronously, so the test waits for isFinishing.
        await(activity::isFinishing);

        Intent result = shadowOf(activity).getResultIntent();
        // The reopen bundle sits under ProjectBundleToOpen and must hold the create params under
        // CreateProjectParams. Its key set is the failure message.
        Bundle reopen = result.getBundleExtra("ProjectBundleToOpen");
        assertNotNull(reopen);
        assertTrue(reopen.keySet().toString(), reopen.containsKey("CreateProjectParams"));
        // closed without saving: no saved project is handed back
        assertFalse(result.hasExtra("ProjectSavedObject"));
    }

    @Test
    public void revertOfAProjectOpenedFromTheRecoveryFolderShowsAnErrorAndKeepsTheEditor() {
        WhiteboardActivity activity = openEditor();
        // a recovered project's file lives in the recovery folder: there is no original to go back to
        String recovered = new File(ProjectRecoveryUtilityKt.getProjectsFolderPath(), "Lesson.xplain").getAbsolutePath();
        // Overwrites the params stored when the editor opened, so revert sees a project opened
        // from that folder.
        ApplicationPreferences.getInstance().setLoadProjectParams(new OpenLocalProjectBundleParams(
                IFile.Companion.from(recovered), IFile.Companion.from(recovered), null, null));

        new ViewModelProvider(activity).get(RevertChangesViewModel.class).revertChanges();
        // Waits until an error dialog is among the activity's fragments.
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof SpicyErrorInfoDialog) return true;
            return false;
        });
        // With the error shown, the editor keeps running and no result intent is set.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
