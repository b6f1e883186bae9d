/*
 * Asks whether to save a copy to Google Drive in a rounded dialog. The second button starts a sync
 * through the activity-scoped GoogleSyncViewModel and closes the dialog, while the first button
 * only closes it. onCreateView hands the inflated binding to the base class before calling its
 * onCreateView, and onViewCreated then attaches the listeners to that binding. Width is capped by
 * both the screen content and a dimension resource, and height wraps the content.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.projectSync.viewmodels.GoogleSyncViewModel
import com.evnenor.cloudservices.projectSync.viewmodels.IGoogleSyncViewModel
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.GoogleDriveSaveAsCopyDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class GoogleDriveSaveAsCopyDialog : RoundedBaseDialog() {

    /**
     * The cast fails if the base class holds a binding of another type, so setBinding in
     * onCreateView must receive this layout's binding.
     */
    private val binding: GoogleDriveSaveAsCopyDialogLayoutBinding
        get() = super.getBinding() as GoogleDriveSaveAsCopyDialogLayoutBinding

    /**
     * Each read builds a new provider, but the activity's store returns the same
     * GoogleSyncViewModel instance. requireActivity throws when the fragment is not attached.
     */
    private val viewModel: IGoogleSyncViewModel?
        get() {
            return ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()
            ).get(GoogleSyncViewModel::class.java)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(
            GoogleDriveSaveAsCopyDialogLayoutBinding.inflate(
                inflater,
                container,
                false
            )
        )

        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    override fun getDialogWidth(): Int {
        // Example: a content width of 600 px and a 720 px dimension give 600, so the dialog never
        // exceeds the visible area.
        return min(
            ScreenUtility.getContentSize(requireActivity()).width.toInt(),
            resources.getDimensionPixelSize(R.dimen.google_drive_save_as_copy_dialog_width)
        )
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        /** Creates and shows the dialog using the given FragmentManager */
        @JvmStatic
        fun createAndShow(fragmentManager: FragmentManager): GoogleDriveSaveAsCopyDialog {
            val dialog = GoogleDriveSaveAsCopyDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedDialogTheme)
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    private fun setupClickListeners() {
        this.binding.secondButton.setOnClickListener {
            // requireContext is read before dismiss runs, while the fragment is still attached.
            viewModel?.startSync(requireContext())
            dismiss()
        }

        this.binding.firstButton.setOnClickListener {
            dismiss()
        }
    }
}
