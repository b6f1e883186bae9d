/*
 * Shows the no-connection dialog for the help center. The static show method builds an instance
 * with BaseDialogStyle and shows it without a tag. onCreateView inflates this layout and wires its
 * two buttons before deferring to the base dialog.
 */
package com.evnenor.gui.dialogs.nointernetconnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.HelpCenterNoInternetConnectionBinding

class HelpCenterNoInternetConnectionDialog: BaseNoInternetConnectionDialog() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = HelpCenterNoInternetConnectionDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogStyle)
            }
            dialogFragment.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HelpCenterNoInternetConnectionBinding.inflate(inflater, container, false).apply {
            // The retry button only closes the dialog, while the refresh button opens the internet
            // settings.
            buttonRetry.setOnClickListener { dismiss() }
            refreshButton.setOnClickListener { openInternetSettings() }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
