/*
 * Writes a project folder into the projects store's base directory, then runs the library's DELETE
 * action twice on a host activity and clicks a different button of the DeleteLibraryItemDialog
 * each time. The HomeScreenViewModel obtained through ViewModelFactory reports deletion states on
 * a LiveData observed with the host as owner, and the test uses it to tell when deletion has
 * finished. After clicking K2 the folder remains and no state is reported; after clicking J2 the
 * last state is FINISHED and the folder is gone.
 */
package com.evnenor.explainplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.gui.fragments.projectPage.IDeleter;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.dialogs.DeleteLibraryItemDialog;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import com.weltaren.common.storage.projectutils.ProjectObjectConverterKt;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Deleting a project from the library's item menu: the action asks first; cancelling keeps the
 * project, confirming removes it from the projects directory.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryActionUiPerformerTest {

    private DeleteLibraryItemDialog deleteDialog(FragmentActivity host) {
        // The action shows the dialog through the fragment manager, so the main looper is idled
        // before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeleteLibraryItemDialog) return (DeleteLibraryItemDialog) fragment;
        }
        // Fails right here with a clear message when the dialog was never shown, rather than later
        // with a null pointer.
        throw new AssertionError("no delete dialog");
    }

    private static File writeProject(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Takes the projects store manager from the application's Hilt entry point, so the folder
        // is written in the base directory that manager reports.
        File base = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class)
                .getProjectsStoreManager().getBaseDirectory();
        File project = new File(base, name);
        project.mkdirs();
        // For "Chemistry" this writes
        // {"Type":"Project","UniqueID":"u-Chemistry","Title":"Chemistry"}, so each project name
        // gives its own UniqueID.
        Files.write(new File(project, "project.json").toPath(), ("{\"Type\":\"Project\",\"UniqueID\":\"u-" + name
                + "\",\"Title\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        return project;
    }

    @Test
    public void deleteActionAsksThenRemovesTheProject() throws Exception {
        File project = writeProject("Chemistry");
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        HomeScreenViewModel home = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        List<IDeleter.DeletionState> states = new ArrayList<>();
        // With the host as lifecycle owner, each state is delivered on the main looper while the
        // host is active.
        home.getDeletionStateEvent().observe(host, states::add);
        // The action takes a FileObject, built here from the project folder's path.
        FileObject item = ProjectObjectConverterKt.createProjectObject(project.getPath());

        LibraryActionUiPerformer.performAction(LibraryObjectAction.DELETE, item, host);
        deleteDialog(host).requireView().findViewById(R.id.K2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After K2 the folder is still a directory and no deletion state was reported.
        assertTrue(project.isDirectory());
        assertTrue(states.isEmpty());

        LibraryActionUiPerformer.performAction(LibraryObjectAction.DELETE, item, host);
        deleteDialog(host).requireView().findViewById(R.id.J2).performClick();
        // Deletion finishes later, so this waits up to about 2 s (100 × 20 ms) for FINISHED,
        // idling the looper so posted states reach the list.
        for (int i = 0; i < 100 && !states.contains(IDeleter.DeletionState.FINISHED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // FINISHED has to be the last state reported, not just one of them.
        assertEquals(IDeleter.DeletionState.FINISHED, states.get(states.size() - 1));
        assertFalse(project.exists());
    }
}
