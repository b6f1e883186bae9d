/*
 * Progress dialog built on RoundedBaseDialog. It inflates its own view binding and gives it to the
 * base through setBinding before the base builds the view. The indeterminate flag is kept in a
 * field, so it can be set before the view exists and is applied when the binding is created. An
 * optional title string id is read from the arguments, and the dialog shows a title bar and cannot
 * be cancelled.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CircularProgressDialogBinding

open class CircularProgressDialog : RoundedBaseDialog() {

    private var indeterminate = false

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        // Before onCreateView there is no binding, so the value is only stored, and onCreateView
        // applies it later.
        if (getBinding() != null) {
            progressBinding.progressBar.isIndeterminate = indeterminate
        }
    }

    /**
     * The cast throws if the binding is still null or is of another type, so this is only usable
     * after onCreateView.
     */
    val progressBinding: CircularProgressDialogBinding
        get() = getBinding() as CircularProgressDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            // This replaces the background with the progress dialog's own colour, after super has
            // built the dialog.
            dialog.window?.setBackgroundDrawable(ColorDrawable(
                requireContext().getColor(R.color.circular_progress_dialog_background)))
        }
        return dialog
    }

    override fun getDialogHeight(): Int {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.circular_progress_dialog_width)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is registered before super.onCreateView so that it is already in place when
        // the base builds its view.
        setBinding(CircularProgressDialogBinding.inflate(inflater, container, false))
        setIndeterminate(indeterminate)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If the base returns no view, the title bar and cancel settings are skipped.
        if (view != null) {
            setTitleBarVisible(true)
            setCancelable(false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments;
        if (arguments != null) {
            val titleId = arguments.getInt(TITLE_ID)
            // getInt returns 0 when TITLE_ID is missing, so only a positive resource id replaces
            // the title set in the layout.
            if (titleId > 0) {
                progressBinding.title.setText(titleId)
            }
        }
    }

    companion object {
        const val TITLE_ID = "TITLE_ID"
    }

}
