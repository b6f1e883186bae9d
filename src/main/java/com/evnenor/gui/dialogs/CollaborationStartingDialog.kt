/*
 * Fullscreen blur dialog that stays on screen until the activity-scoped EEDriveSigninViewModel
 * sends a loading event. Any event dismisses it, whatever its value. Callers open it through show,
 * which creates the fragment, applies a fullscreen no-title style and then shows it. The observer
 * is registered when the view is created and is tied to the view lifecycle.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import java.util.Objects

class CollaborationStartingDialog : BaseBlurDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The observer is registered before the base builds the view.
        observeEvent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun observeEvent() {
        // If no activity is attached, nothing is observed, and the dialog stays open until
        // something else dismisses it.
        activity?.let {
            // The view model is scoped to the activity, so it is the same instance that other
            // components of that activity post loading events to. requireNonNull throws if the
            // factory has no instance.
            val eeDriveViewModel = ViewModelProvider(
                it,
                Objects.requireNonNull(ViewModelFactory.getInstance())
            ).get(
                EEDriveSigninViewModel::class.java
            )
            // The emitted value is never examined, so true, false and null all close the dialog.
            // Because the observer uses viewLifecycleOwner, it stops receiving events once the
            // dialog's view is destroyed.
            eeDriveViewModel.loadingEvent.observe(viewLifecycleOwner) { result: Boolean? ->
                dismissDialog(
                    this,
                    result
                )
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.collaboration_starting_dialog

    /**
     * Width and height are both MATCH_PARENT, so the dialog covers the whole window.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {

        @JvmStatic
        fun show(manager: FragmentManager): CollaborationStartingDialog = createAndShow(manager);

        /**
         * The result is accepted but not used, and every call dismisses.
         */
        private fun dismissDialog(dialog: CollaborationStartingDialog, result: Boolean?) {
            dialog.dismiss()
        }

        internal fun createAndShow(fragmentManager: FragmentManager): CollaborationStartingDialog {
            val dialog = CollaborationStartingDialog()
            // The style has to be set before show, because it is applied when the dialog is
            // created.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            // The dialog is shown with a null tag, so it cannot be found later by tag.
            dialog.show(fragmentManager, null)
            return dialog
        }
    }
}
