/*
 * Rounded confirmation dialog: the confirm button posts an empty fragment result under
 * "requestSyncWarningKey" to the parent fragment manager and then closes. Cancel, or a touch
 * outside the dialog, only closes it. A listener registered for that key is therefore the only way
 * to tell a confirm from a cancel.
 */
package com.weltaren.animationscreen.collaboration.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CollaborationSyncWarningLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ScreenUtility

class CollaborationSyncWarningDialog : RoundedBaseDialog() {

    private fun onConfirmClicked(view: View?) {
        // The Bundle is empty because the key alone is the signal and no data is attached.
        parentFragmentManager.setFragmentResult("requestSyncWarningKey", Bundle())
        dismiss()
    }

    private fun onCancelClicked(view: View?) {
        dismiss()
    }

    override fun getDialogWidth(): Int {
        // The width is the smaller of the dimension resource and the activity's content width. For
        // example, a 600 px dimension on 480 px of content gives 480.
        val dimenPixelSize = resources.getDimensionPixelSize(R.dimen.J)
        val contentSize = ScreenUtility.getContentSize(requireActivity())
        return Math.min(dimenPixelSize, contentSize.width.toInt())
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutBinding casts whatever getBinding returns, so this must be the
        // CollaborationSyncWarningLayoutBinding set here.
        setBinding(CollaborationSyncWarningLayoutBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDismissOnOutsideTouch(true)
        setTitleBarVisible(true)
        setHorizontalMargin(R.dimen.a)

        layoutBinding.confirmButton.setOnClickListener(::onConfirmClicked)
        layoutBinding.cancelButton.setOnClickListener(::onCancelClicked)
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager): CollaborationSyncWarningDialog {
            val dialog = CollaborationSyncWarningDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    val layoutBinding: CollaborationSyncWarningLayoutBinding
        get() {
            return getBinding() as CollaborationSyncWarningLayoutBinding
        }
}
