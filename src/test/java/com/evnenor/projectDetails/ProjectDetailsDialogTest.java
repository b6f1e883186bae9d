/*
 * Drives the library's details action against project folders created under the projects store's
 * base directory, inside a Robolectric activity. It then inspects the ProjectDetailsFragment held
 * by the ProjectDetailsDialog found among the activity's fragments. setUp resolves the base
 * directory through the Hilt entry point and builds the host. showDetails performs the action and
 * drains the main looper so the dialog is attached before the search. The details load
 * asynchronously, so await polls a condition while idling the main looper.
 */
package com.evnenor.projectDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.explainplayer.LibraryActionUiPerformer;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog;
import com.evnenor.utility.DirectorySizeUtilityKt;
import com.evnenor.utility.TimeUtility;
import com.weltaren.animationscreen.injection.InjectionEntryPoint;
import com.weltaren.common.ExplainApplication;
import dagger.hilt.android.EntryPointAccessors;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The library's "Details" action on a project kept on the device: the details dialog reads the
 * project's metadata file and shows its name, dates, slide count, recording length and size; when
 * the project cannot be read, tapping the details reports the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsDialogTest {
    /**
     * Activity that receives the details dialog and, in the failure test, the error dialog; a new
     * one is built in each setUp.
     */
    FragmentActivity host;
    /**
     * Directory in which each test creates its project folder, as reported by the app's projects
     * store manager.
     */
    File base;

    /**
     * Polls up to 100 times with a 30 ms sleep each, about 3 seconds, idling the main looper after
     * every sleep so results posted from the load reach the views; the closing assertion fails the
     * test if the condition never held.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() throws Exception {
        // Reset again after the test, since the failure test ends with an error dialog still
        // attached.
        resetErrorDialogFlag();
    }

    /** SpicyErrorInfoDialog lets one dialog show at a time (a static flag cleared on dismiss); clear it around each test. */
    static void resetErrorDialogFlag() throws Exception {
        // The field is private and static, so it is made accessible and written with a null
        // instance.
        java.lang.reflect.Field flag = SpicyErrorInfoDialog.class.getDeclaredField("isShowing");
        flag.setAccessible(true);
        flag.setBoolean(null, false);
    }

    @Before
    public void setUp() throws Exception {
        resetErrorDialogFlag();
        // Using the same store manager as the app puts the test folders in the directory the
        // library action is given to read.
        base = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint.class)
                .getProjectsStoreManager().getBaseDirectory();
        // setup() takes the activity through create, start and resume so it can host dialog
        // fragments.
        host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
    }

    ProjectDetailsFragment<?> showDetails(File project) {
        // The project is wrapped in a ProjectObject as the library does; idling commits the dialog
        // transaction before getFragments is read.
        LibraryActionUiPerformer.performAction(LibraryObjectAction.DETAILS, new ProjectObject(project), host);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Returns the inner details fragment of the first ProjectDetailsDialog; the AssertionError
        // signals that the action showed none.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof ProjectDetailsDialog) return ((ProjectDetailsDialog) f).detailsFragment;
        throw new AssertionError("no details dialog");
    }

    @Test
    public void showsTheLocalProjectsMetadata() throws Exception {
        File project = new File(base, "Optics");
        project.mkdirs();
        // The dates are in seconds; the same numbers are passed to the app's formatters below to
        // build the expected texts.
        Files.write(new File(project, "metadata.json").toPath(), ("{\"Name\":\"Optics lesson\",\"CreationDate\":1600000000,"
                + "\"ModificationDate\":1700000000,\"ScenesCount\":4,\"RecordingDuration\":65000}").getBytes(StandardCharsets.UTF_8));

        ProjectDetailsFragment<?> details = showDetails(project);
        assertTrue(details instanceof ProjectDetailsLocalFragment);
        // The slide count is filled in only after the asynchronous load, so waiting for "4" gates
        // every assertion that follows.
        await(() -> "4".contentEquals(details.binding.details.slidesCountText.getText()));

        assertEquals("Optics lesson", details.binding.titleText.getText().toString());
        // Seconds are multiplied by 1000 for Date, so 1600000000 becomes 1600000000000 ms;
        // TimeUtility builds the expected text, so the check follows whatever format it uses.
        assertEquals(TimeUtility.formatDateTime(new Date(1600000000L * 1000)), details.binding.details.createdDateText.getText().toString());
        assertEquals(TimeUtility.formatDateTime(new Date(1700000000L * 1000)), details.binding.details.modifiedDateText.getText().toString());
        assertEquals(TimeUtility.formatDuration(65000L), details.binding.details.durationText.getText().toString());
        // The expected size is the folder's File.length passed through the same size formatter the
        // dialog uses.
        assertEquals(DirectorySizeUtilityKt.formatSize(project.length()), details.binding.details.sizeText.getText().toString());
    }

    @Test
    public void anUnreadableProjectReportsTheFailureWhenItsDetailsAreTapped() throws Exception {
        // No folder named "Missing" is created, so the load fails and the fragment sets
        // hasLoadError instead of filling the fields.
        ProjectDetailsFragment<?> details = showDetails(new File(base, "Missing"));
        await(() -> details.hasLoadError);

        // the drop-down hands its click listener to its header
        details.binding.details.dropDown.header.performClick();
        // Idling lets the dialog shown by the click be committed before the fragments are scanned.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        // ORs over every fragment, so one SpicyErrorInfoDialog anywhere in the list is enough.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) shown |= f instanceof SpicyErrorInfoDialog;
        assertTrue("no error dialog", shown);
    }
}
