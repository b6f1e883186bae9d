/*
 * Shows the shared circular progress dialog with its bar forced into indeterminate mode.
 * viewCreated turns true once onCreateView has run and is never reset here.
 */
package com.evnenor.tools.filltool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.databinding.CircularProgressDialogBinding
import com.evnenor.gui.dialogs.CircularProgressDialog

class FillProgress : CircularProgressDialog() {
    companion object {}

    var viewCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewCreated = true
        // The binding is read only after the super call has built the view, and the null check
        // skips the indeterminate switch when there is none.
        if (null != binding) {
            (binding as CircularProgressDialogBinding?)!!.progressBar.setIndeterminate(true)
        }
        return view
    }
}
