/*
 * Persistent alert that tells the user how to change the background and offers a button to do it.
 * It reuses ProgressAlert's layout with new message and button text and the progress bar hidden.
 * The alert never closes on a timer. Pressing the button opens the background pattern dialog and
 * hides the alert.
 */
package com.weltaren.animationscreen.tools.filltool

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.views.ChangeBackgroundPatternDialog
import com.weltaren.animationscreen.collaboration.followme.ProgressAlert

class OpenSlideSorterToChangeBackgroundAlert(
    private val activity: FragmentActivity,
    container: ViewGroup
) : ProgressAlert(activity, container) {

    init {
        binding.messageText.text = context.getString(
            R.string.c7
        )
        binding.actionButton.text = context.resources.getString(R.string.a7)
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Left empty so the alert stays visible until the button hides it.
     */
    override fun scheduleDismiss(dismissDelay: Long) {
        // No need to dismiss
    }

    override fun onButtonClick() {
        // Activity-scoped view model, so the pattern step comes from the instance shared with
        // anything else using this activity's view model store.
        val viewModel = activity.viewModels<ChangeBackgroundPatternViewModel>().value
        // Passes the current pattern step as a one-element list.
        ChangeBackgroundPatternDialog.show(activity.supportFragmentManager, arrayListOf(viewModel.patternStep), false)
        hideAlert()
    }
}
