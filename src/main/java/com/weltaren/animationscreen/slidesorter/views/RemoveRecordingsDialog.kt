/*
 * Shows a rounded three-button dialog: the first button cancels, the underlined second button runs
 * onSecondaryAction, and the third runs onConfirm. Every button dismisses the dialog after its
 * callback, if any. Callers get the dialog back from the companion factory after it is shown and
 * assign the callbacks then, since they are read only at click time. Layout setup matches a fixed
 * pattern: onCreateView stores the binding in the inherited field, and onViewCreated applies
 * dismiss-on-outside-touch, the title bar, the margin and the click listeners. The width is the
 * smaller of a maximum-width dimension and the content width.
 */
package com.weltaren.animationscreen.slidesorter.views

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.RemoveRecordingsLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class RemoveRecordingsDialog : RoundedBaseDialog() {

    companion object {
        fun showRemoveRecordingsDialog(fragmentManager: FragmentManager): RemoveRecordingsDialog {
            val dialog = RemoveRecordingsDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.RoundedDialog)
            dialog.show(fragmentManager, null)
            return dialog
        }

        private fun onConfirmClick(dialog: RemoveRecordingsDialog, view: View) {
            dialog.onConfirm?.invoke()
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: RemoveRecordingsDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * The secondary callback runs before dismiss; a null onSecondaryAction only closes the
         * dialog.
         */
        private fun onSecondaryClick(dialog: RemoveRecordingsDialog, view: View) {
            dialog.onSecondaryAction?.invoke()
            dialog.dismiss()
        }
    }

    var onConfirm: (() -> Unit)? = null

    var onSecondaryAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RemoveRecordingsLayoutBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnOutsideTouch(true)
        setTitleBarVisible(true)
        setHorizontalMargin(R.dimen.dialog_margin)

        // ORs in the underline flag so the button's existing paint flags are kept.
        dialogBinding.secondButton.paintFlags = dialogBinding.secondButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        dialogBinding.secondButton.setOnClickListener { onSecondaryClick(this, it) }
        // The third button is the confirm action, and the first button cancels without running any
        // callback.
        dialogBinding.thirdButton.setOnClickListener { onConfirmClick(this, it) }
        dialogBinding.firstButton.setOnClickListener { onCancelClick(this, it) }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.dialog_max_width)
        val windowSize = ScreenUtility.getContentSize(requireActivity())
        // For example, a 600 px maximum on a 480 px-wide content area yields 480.
        return min(maxWidth, windowSize.width.toInt())
    }

    /**
     * Only usable after onCreateView; the cast throws if binding holds a different type.
     */
    val dialogBinding: RemoveRecordingsLayoutBinding get() = binding as RemoveRecordingsLayoutBinding
}
