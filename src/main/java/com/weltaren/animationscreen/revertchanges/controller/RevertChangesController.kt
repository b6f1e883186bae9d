/*
 * Connects an activity to the revert view model. Each revert-done event runs the caller's finish
 * callback, and each error event shows an error dialog, with both observers tied to the activity's
 * lifecycle.
 */
package com.weltaren.animationscreen.revertchanges.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog
import com.weltaren.animationscreen.revertchanges.viewmodel.IRevertChangesViewModel
import com.weltaren.animationscreen.revertchanges.viewmodel.RevertChangesViewModel

/**
 * Handles initialization of the revertChangesViewModel.
 *
 */
internal class RevertChangesController : IRevertChangesController {

    lateinit var revertChangesViewModel: IRevertChangesViewModel

    private fun runFinishAction(finishAction : () -> Unit, isOpenProject: Boolean) {
        finishAction()
    }

    private fun showErrorDialog(
        activity: FragmentActivity,
        data: ErrorData
    ) {
        // The dialog is shown through the activity's fragment manager, so it belongs to that
        // activity.
        SpicyErrorInfoDialog.show(activity.supportFragmentManager, data)
    }

    override fun initialize(activity: FragmentActivity, finishActivity: () -> Unit) {
        // Uses the default view model factory; the instance is scoped to this activity and shared
        // within it.
        revertChangesViewModel = activity.viewModels<RevertChangesViewModel>().value

        revertChangesViewModel.revertDoneEvent.observe(activity) { isOpenProject ->
            runFinishAction(finishActivity, isOpenProject)
        }

        revertChangesViewModel.errorEvent.observe(activity) { errorData ->
            showErrorDialog(activity, errorData)
        }
    }
}
