/*
 * Binds a layout of media controls (play, pause, close, loop, progress and volume) to one player
 * identified by a string. It sends user actions to a multimedia view model and mirrors that
 * player's state from a shared store. onAttachedToWindow looks up the child views and attaches
 * listeners. bindPlayer then records the player id, gets the view model, subscribes to store
 * changes and sets up the volume slider. Both sliders convert between their own scale and a 0 to 1
 * fraction passed to the view model, and a volume toggle, active only when Gv is a LinearLayout,
 * swaps the playback controls for the volume controls.
 */
package com.weltaren.animationscreen.multimedia.views

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData

import com.evnenor.evnenor.R
import com.evnenor.gui.RoundedRelativeLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.TimeUtility
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.multimedia.viewmodel.IMultimediaViewModel
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia

import dagger.hilt.android.EntryPointAccessors

import java.util.Locale

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MultimediaControlView : RoundedRelativeLayout, View.OnClickListener, Slider.OnSliderTouchListener,
    Slider.OnChangeListener {

    private var progressSlider: Slider? = null
    private var volumeSlider: Slider? = null
    private var elapsedText: TextView? = null
    private var durationText: TextView? = null
    private var loopButton: ImageView? = null
    private var volumeIcon: ImageView? = null
    /**
     * Set by bindPlayer. Like multimediaViewModel it is lateinit, so a click or slider touch
     * before bindPlayer throws UninitializedPropertyAccessException.
     */
    lateinit var playerId: String
    private lateinit var multimediaViewModel: IMultimediaViewModel
    private val multimedia: IMultimedia
    /**
     * True only when the layout's Gv child is a LinearLayout; it gates the volume toggle both in
     * setup and in onClick.
     */
    private var hasVolumeLayout = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Gets the shared multimedia object through the application-level Hilt entry point; its
        // store feeds every observer in registerViewModelEvents.
        val entryPoint = EntryPointAccessors.fromApplication<InjectionEntryPoint>(ExplainApplication.getInstance())
        multimedia = entryPoint.multimedia
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Child views are looked up here, so these fields stay null until the view is attached,
        // and every later use goes through safe calls.
        hasVolumeLayout = findViewById<View>(R.id.Gv) is LinearLayout

        findViewById<View>(R.id.Iv)?.let { playButton ->
            playButton.setOnClickListener(this)
            TooltipCompat.setTooltipWithDefaults(playButton, context.getString(R.string.t2))
        }
        findViewById<View>(R.id.Hv)?.let { pauseButton ->
            pauseButton.setOnClickListener(this)
            TooltipCompat.setTooltipWithDefaults(pauseButton, context.getString(R.string.r2))
        }
        findViewById<View>(R.id.Cv)?.let { closeButton ->
            closeButton.setOnClickListener(this)
            TooltipCompat.setTooltipWithDefaults(closeButton, context.getString(R.string.o8))
        }
        loopButton = findViewById<ImageView>(R.id.Ev)?.apply {
            setOnClickListener(this@MultimediaControlView)
            TooltipCompat.setTooltipWithDefaults(this, this@MultimediaControlView.context.getString(R.string.tj))
        }
        if (hasVolumeLayout) {
            findViewById<View>(R.id.Fv)?.let { volumeToggle ->
                volumeToggle.setOnClickListener(this)
                TooltipCompat.setTooltipWithDefaults(volumeToggle, context.getString(R.string.vj))
            }
        }

        // The progress slider holds the time multiplied by 100
        progressSlider = findViewById<Slider>(R.id.Kv)?.apply {
            TooltipCompat.setTooltipWithDefaults(this, this@MultimediaControlView.context.getString(R.string.uj))
            // Material Slider requires valueTo to be greater than valueFrom, so a layout value
            // below 1 is raised to 1 until a real duration arrives.
            valueTo = if (valueTo < 1) {
                1f
            } else {
                valueTo
            }
            addOnSliderTouchListener(this@MultimediaControlView)
            addOnChangeListener(this@MultimediaControlView)
            // Turns the hundredths-of-a-second value back into whole seconds for the thumb label,
            // e.g. 6550 becomes 65 seconds before formatting.
            setLabelFormatter(LabelFormatter { value ->
                TimeUtility.formatMinuteSecondInt((value / 100).toInt())
            })
        }

        elapsedText = findViewById(R.id.Dv)
        elapsedText?.text = TimeUtility.formatMinuteSecondInt(0)
        durationText = findViewById<TextView>(R.id.Mv)
        volumeIcon = findViewById(R.id.Lv)
    }

    /**
     * Dispatches by view id. For the loop button, its selected state, which the store observer
     * sets, decides whether looping is turned on or off.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.Iv) {
            multimediaViewModel.play(playerId)
        } else if (id == R.id.Hv) {
            multimediaViewModel.pause(playerId)
        } else if (id == R.id.Ev) {
            if (!v.isSelected) {
                multimediaViewModel.turnLoopingOn(playerId)
            } else {
                multimediaViewModel.turnLoopingOff(playerId)
            }
        } else if (id == R.id.Cv) {
            multimediaViewModel.close(playerId)
        } else if (id == R.id.Fv) {
            if (hasVolumeLayout) {
                // The toggle's own selected flag is the only record of whether the volume controls
                // are expanded.
                v.isSelected = !v.isSelected
                updateExpandedControls(v.isSelected)
            }
        }
    }

    /**
     * Only the start and end of a drag are reported here; values in between go through
     * onValueChange.
     */
    override fun onStartTrackingTouch(slider: Slider) {
        if (slider.id == R.id.Kv) {
            multimediaViewModel.startChangingProgress(playerId)
        } else if (R.id.Nv == slider.id) {
            multimediaViewModel.startChangingVolume(playerId)
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (slider.id == R.id.Kv) {
            // Reports the release position as a fraction of the slider range, e.g. value 3000 on a
            // 120 second clip (valueTo 12000) gives 0.25.
            val progress = slider.value / slider.valueTo
            multimediaViewModel.endChangingProgress(playerId, progress.toDouble())
        } else if (R.id.Nv == slider.id) {
            multimediaViewModel.endChangingVolume(playerId)
        }
    }

    /**
     * Values set by the store observers also arrive here. fromUser keeps them from being sent back
     * to the view model, while the volume description is refreshed in both cases.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (slider.id == R.id.Kv) {
            if (fromUser) {
                // While dragging, the elapsed label follows the thumb at once instead of waiting
                // for the store's progress update.
                elapsedText?.text = TimeUtility.formatMinuteSecondInt((value / 100L).toInt())
                multimediaViewModel.changeProgress(playerId, (value / slider.valueTo).toDouble())
            }
        } else if (R.id.Nv == slider.id) {
            if (fromUser) {
                val volume = 1f * value / slider.valueTo
                multimediaViewModel.changeVolume(playerId, volume.toDouble())
            }
            updateVolumeDescription(value.toInt())
        }
    }

    /**
     * Must be called before any control is used. The volume slider is looked up here rather than
     * in onAttachedToWindow.
     */
    fun bindPlayer(playerId: String) {
        this.playerId = playerId
        registerViewModelEvents(playerId)
        volumeSlider = findViewById(R.id.Nv)
        volumeSlider?.apply {
            addOnSliderTouchListener(this@MultimediaControlView)
            addOnChangeListener(this@MultimediaControlView)
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // The slider's scale is the number of volume steps of the device's music stream, with
            // a floor of 1 so the range stays valid when the maximum is 0.
            val sliderValueTo = Integer.max(maxVolume, 1).toFloat()
            valueTo = sliderValueTo
            // The stored volume fraction is scaled onto that range, e.g. 0.4 with 15 steps gives
            // 6. With no state for the player, the thumb starts at 0.
            value = multimediaViewModel.getPlayerState(playerId)?.volume?.toFloat()?.times(sliderValueTo) ?: 0f
            // Shows the thumb as a percentage of the range, e.g. 6 of 15 is labelled 40%.
            setLabelFormatter(LabelFormatter { value ->
                String.format(Locale.getDefault(), "%d%%", (value / valueTo * 100).toInt())
            })
            updateVolumeDescription(value.toInt())
        }
    }

    /**
     * Uses the same percentage as the label for the accessibility text and the tooltip; the Int
     * argument drops any fractional slider value first.
     */
    private fun updateVolumeDescription(value: Int) {
        volumeSlider?.let { slider ->
            val percent = (value.toFloat() / slider.valueTo * 100).toInt()
            val description = context.getString(R.string.wj, percent)
            slider.contentDescription = description
            TooltipCompat.setTooltipWithDefaults(slider, description)
        }
    }

    private fun registerViewModelEvents(playerId: String) {
        // Without a FragmentActivity context nothing is subscribed, and multimediaViewModel stays
        // uninitialized.
        val activity = context as? FragmentActivity ?: return
        // The view model is scoped to the activity, so it outlives this view.
        multimediaViewModel = activity.viewModels<MultimediaViewModel>().value
        multimedia.store.run {
            // Each of the four subscriptions picks one field of this player's state.
            // distinctUntilChanged passes only changes, and the LiveData delivers them only while
            // the activity is at least started.
            map { state ->
                state.activePlayerState[playerId]?.progress
            }.distinctUntilChanged().asLiveData()
                .observe(activity) { progress ->
                    progress?.let {
                        // The store's progress is a fraction, and the duration comes from the view
                        // model, e.g. 0.5 of 200 seconds gives 100 seconds and a slider value of
                        // 10000.
                        val totalDuration = multimediaViewModel.getPlayerState(playerId)?.duration ?: 0.0
                        val currentProgressInSeconds = it * totalDuration
                        // A result of zero, from no progress or an unknown duration, leaves the
                        // label and the thumb unchanged.
                        if (currentProgressInSeconds > 0) {
                            elapsedText?.text = TimeUtility.formatMinuteSecondInt(currentProgressInSeconds.toInt())
                            progressSlider?.value = currentProgressInSeconds.toFloat() * 100
                        }
                    }
                }

            map { state ->
                state.activePlayerState[playerId]?.isPlaying
            }.distinctUntilChanged().asLiveData()
                .observe(activity) { isPlaying ->
                    isPlaying?.let {
                        updatePlayPauseVisibility(it)
                    }
                }

            map { state ->
                state.activePlayerState[playerId]?.isLoopingOn
            }.distinctUntilChanged().asLiveData()
                .observe(activity) { isLooping ->
                    isLooping?.let {
                        loopButton?.isSelected = it
                    }
                }

            map { state ->
                state.activePlayerState[playerId]?.duration
            }.distinctUntilChanged().asLiveData()
                .observe(activity) { duration ->
                    duration?.let {
                        durationText?.text = TimeUtility.formatMinuteSecondInt(it.toInt())
                        // Keeps the slider in hundredths of a second. A zero or negative duration
                        // falls back to 1, under the same range rule as at attach time.
                        progressSlider?.valueTo = if (it > 0) {
                            it.toFloat() * 100
                        } else {
                            1f
                        }
                    }
                }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both buttons' space reserved, so the layout does not shift
     * when playback starts or stops.
     */
    private fun updatePlayPauseVisibility(playing: Boolean) {
        findViewById<View>(R.id.Iv)?.visibility = if (playing) INVISIBLE else VISIBLE
        findViewById<View>(R.id.Hv)?.visibility = if (playing) VISIBLE else INVISIBLE
    }

    /**
     * When expanded, only the volume slider and icon show; when collapsed, the Jv group, time
     * labels, progress slider and loop button show instead.
     */
    private fun updateExpandedControls(expanded: Boolean) {
        findViewById<ViewGroup>(R.id.Jv)?.visibility = visibilityFor(expanded, false)
        elapsedText?.visibility = visibilityFor(expanded, false)
        durationText?.visibility = visibilityFor(expanded, false)
        progressSlider?.visibility = visibilityFor(expanded, false)
        loopButton?.visibility = visibilityFor(expanded, false)
        volumeSlider?.visibility = visibilityFor(expanded, true)
        volumeIcon?.visibility = visibilityFor(expanded, true)
    }

    private fun visibilityFor(expanded: Boolean, expandedVisibility: Boolean): Int {
        // For example, with expanded true, progress controls (expandedVisibility false) become
        // GONE and volume controls become VISIBLE.
        return if (expanded == expandedVisibility) View.VISIBLE else GONE_VISIBILITY
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
    }
}
