/*
 * Shows a non-cancelable error dialog whose text is built from an ErrorData. The companion show
 * method uses the static isShowing flag to refuse a second dialog, hands the data to a new
 * instance and adds it through a fragment transaction. onViewCreated then styles the dialog and
 * writes the message, and onDismiss clears the flag so show works again.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SpicyErrorDialogLayoutBinding
import com.evnenor.utility.StringUtility

/**
 * A dialog that shows the message of an [ErrorData].
 *
 * Use the [show] method to create the dialog with supplied [ErrorData].
 */
class SpicyErrorInfoDialog : RoundedBaseDialog() {

    /**
     * Filled by setErrorData before the dialog is added; showErrorText reads it once the view
     * exists.
     */
    private var errorData: ErrorData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setStyle(STYLE_NORMAL, R.style.b)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before super.onCreateView, so it is already set when the base
        // implementation runs.
        binding = SpicyErrorDialogLayoutBinding.inflate(layoutInflater, viewGroup, false)

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Resets the companion flag; without this, every later show call would return null.
        isShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false

        setHeaderHeight(R.dimen.j1)

        verticalMargin = 0
        horizontalMargin = 0
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)

        showErrorText(savedInstanceState)
        spicyBinding().actionButton.setOnClickListener { dismissOnClick(this, it) }
    }

    /**
     * Only valid after onCreateView has stored this layout's binding, otherwise the cast fails.
     */
    private fun spicyBinding(): SpicyErrorDialogLayoutBinding {
        return binding as SpicyErrorDialogLayoutBinding
    }

    /**
     * Sets the provided [ErrorData] to display when the dialog is shown.
     */
    fun setErrorData(errorData: ErrorData) {
        this.errorData = errorData
    }

    private fun showErrorText(savedInstanceState: Bundle?) {
        // The text is written only on a fresh creation, not when the dialog is recreated from
        // saved state.
        if (savedInstanceState == null) {
            errorData?.let { errorData ->
                val knownError = errorData.knownError
                val message = if (knownError != null) {
                    val param = errorData.param

                    val errorMessage = if (param != null) {
                        // param.toInt() is both the quantity that picks the plural form and the
                        // format argument, so 3 selects the form for 3 and prints 3.
                        if (StringUtility.isPluralsResource(resources, knownError.errorMessageId)) {
                            resources.getQuantityString(knownError.errorMessageId, param.toInt(), param.toInt())
                        } else {
                            requireContext().getString(knownError.errorMessageId, param)
                        }
                    } else {
                        requireContext().getString(knownError.errorMessageId)
                    }
                    // The resolved message and extraMessage are joined by a single space.
                    errorMessage + " " + errorData.extraMessage
                } else
                    errorData.extraMessage

                // The listener from the data is attached before the text is set, so it runs when
                // this dialog is dismissed.
                errorData.dialogDismissListener?.let { setOnDismissListener(it) }
                rootView.findViewById<TextView>(R.id.F6).text = message
            }
        }
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.a0)
    }

    companion object {

        private var isShowing = false

        /**
         * Show the [SpicyErrorInfoDialog] with provided [ErrorData].
         * @param fragmentManager the [FragmentManager] to use for the dialog.
         * @param errorData to show in the dialog.
         */
        fun show(fragmentManager: FragmentManager, errorData: ErrorData): SpicyErrorInfoDialog? {
            // Check-and-set on the static flag: while one dialog is up, callers get null and must
            // handle it.
            if (isShowing) return null else isShowing = true

            val dialog = SpicyErrorInfoDialog()
            errorData.also { dialog.setErrorData(it) }
            dialog.setStyle(STYLE_NORMAL, R.style.b)
            // The dialog is added with a null tag, and commit schedules the transaction rather
            // than running it at once.
            fragmentManager.beginTransaction().add(dialog, null).commit()

            return dialog
        }

        /**
         * Used as the action button handler; dismissing leads to onDismiss, which clears
         * isShowing.
         */
        private fun dismissOnClick(dialog: SpicyErrorInfoDialog, v: View) {
            dialog.dismiss()
        }
    }
}
