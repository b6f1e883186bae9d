/*
 * Shows a rounded dialog reporting that an engagement app failed to load, and forwards each of its
 * three button clicks to an optional DialogInterface.OnClickListener with its own button code.
 * onCreateView inflates the binding before the base class builds its view, and onViewCreated later
 * casts that same binding to wire the clicks, so the binding must be set first. The listener
 * receives a small DialogInterface whose cancel and dismiss both dismiss this dialog.
 */
package com.evnenor.tools.engagementapps.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.EngagementErrorDialogLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat

class EngagementAppLoadErrorDialog(private val listener: DialogInterface.OnClickListener? = null) : RoundedBaseDialog() {
    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth() = resources.getDimensionPixelSize(R.dimen.large_dialog_fixed_size)

    // Stands in for the dialog when button clicks are reported to the listener
    private val deferred by lazy {
        object : DialogInterface {
            override fun cancel() = dismiss()

            override fun dismiss() = this@EngagementAppLoadErrorDialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EngagementErrorDialogLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupDialogWindow()
        setHorizontalMargin(R.dimen.zero)
        setVerticalMargin(R.dimen.zero)
        isContentWrapped = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as EngagementErrorDialogLayoutBinding) {
            // Close maps to BUTTON_NEUTRAL, retry to BUTTON_POSITIVE and goToPrmBtn to
            // BUTTON_NEGATIVE. With no listener, the buttons do nothing, and they do not even
            // dismiss the dialog.
            close.setOnClickListener { listener?.onClick(deferred, DialogInterface.BUTTON_NEUTRAL) }
            retryBtn.setOnClickListener { listener?.onClick(deferred, DialogInterface.BUTTON_POSITIVE) }
            goToPrmBtn.setOnClickListener { listener?.onClick(deferred, DialogInterface.BUTTON_NEGATIVE) }
            TooltipCompat.setTooltip(close, getString(R.string.general_message_close))
        }
    }

    companion object
}
