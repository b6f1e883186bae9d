/*
 * Turns MyTemplatesViewModel events into dialogs on a FragmentActivity: initialize builds
 * observers for the loading flag, the save result text and ErrorData, then subscribes each to its
 * matching stream on the activity-scoped view model.
 */
package com.weltaren.common.templates.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.SaveProjectProgressDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel

class MyTemplatesController : IMyTemplatesController {

    override fun initialize(activity: FragmentActivity) {

        // Only true opens the progress dialog; false is ignored, so this observer never dismisses
        // it.
        val showSaveProgressDialog =
            Observer { show: Boolean ->
                if (show) {
                    SaveProjectProgressDialog.show(
                        activity.supportFragmentManager,
                        true,
                        R.string.saving_template
                    )
                }
            }

        val showErrorDialog =
            Observer { message: String ->
                val title = activity.getString(R.string.template_save_title)
                // The event text comes first, then one space, then the shared save message.
                DialogFactory.showPositiveDialog(
                    activity,
                    title,
                    message + " " + activity.getString(R.string.template_save_message),
                    null
                )
            }

        val showAnalyticsError =
            Observer { error: ErrorData ->
                DialogFactory.showErrorDialog(
                    activity.supportFragmentManager,
                    error
                )
            }

        // Scoped to the activity, so it survives configuration changes.
        val myTemplatesViewModel: MyTemplatesViewModel by activity.viewModels()

        // The activity is the lifecycle owner, so events arrive only while it is started and
        // subscriptions end when it is destroyed.
        myTemplatesViewModel.loadingEvent.observe(activity, showSaveProgressDialog)
        myTemplatesViewModel.saveResultEvent.observe(activity, showErrorDialog)
        myTemplatesViewModel.errorEvent.observe(activity, showAnalyticsError)
    }
}
