/*
 * Warning dialog shown during a deep link or shared-file import, with texts chosen by whether the
 * incoming file is a project. The flag arrives through fragment arguments and is saved across
 * recreation. Each of the three controls either fires one event on the activity-scoped
 * DeepLinksAndDragAndDropViewModel or continues the import, then dismisses the dialog.
 */
package com.evnenor.deeplinking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DeepLinkWarningLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel.DeepLinksAndDragAndDropViewModel

class DeepLinkWarningDialog : RoundedBaseDialog() {
    companion object {
        private const val IS_PROJECT_FILE = "isProjectFile"

        /** Cleared by the deep link receiver when a new link arrives for the editor. */
        var deepLinkIgnored = false
        /**
         * Creates the dialog, stores the flag in its arguments so a recreated fragment can read it
         * back, and hands the dialog to the fragment manager with no tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            isProjectFile: Boolean
        ): DeepLinkWarningDialog {
            return DeepLinkWarningDialog().apply {
                setStyle(STYLE_NORMAL, R.style.b)
                val args = Bundle().apply {
                    putBoolean(IS_PROJECT_FILE, isProjectFile)
                }
                arguments = args
                show(fragmentManager, null)
            }
        }
    }

    /**
     * Casts the binding held by the base dialog; it is valid only after onCreateView has called
     * setBinding.
     */
    private val binding: DeepLinkWarningLayoutBinding
        get() {
            return (getBinding()) as DeepLinkWarningLayoutBinding
        }
    private val viewModelLazy: Lazy<DeepLinksAndDragAndDropViewModel> =
        this.activityViewModels()
    private val viewModel get() = viewModelLazy.value
    private var isProjectFile = true

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.J)
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(IS_PROJECT_FILE, isProjectFile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set before the base onCreateView runs and before the listeners below read
        // it through the binding getter.
        setBinding(DeepLinkWarningLayoutBinding.inflate(inflater, container, false))
        val result = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        // Note the mapping: the secondary button confirms, the primary button skips, and the icon
        // closes.
        binding.secondaryButton.setOnClickListener {
            confirm()
        }
        binding.primaryButton.setOnClickListener {
            skip()
        }
        binding.icon.setOnClickListener {
            close()
        }
        TooltipCompat.setTooltipWithDefaults(
            binding.icon,
            getString(R.string.o8)
        )
        setTitleBarVisible(true)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over the original arguments. The flag defaults to true only
        // when both are null, because a missing key reads as false.
        val state = savedInstanceState ?: arguments
        isProjectFile = state?.getBoolean(IS_PROJECT_FILE) ?: true
        binding.apply {
            // The project case replaces only firstText and the secondary button label; the other
            // views keep their layout text.
            if (isProjectFile) {
                firstText.setText(R.string.C3)
                secondaryButton.setText(R.string.D2)
            } else {
                secondText.setText(R.string.z3)
                firstText.setText(R.string.B3)
                primaryButton.setText(R.string.A3)
                secondaryButton.setText(R.string.y3)
            }
        }
    }

    /**
     * For a project file this only raises puppetLimitEvent; for any other file it asks the view
     * model to continue importing the deep-linked files.
     */
    private fun confirm() {
        if (isProjectFile) {
            viewModel.puppetLimitEvent.value = true
        } else viewModel.continueDeepLinkFilesImport()
        dismiss()
    }

    private fun skip() {
        viewModel.dragAndDropEvent.value = true
        dismiss()
    }

    private fun close() {
        viewModel.importCompleteEvent.value = true
        dismiss()
    }
}
