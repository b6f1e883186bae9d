/*
 * Shows a popup, anchored to a view, for choosing the timeline's time rate as one of five
 * positions. The slider-only argument sets whether the button row or the slider section is
 * visible. Button taps and slider releases both map a position index to a TimeRate with
 * indexToRate and post it to a LiveData of the activity-scoped TimelineViewModel. The slider
 * starts at the recording's current rate. A button tap also dismisses the dialog; a slider release
 * does not.
 */
package com.weltaren.animationscreen.timeline.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.databinding.TimelineSpeedControlLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.google.android.material.R
import com.google.android.material.slider.Slider
import com.weltaren.animationscreen.timeline.TimelineViewModel
import com.weltaren.animationscreen.timeline.utility.getTimeRateLabelRes
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TimelineSpeedControlDialog : Hilt_TimelineSpeedControlDialog(), Slider.OnSliderTouchListener {
    
    /**
     * Injected by Hilt and read once, when the slider is synced.
     */
    @Inject
    lateinit var recording: IRecording
    /**
     * Activity scope shares this view model with the host activity and its other fragments.
     */
    private val viewModel: TimelineViewModel by activityViewModels {
        ViewModelFactory.getInstance()
    }
    
    /**
     * False when there are no arguments or the key is absent.
     */
    private val isSliderOnly: Boolean
        get() = arguments?.getBoolean("ArgSliderOnly") ?: false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        setViewBinding(TimelineSpeedControlLayoutBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition? {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM
    }

    /**
     * Visibility is set first, then listeners, then the slider's start value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViewVisibility()
        setClickListeners()
        syncSliderWithRate()
    }

    /**
     * Casts the binding stored through setViewBinding back to this layout's type.
     */
    private val binding: TimelineSpeedControlLayoutBinding
        get() = viewBinding as TimelineSpeedControlLayoutBinding

    private fun setClickListeners() {
        binding.speedSlider.addOnSliderTouchListener(this)
        // The label shows the rate name for the slider position.
        binding.speedSlider.setLabelFormatter { value ->
            getString(indexToRate(value.toInt()).getTimeRateLabelRes())
        }
        // A button's position among the Button children of firstLayout is its rate index. Other
        // children don't shift the count, and a sixth button would map to Rate1.
        binding.firstLayout.children.filterIsInstance<Button>().forEachIndexed { buttonIndex, button ->
            button.setOnClickListener {
                selectRate(buttonIndex)
            }
        }
    }

    private fun updateViewVisibility() {
        binding.firstLayout.visibility = if (!isSliderOnly) View.VISIBLE else View.GONE
        binding.secondLayout.visibility = if (isSliderOnly) View.VISIBLE else View.GONE
    }

    override fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun selectRate(buttonIndex: Int) {
        val timeRate = indexToRate(buttonIndex)
        // postValue delivers on the main thread later, while the dialog dismisses right away.
        viewModel.editorTracksLiveData.postValue(timeRate)
        dismiss()
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.o)
    }

    private fun syncSliderWithRate() {
        val currentState = recording.store.value as IRecording.State
        val currentRate = currentState.rate
        // Rates outside the five known ones start the slider at position 0.
        val index = rateToIndex(currentRate)
        binding.speedSlider.value = index.toFloat()
    }

    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The slider's float value is truncated to an index.
        val timeRate = indexToRate(slider.value.toInt())
        viewModel.exportState.postValue(timeRate)
    }

    /**
     * Inverse of indexToRate for the five rates; any other rate gives 0.
     */
    private fun rateToIndex(rate: TimeRate): Int = when (rate) {
        TimeRate.Rate1 -> 0
        TimeRate.Rate2 -> 1
        TimeRate.Rate4 -> 2
        TimeRate.Rate8 -> 3
        TimeRate.Rate16 -> 4
        else -> 0
    }

    private fun indexToRate(index: Int): TimeRate = when (index) {
        0 -> TimeRate.Rate1
        1 -> TimeRate.Rate2
        2 -> TimeRate.Rate4
        3 -> TimeRate.Rate8
        4 -> TimeRate.Rate16
        else -> TimeRate.Rate1
    }

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            anchor: View?,
            sliderOnly: Boolean = false
        ) {
            TimelineSpeedControlDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("ArgSliderOnly", sliderOnly)
                }
                setAnchorView(anchor)
                // An exception from show is printed and swallowed, so the caller gets no signal.
                try {
                    show(fragmentManager, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
