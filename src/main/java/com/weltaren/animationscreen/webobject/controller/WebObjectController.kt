/*
 * Connects the activity's web object view model to a password prompt. Each string emitted by the
 * view model's liveEvent opens a check-password dialog, and an entered password passes that string
 * to the editor's activate. initialize must be called before any event is handled.
 */
package com.weltaren.animationscreen.webobject.controller

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.weltaren.animationscreen.webobject.viewmodel.IWebObjectViewModel
import com.weltaren.animationscreen.webobject.viewmodel.WebObjectViewModel
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor

class WebObjectController(private val editor: IProjectEditor) : IWebObjectController {

    /**
     * This is assigned in initialize. Because it comes from the activity's viewModels, the same
     * instance is shared by everything in that activity that requests it.
     */
    private lateinit var webObjectViewModel: IWebObjectViewModel

    override fun initialize(activity: FragmentActivity) {
        webObjectViewModel = activity.viewModels<WebObjectViewModel>().value
        // The observer is bound to the activity's lifecycle, so events reach the dialog only while
        // the activity is at least started.
        webObjectViewModel.liveEvent.observe(activity) { action ->
            showPasswordDialog(activity, this, action)
        }
    }

    private fun showPasswordDialog(
        activity: FragmentActivity,
        controller: WebObjectController,
        action: String
    ) {
        BrowserPasswordDialog.showCheckPasswordDialog(
            activity.supportFragmentManager,
            object : BrowserPasswordDialog.PasswordValidationListener {
                // When the dialog is cancelled, the action is never activated.
                override fun onCancel() {
                    // Do nothing
                }

                override fun onPasswordEntered(pass: String) {
                    controller.editor.activate(action)
                }
            })
    }
}
