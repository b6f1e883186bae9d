/*
 * Control panel for a multimedia puppet, with play, pause and loop buttons, a progress slider
 * counted in hundredths of a second, and a volume slider scaled to the device's music stream. Once
 * attached and given a puppet, the view registers as the puppet's control view, and the
 * onProgress, onSeek and onPlaybackFinished callbacks keep the sliders and time labels current.
 * Each drag on a slider runs as one operation: onStartTrackingTouch opens it, onValueChange
 * executes it with each new value, and onStopTrackingTouch finishes it and clears the field. The
 * slider and click handlers check puppet for null, but applyPlaybackState and updateSliderRange do
 * not, so those two need a puppet set first.
 */
package com.evnenor.gui;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.IOnVideoPlaybackProgress;
import com.evnenor.evnenor.R;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.operations.ContinuousPropertyChangeOperation;
import com.evnenor.operations.PlaybackOperation;
import com.evnenor.operations.SeekOperation;
import com.evnenor.operations.propertyChange.MultimediaVolumePayload;
import com.evnenor.tools.operationwrappers.PlaybackOperationWrapper;
import com.evnenor.tools.operationwrappers.SeekOperationWrapper;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.TimeUtility;
import com.google.android.material.slider.Slider;

public class MultimediaPuppetControlView extends RoundedRelativeLayout implements IOnVideoPlaybackProgress, View.OnClickListener, Slider.OnSliderTouchListener, Slider.OnChangeListener
{
    public static final int defaultValue = 0;

    /**
     * Set only by setPuppet with a non-null argument. A later call with null leaves the previous
     * puppet in place.
     */
    public IMultimediaGraphicPuppet puppet = null;

    public TextView elapsedTimeView;
    public TextView remainingTimeView;
    /**
     * Found in onAttachedToWindow. Its values are hundredths of a second, so a 60 s clip spans 0
     * to 6000.
     */
    public Slider progressSlider = null;

    /**
     * Found in setPuppet. Its range runs from zero to the device's maximum music stream volume,
     * and never ends below 1.
     */
    public Slider volumeSlider = null;

    /**
     * Set when a progress drag pauses running playback, so that onStopTrackingTouch knows to
     * resume it.
     */
    public boolean wasPlayingBeforeSeek = false;
    /**
     * Non-null only between the start and the end of a progress-slider drag. It holds the seek
     * operation that each step of the drag executes.
     */
    public SeekOperationWrapper seekWrapper;
    /**
     * The volume change open for the current volume-slider drag. It is cleared when the drag ends.
     */
    public ContinuousPropertyChangeOperation volumeOperation;

    public MultimediaPuppetControlView(Context context)
    {
        this(context, null);
    }

    public MultimediaPuppetControlView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onStopTrackingTouch(final Slider slider)
    {
        if(R.id.videopuppet_progress_slider == slider.getId())
        {
            if (puppet != null)
            {
                // Attaches the view again, since onStartTrackingTouch detached it for the duration
                // of the drag.
                puppet.setControlView(this);

                // Converts hundredths back to seconds. A release at slider value 1250 commits a
                // seek to 12.5 s.
                float progress = slider.getValue() / 100.0f;

                if (seekWrapper != null)
                {
                    final SeekOperation.Payload payload = new SeekOperation.Payload(progress);
                    seekWrapper.seekOperation.finishWithPayload(payload);
                    // Clearing the wrapper lets the next drag build a fresh seek operation.
                    seekWrapper = null;
                }
                if(wasPlayingBeforeSeek)
                {
                    // Resumes with the puppet's current remaining time, which applyPlaybackState
                    // may reset to zero.
                    applyPlaybackState(PlaybackOperation.PlaybackState.Play, puppet.getRemainingTime());
                    wasPlayingBeforeSeek = false;
                }
            }
        }
        else if(R.id.videopuppet_volume_slider == slider.getId())
        {
            if (puppet != null && volumeOperation != null)
            {
                // Commits the volume change built up during the drag. Nulling the field makes the
                // next drag create a new operation.
                volumeOperation.finish();
                volumeOperation = null;
            }
        }
    }

