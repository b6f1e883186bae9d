/*
 * Shows a non-cancelable informational dialog in the project-migration flow, whose text comes from
 * an HTML string resource. show() builds and displays it. onCreateView installs the binding before
 * the base class builds its view, fills the message and wires the action button. Pressing that
 * button fetches the activity-scoped ProjectMigrationViewModel, calls showCancel() on it and then
 * dismisses the dialog.
 */
package com.evnenor.projectmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ProjectMigrationChooseFolderInfoDialogBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog

class ProjectMigrationChooseFolderInfoDialog : RoundedBaseDialog()
{
    companion object
    {
        @JvmStatic
        fun show(fragmentManager: FragmentManager)
        {
            val dialog = ProjectMigrationChooseFolderInfoDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
            // Not cancelable, so back presses and outside touches do not close it; it closes
            // through its own buttons.
            dialog.isCancelable = false
            dialog.show(fragmentManager, null)
        }

        private fun onConfirmClicked(dialog: ProjectMigrationChooseFolderInfoDialog, view: View)
        {
            // Scoped to the activity with the shared factory, so this is the same view model
            // instance that the other migration dialogs obtain.
            val viewModelProvider = ViewModelProvider(dialog.requireActivity(), ViewModelFactory.getInstance())
            val viewModel = viewModelProvider.get(ProjectMigrationViewModel::class.java)
            viewModel.showCancel()

            dialog.dismiss()
        }
    }

    /**
     * Re-read on every access, so it is only valid while getBinding() holds a binding of this
     * exact type; any other type makes the cast throw.
     */
    private val contentBinding
        get() = getBinding() as ProjectMigrationChooseFolderInfoDialogBinding

    // There is no need to persist this dialog state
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

    override fun getContentLayoutId(): Int
    {
        return R.layout.project_migration_choose_folder_info_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // The binding is set first so that it already exists while super.onCreateView builds the
        // dialog, and contentBinding can cast it right after.
        setBinding(ProjectMigrationChooseFolderInfoDialogBinding.inflate(inflater, container, false))
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        contentBinding.actionButton.setOnClickListener { onConfirmClicked(this, it) }

        val htmlText = getString(R.string.project_migration_choose_folder_info)
        // The resource holds HTML markup; legacy mode converts it into styled text instead of
        // showing the raw tags.
        contentBinding.messageText.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        setTitleBarVisible(true)
        setNegativeButtonVisible(true)
        setPositiveButtonVisible(true)

        return contentView
    }
}
