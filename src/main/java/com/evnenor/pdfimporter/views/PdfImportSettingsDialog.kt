/*
 * Hosts the PDF import settings as a full-screen dialog whose body is a PdfImportSettingsFragment,
 * added as a child and given this dialog's arguments. showWithOptions builds those arguments and
 * shows the dialog. While the dialog is open it watches the shared view model's errorFlag and
 * closes itself on an error. Outside taps do not cancel it, but a back press dismisses it through
 * a dispatcher callback.
 */
package com.evnenor.pdfimporter.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.evnenor.pdfimporter.viewmodels.IPdfImportViewModel
import com.evnenor.pdfimporter.viewmodels.PdfImportViewModel

class PdfImportSettingsDialog : RoundedBaseDialog() {

    private var viewModel: IPdfImportViewModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is cast to ComponentDialog below, so it must be one. The back callback
        // is tied to this fragment's lifecycle.
        val result = super.onCreateDialog(savedInstanceState)
        (result as ComponentDialog).onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // Turning off cancel stops outside touches from closing the dialog, while the back press
        // is still handled by the callback added in onCreateDialog.
        isCancelable = false
        setTitleBarVisible(true)
        setLeftMargin(R.dimen.app_prefs_dialog_margin_horizontal)
        setRightMargin(R.dimen.app_prefs_dialog_margin_horizontal)

        activity?.let {
            viewModel =
                ViewModelProvider(it, ViewModelFactory.getInstance())[PdfImportViewModel::class.java]
        }

        // The view model is shared across the activity, so an errorFlag posted by openPdf or by
        // the import's error listener closes this dialog. Only a value equal to true does so.
        viewModel?.getErrorFlag()?.observe(viewLifecycleOwner,
            Observer { hasError ->
                if (hasError == true) {
                    dismiss()
                }
            })


        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores the child, so a new one is added only
        // when the container is empty, which keeps two copies from stacking.
        if (childFragmentManager.findFragmentById(R.id.base_blur_dialog_content) == null) {
            val contentFragment: Fragment = PdfImportSettingsFragment()
            // The content fragment gets this dialog's arguments: the path, the mode-hiding flag,
            // the import details and the new-project flag.
            contentFragment.arguments = arguments
            val ft = childFragmentManager.beginTransaction()
            ft.add(R.id.base_blur_dialog_content, contentFragment)
            ft.commit()
        }
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    public override fun getDialogGravity(): Int {
        return 0
    }

    override fun saveKillFlag(instanceState: Bundle) {
        // No kill flag is written, so the dialog is kept when its state is restored.
    }

    companion object {

        fun showDialog(fragmentManager: FragmentManager, filePath: String) {
            // Uses the defaults: separate slides shown, not a new project, and SlideNormal
            // details.
            showWithOptions(fragmentManager, filePath, false, false, PdfImportDetails.SlideNormal)
        }

        fun showWithOptions(
            fragmentManager: FragmentManager,
            filePath: String,
            hideSeparateSlidesMode: Boolean,
            isNewProject: Boolean,
            importDetails: PdfImportDetails
        ) {
            try {
                val result = PdfImportSettingsDialog()

                // The details enum is stored as its toString text, so whoever reads it has to turn
                // that string back into a value.
                result.arguments = bundleOf(
                    "PathKey" to filePath,
                    "HideSeparateSlidesModeKey" to hideSeparateSlidesMode,
                    "PdfImportDetails" to importDetails.toString(),
                    "IsNewProject" to isNewProject
                )

                result.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
                result.show(fragmentManager, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
