/*
 * Shows the no-connection dialog for the document converter. The static show method builds an
 * instance styled with BaseDialogStyle and shows it without a tag. onCreateView inflates this
 * dialog's layout, wires its buttons and then defers to the base dialog, whose view it returns.
 */
package com.evnenor.gui.dialogs.nointernetconnection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DocumentConverterNoInternetConnectionBinding

class DocumentConverterNoInternetConnectionDialog : BaseNoInternetConnectionDialog() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = DocumentConverterNoInternetConnectionDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogStyle)
            }
            dialogFragment.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base onCreateView runs.
        binding = DocumentConverterNoInternetConnectionBinding.inflate(inflater, container, false)
            .apply {
                // The retry button only dismisses the dialog, while the close button opens the
                // internet settings, which also dismisses it.
                retryButton.setOnClickListener { dismiss() }
                closeButton.setOnClickListener { openInternetSettings() }
            }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
