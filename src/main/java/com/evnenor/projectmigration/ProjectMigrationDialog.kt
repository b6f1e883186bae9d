/*
 * Shows a non-cancelable wait dialog that drives project migration through the activity-scoped
 * ProjectMigrationViewModel. Once the activity is created, it observes three view-model streams
 * and then asks for a free-space check. A true check result posts startMigration to the main
 * looper. A false or null result, or an error event, dismisses the dialog. A finished event also
 * dismisses it and opens ProjectMigrationDoneDialog, telling it whether nothing was copied.
 */
package com.evnenor.projectmigration

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ProjectMigrationDialogBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog

class ProjectMigrationDialog : BaseBlurDialog()
{
    companion object
    {
        @JvmStatic
        fun show(fragmentManager: FragmentManager): ProjectMigrationDialog
        {
            val dialog = ProjectMigrationDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
            dialog.isCancelable = false
            dialog.show(fragmentManager, null)
            return dialog
        }

        private fun onMigrationDone(dialog: ProjectMigrationDialog, b: Boolean?)
        {
            // isAdded guards both calls: dismissing a detached dialog is skipped, and
            // parentFragmentManager throws when the fragment is not attached. The event value b is
            // ignored.
            if (dialog.isAdded)
            {
                dialog.dismiss()
                ProjectMigrationDoneDialog.show(dialog.parentFragmentManager, ProjectMigrationViewModel.isNothingCopied())
            }
        }

        private fun onLoadingChanged(dialog: ProjectMigrationDialog, b: Boolean?)
        {
            // Only an explicit true starts migration; false and null both take the dismiss branch.
            if (b == true)
            {
                // Posting defers startMigration to a later main-thread message instead of running
                // it inside this observer callback.
                Handler(Looper.getMainLooper()).post { startMigrationOnMainThread(dialog) }
            }
            else if (dialog.isAdded)
            {
                dialog.dismiss()
            }
        }

        private fun onErrorReceived(dialog: ProjectMigrationDialog, data: ErrorData?)
        {
            if (dialog.isAdded)
            {
                dialog.dismiss()
            }
        }

        private fun startMigrationOnMainThread(dialog: ProjectMigrationDialog)
        {
            dialog.startMigration()
        }
    }

    private lateinit var viewModel : ProjectMigrationViewModel
    private var binding: ProjectMigrationDialogBinding? = null

    // There is no need to persist the dialog state
    override fun saveKillFlag(instanceState: Bundle)
    {
    }

    override fun getDialogWidth(): Int
    {
        return resources.getDimensionPixelSize(R.dimen.project_migration_dialog_width)
    }

    override fun getDialogHeight(): Int
    {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutRes(): Int
    {
        return R.layout.project_migration_dialog
    }

    private fun startMigration()
    {
        // The flag is read from ProjectMigrationViewModel itself, not from this instance, so a
        // repeated true result while a migration is running is ignored instead of starting another
        // pass.
        if (ProjectMigrationViewModel.migrationInProgress)
        {
            return
        }
        viewModel.performMigration()
    }

    private fun getBinding(): ProjectMigrationDialogBinding
    {
        // Valid only between onCreateView and onDestroyView; outside that window binding is null
        // and the !! throws.
        return binding!!
    }

    override fun onActivityCreated(instanceState: Bundle?)
    {
        super.onActivityCreated(instanceState)
        val viewModelProvider = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
        viewModel = viewModelProvider.get(ProjectMigrationViewModel::class.java)

        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed.
        // They are registered before the free-space check is requested.
        viewModel.migrationFinishedEvent.observe(viewLifecycleOwner) { onMigrationDone(this, it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { onErrorReceived(this, it) }
        viewModel.freeSpaceCheckResult.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }

        viewModel.checkIfEnoughFreeSpaceForMigration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val superView = super.onCreateView(inflater, container, savedInstanceState)
        binding = ProjectMigrationDialogBinding.inflate(inflater, container, false)

        val v = getBinding().root
        // The wait pointer signals to mouse users that the dialog is busy.
        v.pointerIcon = PointerIcon.getSystemIcon(requireContext(), PointerIcon.TYPE_WAIT)

        // The inflated layout becomes the base dialog's contentView, while the method returns the
        // view built by super.onCreateView, which the !! asserts is non-null.
        contentView = v

        return superView!!
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Releases the binding together with the destroyed view; getBinding throws after this
        // point.
        binding = null
    }
}
