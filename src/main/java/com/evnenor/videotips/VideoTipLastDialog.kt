/*
 * Shows the closing tip of the video tips flow as a dialog pointing at an anchor view. The anchor
 * stays selected while the dialog is open. A 4-second timer, started on the first resume,
 * dismisses the dialog. Each dismissal cancels the timer, clears the anchor's selection and,
 * unless suppressed, advances the shared VideoTipViewModel to the next tip. A configuration change
 * closes the dialog and advances the flow itself.
 */
package com.evnenor.videotips

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import listeners.DismissClickListener
import viewmodel.ViewModelFactories

/**
 * Last dialog of the video tips flow, dismissed automatically by a timer.
 **/
class VideoTipLastDialog : BaseCustomDialog() {

    /**
     * This flag makes later resumes skip the timer start, so the timer does not restart its 4
     * seconds.
     */
    private var resumed: Boolean = false
    /**
     * When false, onDismiss does not call nextTip; onConfigurationChanged clears it before
     * dismissing.
     */
    private var notifyOnDismiss: Boolean = true

    val viewModel: VideoTipViewModel
        get() {
            val activity = requireActivity()
            return ViewModelProvider(
                activity,
                ViewModelFactories.defaultFactory(activity, "requireActivity(...)", "get(...)")
            ).get(VideoTipViewModel::class.java)
        }

    /**
     * The interval equals the total time, so only onFinish matters.
     */
    private val timer = object : CountDownTimer(4000, 4000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // The dialog may already be detached when the timer ends. State-loss dismissal lets it
            // close even after the state has been saved.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.TOP

    override fun getLayoutId(): Int =
        R.layout.video_tip_last_dialog

    override fun getContentWidth(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    fun getMinWidth():Int =
        resources.getDimensionPixelSize(R.dimen.video_tip_last_dialog_min_width)

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.colorSurface)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog cannot point anywhere without an anchor, so it closes at once.
        anchorView ?: run { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        backgroundColor = requireContext().getColor(R.color.dialog_background_dim)
        // Narrower than this, the base dialog switches to its compact layout.
        minWidth = getMinWidth()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
            timer.start()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This is cleared before dismiss so that onDismiss does not call nextTip; the tip is
        // cleared and advanced explicitly just after.
        notifyOnDismiss = false
        dismiss()
        viewModel.clearVideoTip()
        viewModel.nextTip()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling stops a pending onFinish from firing for a dialog that is already dismissed.
        timer.cancel()

        anchorView?.isSelected = false

        // An explicit notifyOnDismiss guard keeps nextTip from running twice on a configuration
        // change.
        if(isAdded && notifyOnDismiss) {
            viewModel.nextTip()
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.video_tip_dismiss).setOnClickListener(
            DismissClickListener(this@VideoTipLastDialog, 0)
        )
        anchorView?.isSelected = true
    }

    companion object {
        const val defaultIndex = 0
    }
}
