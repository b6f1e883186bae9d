/*
 * Shows a full-screen, non-cancelable dialog that hosts the PDF import settings fragment. The
 * companion show overloads pack the path, mode flag, import details and new-project flag into the
 * arguments. When the view is created, the dialog asks the activity-shared view model to import
 * that path and closes itself if the import returns false. Any change posted to importEvent,
 * including the one the back button posts, dismisses the dialog.
 */
package com.weltaren.animationscreen.pdfpageselection.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel

class PdfImportSettingsDialog : RoundedBaseDialog() {
    private val viewModel: IPdfPageSelectionViewModel by activityViewModels<PdfPageSelectionViewModel>()
    /**
     * Yields the "PathKey" string only when arguments exist and hold that key; otherwise it is
     * null.
     */
    private val path: String?
        get() {
            if (arguments != null && arguments?.containsKey("PathKey") == true) {
                return arguments?.getString("PathKey")
            }
            return null
        }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Left empty, so nothing is written into instanceState here.
     */
    override fun saveKillFlag(instanceState: Bundle) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A null path skips the import, and the dialog shows anyway. Returning null after a failed
        // import skips the margin setup and observer registration below.
        path?.let {
            if (!viewModel.importFile(it)) {
                dismissAllowingStateLoss()
                return null
            }
        }
        isCancelable = false
        setTitleBarVisible(true)
        setHorizontalMargin(R.dimen.a)
        setVerticalMargin(R.dimen.a)

        observeViewModel()

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this) {
            // Back does not close the dialog directly. It sets importEvent to true, and the
            // observer registered in observeViewModel then dismisses.
            viewModel.importEvent.value = true
        }
        return dialog
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is only active while this dialog's view
        // exists.
        viewModel.importEvent.observe(viewLifecycleOwner, ::dismissOnChanged)
    }

    private fun dismissOnChanged(x: Boolean?) {
        // The value is ignored, so false or null dismisses just as true does.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSettingsFragment()
    }

    private fun addSettingsFragment() {
        // Skips adding a second copy when the child fragment manager already has a fragment in
        // that container.
        if (childFragmentManager.findFragmentById(R.id.O1) == null) {
            val settingsFragment = PdfImportSettingsFragment()
            // Forwards the same arguments, so the fragment reads the same keys set in show.
            settingsFragment.arguments = arguments
            childFragmentManager.apply {
                beginTransaction().replace(
                    R.id.O1,
                    settingsFragment
                ).commit()
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            path: String,
            isNewProject: Boolean = false
        ) {
            // Defaults to hideSeparateSlidesMode false and PdfImportDetails.SlideNormal.
            show(fragmentManager, path, false, isNewProject, PdfImportDetails.SlideNormal)
        }

        fun show(
            fragmentManager: FragmentManager,
            path: String,
            isNewProject: Boolean,
            importDetails: PdfImportDetails
        ) {
            show(fragmentManager, path, false, isNewProject, importDetails)
        }

        fun show(
            fragmentManager: FragmentManager,
            path: String,
            hideSeparateSlidesMode: Boolean,
            isNewProject: Boolean,
            importDetails: PdfImportDetails
        ) {
            try {
                val dialogFragment = PdfImportSettingsDialog()
                dialogFragment.arguments = Bundle().also {
                    it.putString("PathKey", path)
                    it.putBoolean("HideSeparateSlidesModeKey", hideSeparateSlidesMode)
                    // Stored as its toString text rather than as the enum itself.
                    it.putString("PdfImportDetails", importDetails.toString())
                    it.putBoolean("IsNewProject", isNewProject)
                }
                dialogFragment.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
                dialogFragment.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
