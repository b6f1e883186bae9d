/*
 * Shows a popup-style dialog with one button per import mode. A tap posts that mode to the shared
 * view model's importModeEvent and closes the dialog. The view model comes from the hosting
 * activity's ViewModelProvider, so any screen of that activity observing importModeEvent receives
 * the choice. An argument can hide the SeparateSlides option, and the side the arrow appears on
 * follows screen width and layout direction.
 */
package com.evnenor.pdfimporter.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.weltaren.common.ExplainApplication
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PdfImportModeDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.viewmodels.IPdfImportViewModel
import com.evnenor.pdfimporter.viewmodels.PdfImportViewModel

class PdfImportModeDialog : BaseCustomDialog() {

    private var viewModel: IPdfImportViewModel? = null

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.import_pdf_dialog_width)
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogColor(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.colorSurface
        )
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        // isAdded is checked first because a fragment's resources are only reachable while it is
        // attached. Screens narrower than 800dp get a bottom arrow; wider ones point left in
        // left-to-right layouts and right for any other direction.
        return if (isAdded && resources.configuration.screenWidthDp < 800) {
            CustomBaseDialogLayout.ArrowPosition.BOTTOM
        } else if (ExplainApplication.getInstance()
                .getResources().configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR
        ) {
            CustomBaseDialogLayout.ArrowPosition.LEFT
        } else {
            CustomBaseDialogLayout.ArrowPosition.RIGHT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = PdfImportModeDialogLayoutBinding.inflate(inflater, container, false)
        // The content binding is handed to the base class before the base onCreateView runs.
        contentBinding = binding
        val result = super.onCreateView(inflater, container, savedInstanceState)
        init(binding)

        setArrowVisible(true)

        activity?.let {
            viewModel =
                ViewModelProvider(it, ViewModelFactory.getInstance())[PdfImportViewModel::class.java]
        }

        // Only a present, true HIDE_SEPARATE_SLIDES_MODE argument hides the option and its
        // separator. A missing key or a false value leaves both visible.
        if (arguments != null && arguments!!.containsKey(HIDE_SEPARATE_SLIDES_MODE) && arguments!!.getBoolean(
                HIDE_SEPARATE_SLIDES_MODE
            )
        ) {
            binding.separateSlides.visibility = View.GONE
            binding.separator.visibility = View.GONE
        }
        return result
    }

    private fun init(binding: PdfImportModeDialogLayoutBinding) {
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.grid.setOnClickListener {
            onModeSelected(PdfImportMode.Grid)
        }
        binding.stacked.setOnClickListener {
            onModeSelected(PdfImportMode.Stacked)
        }
        binding.horizontal.setOnClickListener {
            onModeSelected(PdfImportMode.Horizontal)
        }
        binding.vertical.setOnClickListener {
            onModeSelected(PdfImportMode.Vertical)
        }
        binding.separateSlides.setOnClickListener {
            onModeSelected(PdfImportMode.SeparateSlides)
        }
    }

    private fun onModeSelected(mode: PdfImportMode) {
        // With no view model, because the fragment had no activity, a tap does nothing and the
        // dialog stays open.
        if (viewModel != null) {
            viewModel!!.getImportModeEvent().postValue(mode)
            dismiss()
        }
    }

    companion object {
        /**
         * This is the same key string that PdfImportSettingsDialog.showWithOptions writes into its
         * arguments.
         */
        val HIDE_SEPARATE_SLIDES_MODE: String? = "HideSeparateSlidesModeKey"
    }
}
