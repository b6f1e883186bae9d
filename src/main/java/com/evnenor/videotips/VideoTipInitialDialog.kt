/*
 * Shows the opening choice of the video tips flow as a wrap-content dialog that slides in from the
 * bottom. Tapping outside or pressing back cancels it. Each of its two buttons gets a
 * DialogClickListener tagged with the button's index.
 */
package com.evnenor.videotips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.VideoTipInitialDialogBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import listeners.DialogClickListener
import viewmodel.ViewModelFactories

/**
 * Dialog presenting 2 options for the tips flow - try or leave out.
 **/
class VideoTipInitialDialog : RoundedBaseDialog() {

    /**
     * The model is fetched through the activity's ViewModelProvider on each access, so fragments
     * of the same activity share one VideoTipViewModel.
     */
    val viewModel: VideoTipViewModel
        get() {
            val activity = requireActivity()
            return ViewModelProvider(
                activity,
                ViewModelFactories.defaultFactory(activity, "requireActivity(...)", "get(...)")
            ).get(VideoTipViewModel::class.java)
        }

    override fun getDialogWidth(): Int {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog sizes to its content.
        return -2
    }

    override fun getDialogHeight(): Int {
        return -2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before super.onCreateView runs, and onViewCreated later casts it
        // back to read the buttons.
        binding = VideoTipInitialDialogBinding.inflate(inflater)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        applyFullWidth()
        setDismissOnOutsideTouch(true)
        isCancelable = true

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_fast_slidein_from_bottom_to_top)
        rootView.findViewById<View>(R.id.base_blur_dialog_content).startAnimation(animation)

        (binding!! as VideoTipInitialDialogBinding).apply {
            // Index 0 marks the first button and index 1 the second for the shared listener type.
            firstButton.setOnClickListener(
                DialogClickListener(this@VideoTipInitialDialog, 0)
            )

            secondButton.setOnClickListener(
                DialogClickListener(this@VideoTipInitialDialog, 1)
            )

        }
    }

    companion object
}
