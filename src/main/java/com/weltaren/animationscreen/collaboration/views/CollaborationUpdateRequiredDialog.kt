/*
 * Non-cancelable dialog that hosts CollaborationUpdateRequiredFragment as its child content and
 * closes when updateRequiredClosed on the activity-scoped view model emits. The child posts to
 * that same data from its buttons, so the dialog and the fragment communicate only through the
 * shared view model. show puts the presentation code into the arguments, and the dialog passes
 * those arguments on to the child.
 */
package com.weltaren.animationscreen.collaboration.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility
import com.weltaren.animationscreen.collaboration.viewmodel.CollaborationViewModel
import com.weltaren.animationscreen.collaboration.viewmodel.ICollaborationViewModel

class CollaborationUpdateRequiredDialog : RoundedBaseDialog() {

    /**
     * Because it is scoped to the activity, this dialog and its child fragment get the same view
     * model instance.
     */
    val viewModel: ICollaborationViewModel by activityViewModels<CollaborationViewModel>()

    private fun onDismissSignal(b: Boolean?) {
        // Any emitted value, whether true, false or null, closes the dialog. State loss is allowed
        // so it still closes after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false
        setHeaderHeight(R.dimen.j1)
        horizontalMargin = 0
        verticalMargin = 0

        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)

        observeViewModel()
        ensureContentFragment()
    }

    private fun observeViewModel() {
        val data = viewModel.updateRequiredClosed()
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        data.observe(viewLifecycleOwner) { b: Boolean? -> this.onDismissSignal(b) }
    }

    private fun ensureContentFragment() {
        val fmt = childFragmentManager.findFragmentById(R.id.O1)
        if (fmt == null) {
            val newFragment = CollaborationUpdateRequiredFragment()
            newFragment.setArguments(getArguments())
            replaceContent(newFragment)
        }
    }

    private fun replaceContent(newFragment: Fragment) {
        newFragment.setArguments(getArguments())
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.En, newFragment).commit()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.I
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), getTheme())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun getDialogWidth(): Int {
        // The width comes straight from the dimension resource and is not capped by the content
        // width the way the warning dialog's is.
        return resources.getDimensionPixelOffset(R.dimen.J)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, presCode: String?): CollaborationUpdateRequiredDialog {
            val args = Bundle()
            args.putString(CollaborationUpdateRequiredFragment.EXTRA_PRESCODE, presCode)
            val dialog = CollaborationUpdateRequiredDialog()
            dialog.setArguments(args)
            dialog.setStyle(STYLE_NORMAL, R.style.b)

            // If show fails, for example because the manager has already saved its state, the
            // error is only logged and the unshown dialog is still returned.
            try {
                dialog.show(fragmentManager, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return dialog
        }
    }
}