    @Override
    public final void onProgress(final float progress)
    {
        // Reuses onSeek to move the slider and labels, then shows the play button and hides the
        // pause button. onPlaybackFinished sets the opposite visibility.
        onSeek(progress);

        findViewById(R.id.videopuppet_play_button).setVisibility(View.VISIBLE);

        findViewById(R.id.videopuppet_pause_button).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onPlaybackFinished()
    {
        findViewById(R.id.videopuppet_play_button).setVisibility(View.INVISIBLE);

        findViewById(R.id.videopuppet_pause_button).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onValueChange(final Slider slider, final float value, final boolean fromUser)
    {
        int sliderId = slider.getId();
        if (sliderId == R.id.videopuppet_progress_slider)
        {
            // Only user changes with a puppet set update the labels and the seek. The setValue
            // calls made by onSeek arrive with fromUser false and skip this branch.
            if (fromUser && puppet != null)
            {
                puppet.getTrackManager().setAnimationName("Multimedia");
                // The labels are computed from hundredths. A value of 1250 on a range of 6000
                // shows 12 s elapsed and (6000 - 1250) / 100 = 47 s remaining, each cut to whole
                // seconds.
                elapsedTimeView.setText(TimeUtility.formatMinuteSecondInt( (int) (value / 100.0f)));
                remainingTimeView.setText(TimeUtility.formatMinuteSecondInt( (int) ((slider.getValueTo() - value) / 100.0f)));

                // With no drag in progress there is no seek operation, so a user change outside a
                // drag only updates the labels.
                if (seekWrapper != null)
                {
                    final SeekOperation.Payload payload = new SeekOperation.Payload(value / 100.0f);
                    seekWrapper.seekOperation.executeWithPayload(payload);
                }
            }
        }
        else if (sliderId == R.id.videopuppet_volume_slider)
        {
            if (fromUser && puppet != null)
            {
                // Turns the slider step into a volume from 0 to 1. Step 9 of 15 gives 0.6.
                final float convertedValue = (value / slider.getValueTo()) * 1.0f;
                if (volumeOperation != null)
                {
                    final MultimediaVolumePayload payload = new MultimediaVolumePayload(convertedValue);
                    volumeOperation.executeWithPayload(payload);
                }
            }
            // Runs for programmatic changes too, so the accessible description follows every value
            // the slider takes.
            updateVolumeDescription((int) value);
        }
    }

    /*
          IOnVideoPlaybackProgress
         */
    @Override
    public final void onSeek(final float value)
    {
        // value is in seconds
        if ((value >= 0.0f) && (puppet != null))
        {
            // Skipped for negative times or when no puppet is set. The slider and labels move only
            // while the time is within the duration. For example, 12.5 s of 60 s sets the slider
            // to 1250, capped at the range end, and shows 12 s elapsed and 47 s remaining.
            final float duration = puppet.getDuration();

            if (value <= duration)
            {
                progressSlider.setValue(Math.min(progressSlider.getValueTo(), (int) (value * 100)));
                elapsedTimeView.setText(TimeUtility.formatMinuteSecondInt( (int) value));
                remainingTimeView.setText(TimeUtility.formatMinuteSecondInt( (int) (duration - value)));
            }

            // The volume slider is resynced from the puppet on every seek, even when the time lies
            // past the duration.
            volumeSlider.setValue(volumeSlider.getValueTo() * puppet.getVolume());
        }
    }

    /*
          OnClickListener
         */
    @Override
    public final void onClick(final View view)
    {
        // Each button acts only when a puppet is set. Play and pause pass the puppet's remaining
        // time, and loop flips the puppet's looping flag and mirrors the new value in the button's
        // selected state.
        final int id = view.getId();
        if (id == R.id.videopuppet_play_button && puppet != null)
        {
            applyPlaybackState(PlaybackOperation.PlaybackState.Play, puppet.getRemainingTime());
        }
        else if (id == R.id.videopuppet_pause_button && puppet != null)
        {
            applyPlaybackState(PlaybackOperation.PlaybackState.Pause, puppet.getRemainingTime());
        }
        else if (id == R.id.videopuppet_loop_button && puppet != null)
        {
            final boolean loop = !puppet.isLooping();
            view.setSelected(loop);
            puppet.setLooping(loop);
        }


    }

    /**
     * Reads puppet without a null check, so callers make sure one is set. Example: with a duration
     * of 60 and remainingTime 59.9, Play sees a difference of 0.1 and passes 0 instead. The
     * wrapper is built and canApply is called, and its return value is not used here.
     */
    public final void applyPlaybackState(final PlaybackOperation.PlaybackState state, float remainingTime)
    {
        // Playing from a time within 0.2 s of the duration starts again from the beginning
        if(state == PlaybackOperation.PlaybackState.Play && (Math.abs(remainingTime - puppet.getDuration()) < 0.2f))
        {
            remainingTime = 0;
        }

        final PlaybackOperationWrapper pow = new PlaybackOperationWrapper(puppet, state, remainingTime);
        pow.canApply();
    }

    /**
     * Ignores null. It wires the volume slider listeners and sets the slider's range to the music
     * stream's maximum, floored at 1 so that later divisions by the range end never divide by
     * zero. With a maximum of 15 and a puppet volume of 0.6, the slider starts at 9 and its label
     * reads 60%.
     */
    public final void setPuppet(IMultimediaGraphicPuppet puppet)
    {
        if(puppet != null)
        {
            this.puppet = puppet;

            volumeSlider = findViewById(R.id.videopuppet_volume_slider);
            if (volumeSlider != null)
            {
                volumeSlider.addOnChangeListener(this);
                volumeSlider.addOnSliderTouchListener(this);
                AudioManager audioManager = (AudioManager) volumeSlider.getContext().getSystemService(Context.AUDIO_SERVICE);
                int max = Math.max(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 1);
                volumeSlider.setValueTo(max);
                volumeSlider.setValue( (int)(volumeSlider.getValueTo() * this.puppet.getVolume()));
                // Shows the volume as a percentage of the maximum
                volumeSlider.setLabelFormatter(sliderValue -> (int) (sliderValue / volumeSlider.getValueTo() * 100.0f) + "%");
                updateVolumeDescription((int) volumeSlider.getValue());
            }
        }
    }

    /**
     * Needs a puppet. When position and duration are both non-negative, the range becomes the
     * duration in hundredths (42.5 s gives 4250) and onSeek then places the thumb. Otherwise the
     * range falls back to 1 so that it stays non-empty.
     */
    public final void updateSliderRange()
    {
        float position = puppet.getCurrentTime();
        float duration = puppet.getDuration();
        if(progressSlider != null)
        {
            if (position >= 0.0f && duration >= 0.0)
            {
                progressSlider.setValueTo( (int) (duration * 100));
                onSeek(position);
            }
            else
            {
                progressSlider.setValueTo(1);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(final Slider slider)
    {
        if(R.id.videopuppet_progress_slider == slider.getId())
        {
            if (puppet != null)
            {
                // Detaches the view from the puppet for the drag, and onStopTrackingTouch attaches
                // it again.
                puppet.setControlView(null);

                // Pause
                if (puppet.isPlaying())
                {
                    // Pauses running playback for the drag and records that it did, so the release
                    // can resume it.
                    applyPlaybackState(PlaybackOperation.PlaybackState.Pause, puppet.getRemainingTime());
                    wasPlayingBeforeSeek = true;
                }

                // Builds the seek operation once per drag, prepared and started with null
                // payloads. onValueChange then executes it and onStopTrackingTouch finishes it.
                if (seekWrapper == null)
                {
                    seekWrapper = new SeekOperationWrapper();
                    seekWrapper.seekOperation = new SeekOperation(puppet, true);
                    seekWrapper.seekOperation.prepareWithPayload(null);
                    seekWrapper.seekOperation.startWithPayload(null);
                }
            }
        }
        else if(R.id.videopuppet_volume_slider == slider.getId())
        {
            if (puppet != null)
            {
                // Reuses a volume operation left open, if there is one. It is then prepared with
                // the puppet's current volume as the starting payload before it starts.
                if (volumeOperation == null)
                {
                    volumeOperation = new ContinuousPropertyChangeOperation(puppet, true);
                }
                MultimediaVolumePayload payload = new MultimediaVolumePayload(puppet.getVolume());
                volumeOperation.prepareWithPayload(payload);
                volumeOperation.start();
            }
        }
    }

    /**
     * Reads volumeSlider, so setPuppet must have found it first. Turns a step into a percentage of
     * the range (9 of 15 gives 60) and uses the formatted text as both the content description and
     * the tooltip.
     */
    public final void updateVolumeDescription(int progress){
        int percentage = (int) (((float)progress / volumeSlider.getValueTo()) * 100);
        String contentDescription = getContext().getString(R.string.videopuppet_volume_slider_content_description, percentage);
        volumeSlider.setContentDescription(contentDescription);
        TooltipCompat.setTooltip(volumeSlider, contentDescription);
    }

    @Override
    public final void onAttachedToWindow()
    {
        // Child views are looked up only once the view is attached, so the buttons, the progress
        // slider and the time labels are null until this runs. Any button or progress slider that
        // is not found is skipped.
        super.onAttachedToWindow();

        // Init play button
        View playButton = findViewById(R.id.videopuppet_play_button);
        if(playButton != null)
        {
            playButton.setOnClickListener(this);
            TooltipCompat.setTooltip(playButton, getContext().getString(R.string.common_message_play));
        }
        // Init pause button
        View pauseButton = findViewById(R.id.videopuppet_pause_button);
        if(pauseButton != null)
        {
            pauseButton.setOnClickListener(this);
            TooltipCompat.setTooltip(pauseButton, getContext().getString(R.string.common_message_pause));
        }

        // Init loop button
        View loopButton = findViewById(R.id.videopuppet_loop_button);
        if(loopButton != null)
        {
            loopButton.setOnClickListener(this);
            TooltipCompat.setTooltip(loopButton, getContext().getString(R.string.videopuppet_video_loop_content_description));
        }

        progressSlider = (Slider) findViewById(R.id.videopuppet_progress_slider);
        if(progressSlider != null)
        {
            TooltipCompat.setTooltip(progressSlider, getContext().getString(R.string.videopuppet_video_slider_content_description));
            // Raises the range end to at least 1 so the range is never empty before
            // updateSliderRange sets the real duration.
            progressSlider.setValueTo(Math.max(progressSlider.getValueTo(), 1));
            progressSlider.addOnChangeListener(this);
            progressSlider.addOnSliderTouchListener(this);
            // Slider values are hundredths of a second
            progressSlider.setLabelFormatter(sliderValue -> TimeUtility.formatMinuteSecondInt((int) (sliderValue / 100.0f)));
        }

        elapsedTimeView = findViewById(R.id.videopuppet_elapsed_time_tview);
        remainingTimeView = findViewById(R.id.videopuppet_remaining_time_tview);
        if(puppet != null)
        {
            // Registers here as well as after each progress drag, so a puppet set before
            // attachment gets this view as its control view.
            puppet.setControlView(this);
        }

        if(DeviceUtility.isInteractiveDisplay())
        {
            // Only interactive displays size the progress slider here, and that path needs a
            // puppet already set. On other displays the range keeps its laid-out end, which is at
            // least 1.
            updateSliderRange();
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if(puppet != null)
        {
            // Undoes the registration made on attach and after each progress drag.
            puppet.setControlView(null);
        }
    }
}
