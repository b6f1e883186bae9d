/*
 * Shows a rounded confirmation dialog with a confirm button and a cancel button, where confirm
 * runs the caller's optional onConfirm callback and then dismisses. The companion factory creates,
 * styles and shows the dialog and returns it, so the caller sets onConfirm after showing; this
 * works because the callback is read only when the button is clicked. onCreateView stores the
 * inflated layout in the inherited binding field, and onViewCreated wires both buttons through
 * that binding. The width is capped by a dimension resource and the content width, and the height
 * wraps its content.
 */
package com.weltaren.animationscreen.slidesorter.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DeleteSlideDialogBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class DeleteSlideCustomDialog : RoundedBaseDialog() {

    companion object {
        fun showDeleteSlideDialog(fragmentManager: FragmentManager): DeleteSlideCustomDialog {
            val dialog = DeleteSlideCustomDialog()
            dialog.setStyle(STYLE_NORMAL, R.style.RoundedDialog)
            dialog.show(fragmentManager, null)
            return dialog
        }

        /**
         * The callback runs before dismiss; a null onConfirm just closes the dialog.
         */
        private fun onConfirmClick(dialog: DeleteSlideCustomDialog, view: View) {
            dialog.onConfirm?.invoke()
            dialog.dismiss()
        }

        private fun onCancelClick(dialog: DeleteSlideCustomDialog, view: View) {
            dialog.dismiss()
        }
    }

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated binding is stored in the inherited field before delegating, because
        // dialogBinding reads that field.
        binding = DeleteSlideDialogBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnOutsideTouch(true)
        setTitleBarVisible(true)
        setHorizontalMargin(R.dimen.dialog_margin)
        dialogBinding.confirmButton.setOnClickListener { onConfirmClick(this, it) }
        dialogBinding.cancelButton.setOnClickListener { onCancelClick(this, it) }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Takes the smaller of the max-width dimension and the activity content width, for example 600
     * px max on 480 px content gives 480.
     */
    override fun getDialogWidth(): Int {
        val maxWidth = resources.getDimensionPixelSize(R.dimen.dialog_max_width)
        val windowSize = ScreenUtility.getContentSize(requireActivity())
        return min(maxWidth, windowSize.width.toInt())
    }

    /**
     * Valid only after onCreateView has assigned binding; any other binding type makes the cast
     * throw.
     */
    val dialogBinding: DeleteSlideDialogBinding get() = binding as DeleteSlideDialogBinding
}
