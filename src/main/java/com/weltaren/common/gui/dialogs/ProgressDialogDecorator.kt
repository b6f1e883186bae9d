/*
 * Adapts a MaterialProgressDialog to the IProgressDialog interface by holding one instance and
 * forwarding each call to it, adding a few extra setters and a FragmentManager-based show. Nothing
 * is cached here, so isShowing reads the dialog's own state.
 */
package com.weltaren.common.gui.dialogs

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.dialogs.MaterialProgressDialog

class ProgressDialogDecorator : IProgressDialog {
    /**
     * Created with the decorator and never replaced, so settings made before show stay on the same
     * dialog instance.
     */
    private val dialog = MaterialProgressDialog()

    override fun setProgress(progress: Int) {
        dialog.setProgress(progress)
    }

    override fun hide() {
        dialog.hide()
    }

    override fun show() {
        dialog.show()
    }

    override fun setMessage(message: String?) {
        dialog.setMessage(message)
    }

    override fun setMax(max: Int) {
        dialog.setMax(max)
    }

    override fun setCancelable(cancelable: Boolean) {
        dialog.isCancelable = cancelable
    }

    override fun isShowing(): Boolean {
        return dialog.isShowing()
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog.setDismissOnOutsideTouch(cancel)
    }

    fun setMessageResource(resId: Int) {
        dialog.setIconResource(resId)
    }

    /**
     * Exceptions from dismissing are printed and swallowed, so callers never see a failure here,
     * unlike dismissAllowingStateLoss, which lets them propagate.
     */
    override fun dismiss() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        dialog.dismissAllowingStateLoss()
    }

    fun setStyle(style: Int) {
        dialog.setProgressStyle(style)
    }

    override fun setIndeterminate(indeterminate: Boolean) {
        dialog.setIndeterminate(indeterminate)
    }

    override fun setTitle(title: String?) {
        dialog.setTitle(title)
    }

    fun setTitleResource(title: Int) {
        dialog.setTitle(title)
    }

    fun show(fragmentManager: FragmentManager) {
        dialog.showDialog(fragmentManager)
    }

    override fun setButton(whichButton: Int, text: String?, listener: DialogInterface.OnClickListener?) {
        dialog.setButton(whichButton, text, listener)
    }
}
