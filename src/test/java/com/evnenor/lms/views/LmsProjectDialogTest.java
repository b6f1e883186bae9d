/*
 * Hosts the dialogs in a real IntentFilterHelperActivity and reads LmsViewModel from a
 * ViewModelProvider scoped to that activity. Button clicks in the dialogs are then checked as
 * events on that view model. The main looper is idled after each show and each click so that
 * fragment transactions commit before the checks.
 */
package com.evnenor.lms.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.databinding.LmsRecordVideoAssignmentLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.lms.LmsViewModel;
import com.evnenor.lms.model.enums.LmsFragmentType;
import com.weltaren.animationscreen.lms.controller.LmsController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The LMS dialogs the editor's LMS controller shows: the assignment dialog for a video assignment
 * starts it (closeEvent) when its start button is pressed, and the success dialog's button asks
 * the editor to close the project (navigationEvent).
 */
@RunWith(RobolectricTestRunner.class)
public class LmsProjectDialogTest {
    @Test
    public void assignmentStartsAndSuccessClosesTheProject() {
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // Scoped to host, and the events asserted below are read from this instance, so the
        // dialogs must write to the same one.
        LmsViewModel viewModel = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(LmsViewModel.class);

        LmsController.Companion.showProjectDialog(host, LmsFragmentType.RecordVideoAssignment);
        ShadowLooper.idleMainLooper();
        // The assignment dialog is taken as the first fragment, which holds only while nothing
        // else sits in the manager before it.
        LmsProjectDialog assignment = (LmsProjectDialog) fm.getFragments().get(0);
        LmsRecordVideoAssignmentLayoutBinding binding = (LmsRecordVideoAssignmentLayoutBinding) assignment.getViewBinding();
        assertTrue(binding.getRoot().isShown());
        binding.assignmentStartButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, viewModel.getCloseEvent().getValue());
        // Pressing start also dismisses the dialog, so it is gone from the manager's fragments.
        assertFalse(fm.getFragments().contains(assignment));

        LmsController.Companion.showSuccessDialog(host, true);
        ShadowLooper.idleMainLooper();
        LmsSuccessDialog success = null;
        // The success dialog is searched for by type rather than by index, since other fragments
        // may be in the manager now; success stays null, and the next line throws, if none was
        // added.
        for (Fragment f : fm.getFragments()) if (f instanceof LmsSuccessDialog) success = (LmsSuccessDialog) f;
        success.getBinding().button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, viewModel.getNavigationEvent().getValue());
        assertFalse(fm.getFragments().contains(success));
    }
}
