package com.weltaren.animationscreen.cliparts.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.SaveProjectProgressDialog
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel
import com.evnenor.gui.dialogs.DialogFactory

/**
 * Connects the activity-scoped MyClipartsViewModel to dialogs and messages. There is one observer
 * each for loading, error and clipartAdded, all bound to the activity's lifecycle.
 */
class MyClipartsController : IMyClipartsController {
    private fun showErrorDialog(activity: FragmentActivity, data: ErrorData) {
        DialogFactory.showErrorDialog(activity.supportFragmentManager, data)
    }

    private fun showToast(activity: FragmentActivity, unit: Unit) {
        DialogFactory.showActivityMessage(activity, activity.getString(R.string.clipart_added_message))
    }

    private fun showSaveProgress(activity: FragmentActivity, show: Boolean) {
        // A false loading value does nothing here, so this method never closes the progress
        // dialog.
        if (show) {
            SaveProjectProgressDialog.show(
                activity.supportFragmentManager,
                true,
                R.string.saving_clipart_message
            )
        }
    }

    /**
     * Every call registers another set of observers on the same view model, so repeated calls on
     * one activity would repeat each dialog and message.
     */
    override fun initialize(activity: FragmentActivity) {
        val myClipartsViewModel: MyClipartsViewModel by activity.viewModels()

        myClipartsViewModel.loading.observe(activity) { show ->
            showSaveProgress(activity, show)
        }

        myClipartsViewModel.error.observe(activity) { data ->
            showErrorDialog(activity, data)
        }

        // Any emission shows the clip-art-added message; the emitted Unit carries no data.
        myClipartsViewModel.clipartAdded.observe(activity) {
            showToast(activity, it)
        }
    }

}
