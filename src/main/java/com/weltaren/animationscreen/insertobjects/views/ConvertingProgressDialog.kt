/*
 * Shows a horizontal progress dialog while the activity-scoped ImportObjectsViewModel converts
 * objects. Each state event moves the bar or, on Hide, closes the dialog. The cancel button and
 * the state stream both use the view model instance that runs the conversion.
 */
package com.weltaren.animationscreen.insertobjects.views

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.MaterialProgressDialog
import com.weltaren.animationscreen.insertobjects.viewmodel.ConvertingProgressState
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel

class ConvertingProgressDialog : MaterialProgressDialog() {

    /**
     * activityViewModels scopes the view model to the hosting activity, so this dialog shares it
     * with the screen that started the conversion.
     */
    private val viewModelDelegate = activityViewModels<ImportObjectsViewModel>()
    private val viewModel by viewModelDelegate

    /**
     * Cancels the conversion before closing, so the work stops even though the dialog is gone.
     */
    private fun onCancelClicked(di: DialogInterface, i: Int) {
        viewModel.cancelConverting()
        dismissAllowingStateLoss()
    }

    private fun onProgressStateChanged(state: ConvertingProgressState) {
        when (state) {
            is ConvertingProgressState.UpdateProgress -> setProgress(state.progress)
            is ConvertingProgressState.Hide -> dismissAllowingStateLoss()
            is ConvertingProgressState.Show -> {} // nothing to update
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressStyle = ProgressDialog.STYLE_HORIZONTAL
        setTitle(R.string.q3)
        setMax(100)
        setCancelable2(false)

        setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.m8)) { di, i -> onCancelClicked(di, i) }

        // Observed with the view's lifecycle owner, so events stop arriving once the dialog's view
        // is destroyed.
        viewModel.convertingStateEvent.observe(viewLifecycleOwner) {
            onProgressStateChanged(it)
        }
    }
}
