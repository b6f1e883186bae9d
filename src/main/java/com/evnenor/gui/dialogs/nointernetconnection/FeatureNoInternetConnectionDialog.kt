/*
 * Shows the no-connection dialog for a feature and can notify a caller when the dialog closes. The
 * listener is passed to showWithDismissListener, stored on the instance before it is shown, and
 * called from onDismiss after the base handling. Because openInternetSettings also dismisses, the
 * listener runs whichever button is pressed.
 */
package com.evnenor.gui.dialogs.nointernetconnection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.FeatureNoInternetConnectionBinding

class FeatureNoInternetConnectionDialog : BaseNoInternetConnectionDialog() {

    /**
     * Stays null when the dialog is opened through show.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Delegates with a null listener, so no caller is notified on dismiss.
            showWithDismissListener(fragmentManager, null)
        }

        @JvmStatic
        fun showWithDismissListener(
            fragmentManager: FragmentManager,
            dismissListener: DialogInterface.OnDismissListener?
        ) {
            val dialogFragment = FeatureNoInternetConnectionDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogStyle)
                // Assigned before show, so the listener is already in place for any later
                // dismissal.
                this.dismissListener = dismissListener
            }
            dialogFragment.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FeatureNoInternetConnectionBinding.inflate(inflater, container, false).apply {
            // The first button only closes the dialog, and the second opens the internet settings.
            firstButton.setOnClickListener { dismiss() }
            secondButton.setOnClickListener { openInternetSettings() }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the fragment's own dismiss handling, with the same DialogInterface it
        // received.
        dismissListener?.onDismiss(dialog)
    }

}
