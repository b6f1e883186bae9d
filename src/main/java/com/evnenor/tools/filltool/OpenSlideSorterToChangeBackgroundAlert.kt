/*
 * Reuses the ProgressAlert layout as a message saying the fill target lies outside the screen,
 * with a button that opens the background pattern editor. The progress bar is hidden, and
 * dismissAfter is overridden so that calling it starts no countdown. Confirming opens
 * ChangeBackgroundPatternDialog for the project's current slide only and then dismisses the alert.
 */
package com.evnenor.tools.filltool

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.views.ChangeBackgroundPatternDialog
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tools.followme.ProgressAlert

class OpenSlideSorterToChangeBackgroundAlert(private val activity: FragmentActivity, container: ViewGroup) : ProgressAlert(activity, container) {
    init {
        showIndeterminate()
        binding!!.messageText.setText(activity.getString(AppResources.string.filltool_out_of_screen))
        binding!!.actionButton.setText(activity.getResources().getString(AppResources.string.filltool_open_background_editor))
        binding!!.progressBar.setVisibility(View.GONE)
    }

    override fun dismissAfter(millis: Long) {

    }

    override fun onConfirm() {
        val viewModelFactory = ViewModelFactory.getInstance()
        // The view model is fetched with the activity as owner, so its projectChangeService is the
        // one shared across that activity.
        val pmv = ViewModelProvider(activity, viewModelFactory)[ChangeBackgroundPatternViewModel::class.java]
        val fm = activity.getSupportFragmentManager()
        val project = pmv.projectChangeService.project
        val slideGuids = ArrayList<Int?>()
        // The list passed to the dialog holds exactly one element, the index of the current slide.
        slideGuids.add(project.getCurrentSlideIndex())

        ChangeBackgroundPatternDialog.Companion.show(fm, slideGuids, false)
        // Dismissed after the dialog is shown, so the alert does not stay over the background
        // editor.
        dismissAlert()
    }
}
