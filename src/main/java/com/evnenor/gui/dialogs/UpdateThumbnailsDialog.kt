/*
 * Shows a progress dialog with a cancel button. The window is a fixed-width, content-high rounded
 * dialog over a dim background, and the progress bar runs from 0 to 100. Cancelling asks the
 * background pattern view model, reached through sorterDialogHolder, to stop.
 */
package com.evnenor.gui.dialogs

import sorter.SorterDialogHolder

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.UpdateThumbnailsDialogBoxLayoutBinding

class UpdateThumbnailsDialog() : RoundedBaseDialog(), View.OnClickListener {
    override fun getDialogWidth(): Int
        = resources.getDimensionPixelSize(R.dimen.default_dialog_fixed_size)
    override fun getDialogHeight(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Casts the shared viewBinding, so it can only be used after onCreateView has assigned it.
     */
    val binding: UpdateThumbnailsDialogBoxLayoutBinding
        get() = viewBinding as UpdateThumbnailsDialogBoxLayoutBinding

    var sorterDialogHolder: SorterDialogHolder? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dim background is set only when an activity is attached.
        getActivity()?.also { context: Context? ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(context!!.getColor(R.color.dialog_background_dim)))
        }
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.update_thumbnails_dialog_box_layout, container, false)
        // viewBinding is assigned before super.onCreateView runs and before binding is read; the
        // method returns what super returns, not the inflated view.
        viewBinding = UpdateThumbnailsDialogBoxLayoutBinding.bind(view)
        val dialog = super.onCreateView(inflater, container, savedInstanceState)
        binding.dialogBoxPdfImportCancelButton.setOnClickListener(this)
        updateForScreenSize(resources.configuration)
        binding.dialogBoxPdfImportProgressbar.max = 100
        return dialog
    }


    override fun onClick(v: View) {
        if (v.id == R.id.dialog_box_pdf_import_cancel_button) {
            sorterDialogHolder?.let {
                it.sorterDialog.backgroundPatternViewModel?.cancel()
            }
            // The button is disabled even when sorterDialogHolder is null, so a second tap cannot
            // repeat the cancel.
            binding.dialogBoxPdfImportCancelButton.isEnabled = false
        }
    }

    companion object
}
