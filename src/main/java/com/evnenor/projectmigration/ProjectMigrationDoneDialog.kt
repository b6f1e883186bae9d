/*
 * Shows the final, non-cancelable dialog of project migration. Its texts and button actions are
 * chosen by a nothingCopied flag passed in the fragment arguments. show() stores the flag in a
 * Bundle, which fragment arguments keep across recreation. onCreateView reads it and sets the
 * title, the subtitle and both button labels. Both buttons first call markDoneAndDismiss, which
 * calls showProgress on the activity-scoped view model. If something was copied, the action button
 * then opens a file-manager chooser, reporting and showing an error when no intent is returned.
 * Otherwise it opens the URL held in the project_migration_nothing_copied_url string.
 */
package com.evnenor.projectmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.WebUtility
import com.evnenor.gui.dialogs.DialogFactory

class ProjectMigrationDoneDialog : RoundedBaseDialog()
{
    companion object
    {
        // Argument key for the flag; show writes it and onCreateView reads it.
        private const val NO_PROJECTS_COPIED_KEY = "no_projects_copied"

        fun show(fragmentManager: FragmentManager, nothingCopied: Boolean)
        {
            val dialog = ProjectMigrationDoneDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
            val arguments = Bundle()
            arguments.putBoolean(NO_PROJECTS_COPIED_KEY, nothingCopied)
            dialog.arguments = arguments
            dialog.isCancelable = false
            dialog.show(fragmentManager, null)
        }

        private fun onCloseClicked(dialog: ProjectMigrationDoneDialog, view: View)
        {
            dialog.markDoneAndDismiss()
        }

        // noFilesCopied is the value captured when the view was created, not re-read from the
        // arguments.
        private fun onActionClicked(dialog: ProjectMigrationDoneDialog, noFilesCopied: Boolean, view: View)
        {
            // Runs first in both branches, so showProgress is called whether or not a file manager
            // or URL is opened afterwards.
            dialog.markDoneAndDismiss()
            if (!noFilesCopied)
            {
                val context = dialog.requireContext()
                val fileManagerIntent = ProjectMigrationHelper.createFileManagerChooser(context) //retrieve intent that opens a file manager
                // A null intent is treated as no file manager app being found; the error is
                // reported and then shown on the activity's fragment manager.
                if (fileManagerIntent != null)
                {
                    dialog.startActivity(fileManagerIntent) //open file manager
                }
                else
                {
                    ErrorData(KnownError.NoFileManagerAppFound)
                        .apply {
                            // report to user service
                            UserErrorService().reportError(this)

                            // show error message
                            DialogFactory.showErrorDialog(dialog.requireActivity().supportFragmentManager, this)
                        }
                }
            }
            else
            {
                WebUtility.openUrl(dialog.getString(R.string.project_migration_nothing_copied_url), dialog.requireContext())
            }
        }
    }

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
        return R.layout.project_migration_done_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val superView = super.onCreateView(inflater, container, savedInstanceState)

        // Falls back to false when there are no arguments, which selects the files-copied texts
        // and the file-manager action.
        val noFilesCopied = arguments?.getBoolean(NO_PROJECTS_COPIED_KEY) ?: false

        //setup button text and callback
        val closeButton = rootView.findViewById<TextView>(R.id.close_button)
        closeButton.text = getString(if (noFilesCopied) R.string.close else R.string.project_migration_done_close)
        closeButton.setOnClickListener(fun(view: View) { return onCloseClicked(this, view) })

        val actionButton = rootView.findViewById<TextView>(R.id.action_button)
        actionButton.text = getString(if (noFilesCopied) R.string.learn_more else R.string.project_migration_open_files)
        actionButton.setOnClickListener(fun(view: View) { return onActionClicked(this, noFilesCopied, view) })

        val dialogTitle = rootView.findViewById<TextView>(R.id.title_text)
        dialogTitle.text = getString(if (noFilesCopied) R.string.project_migration_nothing_copied_title else R.string.project_migration_done_title)

        val dialogSubtitle = rootView.findViewById<TextView>(R.id.subtitle_text)
        dialogSubtitle.text = getString(if (noFilesCopied) R.string.project_migration_nothing_copied_message else R.string.project_migration_done_message)
        setTitleBarVisible(true)
        setNegativeButtonVisible(true)
        setPositiveButtonVisible(true)

        return superView
    }

    private fun markDoneAndDismiss()
    {
        // Same activity-scoped view model and factory as the other migration dialogs, so
        // showProgress acts on the shared instance.
        val viewModelProvider = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
        val viewModel = viewModelProvider.get(ProjectMigrationViewModel::class.java)
        viewModel.showProgress()
        dismiss()
    }
}
