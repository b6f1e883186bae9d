/*
 * Shows a non-cancelable migration info dialog. Its confirm button logs a panel close to
 * analytics, asks the activity-scoped ProjectMigrationViewModel to show its no-space state, and
 * dismisses the dialog.
 */
package com.evnenor.projectmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog

class ProjectMigrationInfoDialog : RoundedBaseDialog() {

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            with(ProjectMigrationInfoDialog()) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedDialog)
                isCancelable = false
                show(
                    fragmentManager,
                    null
                )
            }
        }

    }

    fun restoreInstanceState(instanceState: Bundle) {

    }


    override fun getContentLayoutId(): Int = R.layout.dialog_project_migration_info

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call must run first, since contentView is read right after it to find the
        // confirm button.
        val result = super.onCreateView(inflater, container, savedInstanceState)

        val confirmButton = contentView.findViewById<View>(R.id.confirm_button)
        confirmButton.setOnClickListener {
            AnalyticsUtility.getInstance().notifyPanelClosed()
            // Scoped to the activity, so this view model instance is shared with everything else
            // in that activity that requests it.
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectMigrationViewModel::class.java).showNoSpace()
            dismiss()
        }

        setTitleBarVisible(true)
        setNegativeButtonVisible(true)
        setPositiveButtonVisible(true)
        return result
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getDialogMarginPx(): Int {
        return resources.getDimensionPixelSize(R.dimen.dialog_margin)
    }
}
