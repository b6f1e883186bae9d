/*
 * Shows a fixed-height, rounded, non-cancelable dialog whose layout comes from
 * R.layout.complete_account_require_email_dialog_layout and whose two buttons both close it.
 * onCreateView fills the inherited binding before delegating, so onViewCreated can then style the
 * dialog through the RoundedBaseDialog setters and attach the button listeners.
 */
package com.evnenor.prometheanbidirectionalsso.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CompleteAccountRequireEmailDialogLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class CompleteAccountRequireEmailDialog : RoundedBaseDialog() {

    companion object {}

    override fun getContentLayoutId() = R.layout.complete_account_require_email_dialog_layout

    // RoundedBaseDialog implementation
    override fun getDialogWidth() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * The width wraps its content, but the height is a fixed pixel size from resources.
     * getDimensionPixelOffset truncates that size to an int.
     */
    override fun getDialogHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.default_dialog_fixed_size)
    }


    // Fragment override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), theme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // setStyle runs here, after the Dialog has already been built with the current theme.
            this@CompleteAccountRequireEmailDialog.setStyle(
                STYLE_NORMAL,
                android.R.style.Theme_NoTitleBar_Fullscreen
            )
            AndroidUtility.setDialogNotFocusable(this)
            AndroidUtility.hideStatusBar(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not close the dialog, so the two buttons below are the
        // only ways to dismiss it.
        isCancelable = false
        setCornerRadiusRes(R.dimen.rounded_base_dialog_corner)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        isCenteredOnScreen = true
        setShadowVisible(true)
        setDimBehind(true)

        (binding!! as CompleteAccountRequireEmailDialogLayoutBinding).secondButton.setOnClickListener { dismiss() }
        (binding!! as CompleteAccountRequireEmailDialogLayoutBinding).firstButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set before super.onCreateView runs, so the non-null assertions in
        // onViewCreated depend on this assignment.
        inflater.inflate(R.layout.Q, null, false).apply {
            binding = CompleteAccountRequireEmailDialogLayoutBinding.bind(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
