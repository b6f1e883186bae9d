/*
 * Shows a dialog that asks whether to restore or discard a project and passes the choice to the
 * activity-scoped RecoverProjectViewModel. Each button writes true to one of the view model's
 * events and then dismisses, so the activity side reacts through whatever observes those events.
 * show applies dialog_style and adds the dialog without a tag.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.RestoreOrDiscardProjectDialogLayoutBinding
import com.weltaren.homescreen.recoverproject.RecoverProjectViewModel

class RestoreOrDiscardProjectDialog : RoundedBaseDialog() {

    companion object {
        fun show(fragmentManager: FragmentManager): RestoreOrDiscardProjectDialog {
            val dialog = RestoreOrDiscardProjectDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.dialog_style)
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    /**
     * Scoped to the hosting activity, so values set here are visible to that activity and its
     * other fragments.
     */
    private val viewModel: RecoverProjectViewModel by activityViewModels()
    private val binding get() = viewBinding as RestoreOrDiscardProjectDialogLayoutBinding

    /**
     * Restore writes true to errorEvent; discard, below, writes true to loadingEvent.
     */
    private fun onRestoreClicked(view: View) {
        viewModel.errorEvent.value = true
        dismiss()
    }

    private fun onDiscardClicked(view: View) {
        viewModel.loadingEvent.value = true
        dismiss()
    }

    private fun bindClickListeners() {
        binding.firstButton.setOnClickListener(this::onRestoreClicked)
        binding.secondButton.setOnClickListener(this::onDiscardClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = RestoreOrDiscardProjectDialogLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setDismissOnOutsideTouch(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with setDismissOnOutsideTouch(false), this stops back presses and outside
        // touches from closing the dialog, so it closes only through one of the two buttons.
        isCancelable = false
        bindClickListeners()
    }

    override fun getDialogWidth(): Int = resources.getDimensionPixelSize(R.dimen.restore_or_discard_dialog_width)

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
