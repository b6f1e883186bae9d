/*
 * Shows the video and GIF export settings and saves each change the user makes. onCreateView
 * inflates the binding, sends the four toggle groups to onButtonChecked and the switches to
 * onCheckedChanged, and hides the GIF and hardware-acceleration controls when they are
 * unavailable. refreshContent reads the stored preferences and checks the matching buttons and
 * switches. The listeners write each new value with a synchronous commit and then report it to
 * analytics. The binding exists only between onCreateView and onDestroyView. selectedGifAspectId
 * carries the chosen GIF aspect button from the listeners and refreshContent into
 * saveGifResolution.
 */
package com.evnenor.preferences.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsSettingsType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.services.videoexportservice.GifResolutionByAspectRatio
import com.evnenor.core.services.videoexportservice.types.VideoExportQuality
import com.evnenor.core.services.videoexportservice.types.VideoExportResolution
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesExportBinding
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.google.android.material.button.MaterialButtonToggleGroup
import com.videocompressor.AcceleratedCompressor
import com.videocompressor.HardwareAccelerationNotSupportedException

class AppPrefsExportFragment : AppPrefsCategoryFragment(), MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Holds the id of the checked GIF aspect button; -1 until one is chosen, and saveGifResolution
     * treats -1 or any unknown id as the 4:3 ratio.
     */
    var selectedGifAspectId = -1;

    /**
     * Drops the binding along with the view, so any later use of binding throws until onCreateView
     * runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Handles the four switches, writing each boolean under the same key that refreshContent reads
     * back (with a default of true) and then reporting the new flag.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.audio_export_switch -> {

                // commit() writes synchronously, so the value is stored before the analytics call
                // and before any later refreshContent.
                ApplicationPreferences.editor.delegate.putBoolean("ExportAudio", isChecked).commit()
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.IncludeAudio, isChecked
                )
            }

            R.id.save_to_gallery_switch -> {

                ApplicationPreferences.editor.delegate.putBoolean(
                    "SaveToGallery",
                    isChecked
                ).commit()
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.LocalSave,
                    isChecked
                )
            }

            R.id.compression_method_switch -> {

                ApplicationPreferences.editor.delegate.putBoolean(
                    "HardwareAcceleration",
                    isChecked
                ).commit()
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.FastCompression,
                    isChecked
                )
            }

            // Turning the switch off stores a duration of 0, which refreshContent treats as
            // leaving slides without recording out of the export. Turning it on restores the last
            // time-button value rather than a fixed one.
            R.id.include_slides_without_recording_switch -> {
                if (!isChecked) {

                    preferences.setSlidesWithoutRecordingDuration(0)
                    setSlidesWithoutRecordingVisible(visible = false, notify = true)
                } else {

                    // For example, if 10s was chosen and the switch was then turned off (duration
                    // 0), turning it back on reads 10 here and makes it the active duration again;
                    // if nothing was stored, 5 is used.
                    val interval: Int =
                        preferences.preferences.getInt("EmptySlideCompressionTimeButton", 5)
                    preferences.setSlidesWithoutRecordingDuration(interval)
                    setSlidesWithoutRecordingVisible(
                        visible = true,
                        notify = true
                    )
                }
            }
        }
    }

    /**
     * Shared by the resolution, quality and time-button toggle groups. Unchecks are ignored, so
     * only the newly selected button acts, and clearing a group does no work here.
     */
    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return

        when (checkedId) {

            // The resolution buttons are split across two groups. Choosing a device-specific size
            // clears the fixed-size group so that only one resolution appears checked; the
            // fixed-size cases below do the reverse.
            R.id.pref_export_video_device_spec_resolution1 -> {
                binding.prefExportVideoDefaultResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportDeviceSpecificResolution1)
            }

            R.id.pref_export_video_device_spec_resolution2 -> {
                binding.prefExportVideoDefaultResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportDeviceSpecificResolution2)
            }

            R.id.pref_export_video_device_spec_resolution3 -> {
                binding.prefExportVideoDefaultResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportDeviceSpecificResolution3)
            }

            R.id.pref_export_video_device_spec_resolution4 -> {
                binding.prefExportVideoDefaultResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportDeviceSpecificResolution4)
            }

            // Fixed-size resolutions clear the device-specific group before storing the label and
            // the enum value.
            R.id.pref_export_video_default_resolution_320x240 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution320x240)
            }

            R.id.pref_export_video_default_resolution_640x480 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution640x480)
            }

            R.id.pref_export_video_default_resolution_1024x768 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution1024x768)
            }

            R.id.pref_export_video_default_resolution_1440x1080 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution1440x1080)
            }

            R.id.pref_export_video_default_resolution_1920x1080 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution1920x1080)
            }

            R.id.pref_export_video_default_resolution_2048x1536 -> {
                binding.prefExportVideoDeviceSpecResolutionLayout.clearChecked()

                saveVideoResolution(checkedId)
                preferences.setVideoExportResolution(VideoExportResolution.VideoExportResolution2048x1536)
            }

            R.id.pref_video_export_quality_low -> {

                // The quality is stored as the enum's int value, which is the form
                // refreshContent decodes with fromInt.
                ApplicationPreferences.editor.putInt(
                    "ExportVidQuality",
                    VideoExportQuality.VideoExportQualityLow.getValue()
                ).commit()
                // Keeps the explanatory text in step with the checked quality button, as
                // refreshContent does on load.
                binding.videoQualityInfo.setText(R.string.preferences_quality_low_video_info_info)

                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.Quality,
                    AnalyticsParametersKeys.Low.key
                )
            }

            R.id.pref_video_export_quality_medium -> {

                ApplicationPreferences.editor.putInt(
                    "ExportVidQuality",
                    VideoExportQuality.VideoExportQualityMedium.getValue()
                ).commit()
                binding.videoQualityInfo.setText(R.string.preferences_quality_medium_video_info_info)

                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.Quality,
                    AnalyticsParametersKeys.Medium.key
                )
            }

            R.id.pref_video_export_quality_high -> {

                ApplicationPreferences.editor.putInt(
                    "ExportVidQuality",
                    VideoExportQuality.VideoExportQualityHigh.getValue()
                ).commit()
                binding.videoQualityInfo.setText(R.string.preferences_quality_high_video_info_info)

                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.Quality,
                    AnalyticsParametersKeys.High.key
                )
            }

            // Each time button sets the active duration and also remembers the value under
            // EmptySlideCompressionTimeButton, so the include switch can restore it after being
            // turned off and on.
            R.id.pref_video_no_rec_export_time_button_5s -> {

                preferences.setSlidesWithoutRecordingDuration(5)
                ApplicationPreferences.editor.putInt(
                    "EmptySlideCompressionTimeButton",
                    5
                ).commit()
                AnalyticsUtility.notifySettingChanged(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.SlideWithoutRecordingDuration, 5
                )
            }

            R.id.pref_video_no_rec_export_time_button_10s -> {

                preferences.setSlidesWithoutRecordingDuration(10)
                ApplicationPreferences.editor.putInt(
                    "EmptySlideCompressionTimeButton",
                    10
                ).commit()
                AnalyticsUtility.notifySettingChanged(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.SlideWithoutRecordingDuration, 10
                )
            }

            R.id.pref_video_no_rec_export_time_button_15s -> {

                preferences.setSlidesWithoutRecordingDuration(15)
                ApplicationPreferences.editor.putInt(
                    "EmptySlideCompressionTimeButton",
                    15
                ).commit()
                AnalyticsUtility.notifySettingChanged(
                    AnalyticsSettingsType.ExportVideo,
                    AnalyticsParametersKeys.SlideWithoutRecordingDuration, 15
                )
            }
        }
    }

    /**
     * Listeners are attached here rather than in refreshContent, so they are registered once for
     * each inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
    : View {
        _binding =
            AppPreferencesExportBinding.inflate(inflater, container, false)

        // contentView is assigned and returned as the view used by this
        // fragment.
        contentView = binding.root

        // All four groups use onButtonChecked, which tells them apart by the checked button id.
        binding.prefExportVideoDeviceSpecResolutionLayout.addOnButtonCheckedListener(this)
        binding.prefExportVideoDefaultResolutionLayout.addOnButtonCheckedListener(this)
        binding.llQuality.addOnButtonCheckedListener(this)
        binding.rlTimeButtons.addOnButtonCheckedListener(this)
        // GIF listeners are attached only when GIF export is enabled; otherwise the whole GIF
        // group is hidden, and refreshContent skips the GIF section as well.
        if (!DeviceUtility.isGifExportDisabled()) {
            // The aspect id is recorded before saving because saveGifResolution reads
            // selectedGifAspectId rather than the group's checked id.
            binding.gifAspectRatioChooser.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    selectedGifAspectId = checkedId
                    saveGifResolution()
                }
            }
            // The size listener needs no stored id, since saveGifResolution reads the checked size
            // button directly from gifSizeChooser.
            binding.gifSizeChooser.addOnButtonCheckedListener { _, _, isChecked ->
                if (isChecked) {
                    saveGifResolution()
                }
            }
        } else {
            binding.gifViewsGroup.visibility = View.GONE
        }
        // The slides-without-recording switch is also shown and hidden through
        // setSlidesWithoutRecordingVisible.
        binding.audioExportSwitch.setOnCheckedChangeListener(this)
        binding.saveToGallerySwitch.setOnCheckedChangeListener(this)
        binding.includeSlidesWithoutRecordingSwitch.setOnCheckedChangeListener(this)
        binding.compressionMethodSwitch.setOnCheckedChangeListener(this)


        // Probes the selected encoder. Only HardwareAccelerationNotSupportedException is caught,
        // and it hides the fast-compression label, switch and separator; any other exception
        // propagates out of onCreateView.
        try {
            AcceleratedCompressor.checkHardwareAcceleration(AcceleratedCompressor.selectEncoder())
        } catch (ex: HardwareAccelerationNotSupportedException) {
            // Hide views for setting up hardware acceleration
            binding.fastCompressingTextview.visibility = View.GONE
            binding.compressionMethodSwitch.visibility = View.GONE
            binding.fastCompressingSeparator.visibility = View.GONE
        }

        return contentView
    }

    /**
     * Needs the binding, so it can run only between onCreateView and onDestroyView. Checking a
     * button that is not already checked notifies the listeners registered in onCreateView, so the
     * restored choices are also passed through the save paths.
     */
    override fun refreshContent() {
        // Set device specific resolutions: half of the screen, the full screen and 60% of each
        val screenSize = DeviceUtility.getScreenSize()
        val screenWidth: Float = screenSize.mWidth
        val screenHeight: Float = screenSize.mHeight

        // Worked example for a 1080x1920 screen: button 1 gets 324x576 (60% of half), button 2
        // gets 540x960, button 3 gets 648x1152 and button 4 gets 1080x1920; setButtonSizeText then
        // rounds any odd value down to an even one.
        val resolution1Width = screenWidth / 2
        val resolution1Height = screenHeight / 2

        setButtonSizeText(binding.prefExportVideoDeviceSpecResolution1, (resolution1Width * 0.6).toInt(), (resolution1Height * 0.6).toInt())
        setButtonSizeText(binding.prefExportVideoDeviceSpecResolution2, resolution1Width.toInt(), resolution1Height.toInt())
        setButtonSizeText(binding.prefExportVideoDeviceSpecResolution3, (screenWidth * 0.6).toInt(), (screenHeight * 0.6).toInt())
        setButtonSizeText(binding.prefExportVideoDeviceSpecResolution4, screenWidth.toInt(), screenHeight.toInt())

        // Make sure the checked id is the correct one depending on the resolution set
        // When nothing is stored, the resolution defaults to 1920x1080. An unrecognised stored
        // value also falls back to the 1920x1080 button.
        val resolutionOrdinal: Int =
            preferences.preferences.getInt(
                "ExportVideoResolution",
                VideoExportResolution.VideoExportResolution1920x1080.getValue()
            )
        val resolution = VideoExportResolution.fromInt(resolutionOrdinal)

        // Exactly one of the two resolution groups gets a checked button.
        when (resolution) {
            VideoExportResolution.VideoExportDeviceSpecificResolution1 -> binding.prefExportVideoDeviceSpecResolutionLayout.check(R.id.pref_export_video_device_spec_resolution1)
            VideoExportResolution.VideoExportDeviceSpecificResolution2 -> binding.prefExportVideoDeviceSpecResolutionLayout.check(R.id.pref_export_video_device_spec_resolution2)
            VideoExportResolution.VideoExportDeviceSpecificResolution3 -> binding.prefExportVideoDeviceSpecResolutionLayout.check(R.id.pref_export_video_device_spec_resolution3)
            VideoExportResolution.VideoExportDeviceSpecificResolution4 -> binding.prefExportVideoDeviceSpecResolutionLayout.check(R.id.pref_export_video_device_spec_resolution4)

            VideoExportResolution.VideoExportResolution320x240 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_320x240)
            VideoExportResolution.VideoExportResolution640x480 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_640x480)
            VideoExportResolution.VideoExportResolution1024x768 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_1024x768)
            VideoExportResolution.VideoExportResolution1440x1080 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_1440x1080)
            VideoExportResolution.VideoExportResolution1920x1080 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_1920x1080)
            VideoExportResolution.VideoExportResolution2048x1536 -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_2048x1536)

            else -> binding.prefExportVideoDefaultResolutionLayout.check(R.id.pref_export_video_default_resolution_1920x1080)
        }

        // Update quality view
        // When nothing is stored, the quality defaults to high.
        val qualityOrdinal: Int =
            preferences.preferences.getInt(
                "ExportVidQuality",
                VideoExportQuality.VideoExportQualityHigh.getValue()
            )
        // Quality values other than the three known ones reach the else branch and throw.
        val quality = VideoExportQuality.fromInt(qualityOrdinal)

        when (quality) {
            VideoExportQuality.VideoExportQualityLow -> {
                binding.llQuality.check(R.id.pref_video_export_quality_low)
                binding.videoQualityInfo.setText(R.string.preferences_quality_low_video_info_info)
            }

            VideoExportQuality.VideoExportQualityMedium -> {
                binding.llQuality.check(R.id.pref_video_export_quality_medium)
                binding.videoQualityInfo.setText(R.string.preferences_quality_medium_video_info_info)
            }

            VideoExportQuality.VideoExportQualityHigh -> {
                binding.llQuality.check(R.id.pref_video_export_quality_high)
                binding.videoQualityInfo.setText(R.string.preferences_quality_high_video_info_info)
            }

            else -> throw IllegalArgumentException("Case not implemented")
        }

        // A duration of 0 means slides without recording are left out of the export
        val slidesWithoutRecStartTime: Int =
            preferences.getSlidesWithoutRecordingDuration()
        // A nonzero duration checks its time button and shows the controls. Stored durations other
        // than 5, 10 or 15 select the 5s button.
        if (slidesWithoutRecStartTime != 0) {
            binding.rlTimeButtons.check(
                when (slidesWithoutRecStartTime) {
                    5 -> R.id.pref_video_no_rec_export_time_button_5s
                    10 -> R.id.pref_video_no_rec_export_time_button_10s
                    15 -> R.id.pref_video_no_rec_export_time_button_15s
                    else -> R.id.pref_video_no_rec_export_time_button_5s
                }
            )
            setSlidesWithoutRecordingVisible(true, notify = false)
        } else {
            // When slides are excluded, the remembered button value is still checked so the right
            // choice is ready if the switch is turned back on.
            val slideDurationSeconds: Int =
                preferences.preferences.getInt(
                    "EmptySlideCompressionTimeButton",
                    5
                )
            binding.rlTimeButtons.check(
                when (slideDurationSeconds) {
                    5 -> R.id.pref_video_no_rec_export_time_button_5s
                    10 -> R.id.pref_video_no_rec_export_time_button_10s
                    15 -> R.id.pref_video_no_rec_export_time_button_15s
                    else -> R.id.pref_video_no_rec_export_time_button_5s
                }
            )
            setSlidesWithoutRecordingVisible(visible = false, notify = false)
        }

        // isSmallGif compares the stored ExportGifResolution with the small encoding of the
        // current aspect ratio. When no value is stored, the default is the regular encoding, so
        // the result is false. A null from fromDecoded also gives false, which selects the regular
        // size.
        if (!DeviceUtility.isGifExportDisabled()) {
            val isSmallGif =
                GifResolutionByAspectRatio.fromDecoded(preferences.getGifResolution())?.let {
                    preferences.preferences.getInt(
                        "ExportGifResolution",
                        it.encodeForSerialization(false)
                    ) == it.encodeForSerialization(true)
                } ?: false
            val gifSizeId = if (isSmallGif) R.id.gif_size_small else R.id.gif_size_regular
            val gifResolutionByAspectRatio: GifResolutionByAspectRatio? =
                GifResolutionByAspectRatio.fromDecoded(preferences.getGifResolution())
            // Any resolution that does not decode to one of the three ratios selects the 4:3
            // button.
            val aspectId: Int = when (gifResolutionByAspectRatio) {
                GifResolutionByAspectRatio.APPLE_RATIO -> R.id.gif_aspect_4_3
                GifResolutionByAspectRatio.PANORAMIC_RATIO -> R.id.gif_aspect_16_9
                GifResolutionByAspectRatio.PANORAMIC_HD_RATIO -> R.id.gif_aspect_16_10
                else -> R.id.gif_aspect_4_3
            }
            // Set before the checks below. Checking the size button can trigger saveGifResolution,
            // which would otherwise read a stale or -1 aspect id and save 4:3.
            selectedGifAspectId = aspectId
            // The size is checked before the aspect, so any save triggered by the aspect check
            // sees the restored size button.
            binding.gifSizeChooser.check(gifSizeId)
            binding.gifAspectRatioChooser.check(aspectId)
            updateGifResolutionPreview()
        }

        // All three switches default to on when nothing is stored.
        setSwitchState(
            binding.audioExportSwitch,
            preferences.preferences.getBoolean(
                "ExportAudio",
                true
            )
        )

        setSwitchState(
            binding.saveToGallerySwitch,
            preferences.preferences.getBoolean(
                "SaveToGallery",
                true
            )
        )

        setSwitchState(
            binding.compressionMethodSwitch,
            preferences.preferences.getBoolean(
                "HardwareAcceleration",
                true
            )
        )
    }

    /**
     * Shows the GIF resolution that preferences currently report as "widthxheight", with each
     * dimension truncated to an integer.
     */
    fun updateGifResolutionPreview() {

        val resolution = preferences.getGifResolution()
        binding.currentlySetGifResPreview.setText("${resolution.mWidth.toInt()}x${resolution.mHeight.toInt()}")
    }

    /**
     * Builds the stored GIF value from two inputs: the aspect ratio from selectedGifAspectId (4:3
     * for unknown ids) and the small or regular size from the checked size button. No checked size
     * button counts as regular.
     */
    fun saveGifResolution() {
        val aspectRatio: GifResolutionByAspectRatio = when (selectedGifAspectId) {
            R.id.gif_aspect_4_3 -> GifResolutionByAspectRatio.APPLE_RATIO
            R.id.gif_aspect_16_9 -> GifResolutionByAspectRatio.PANORAMIC_RATIO
            R.id.gif_aspect_16_10 -> GifResolutionByAspectRatio.PANORAMIC_HD_RATIO
            else -> GifResolutionByAspectRatio.APPLE_RATIO
        }
        val isSmall = binding.gifSizeChooser.checkedButtonId == R.id.gif_size_small
        val resolution: Int =
            aspectRatio.encodeForSerialization(isSmall)
        ApplicationPreferences.editor.putInt(
            "ExportGifResolution",
            resolution
        ).commit()

        // Refreshes the preview after the commit so the label reflects the newly stored value.
        updateGifResolutionPreview()
    }

    /**
     * checkedId is looked up in the fixed-size group if that group has it checked, and otherwise
     * in the device-specific group. This finds the right button regardless of which group the
     * caller has just cleared.
     */
    fun saveVideoResolution(checkedId: Int) {
        val selectedButton =
            if (binding.prefExportVideoDefaultResolutionLayout.checkedButtonId == checkedId) binding.prefExportVideoDefaultResolutionLayout.findViewById<Button>(
                checkedId
            ) else binding.prefExportVideoDeviceSpecResolutionLayout.findViewById<Button>(checkedId)

        // The button label is stored as shown. For device-specific buttons it is "width\nheight"
        // from setButtonSizeText, for example "324\n576".
        val resolutionString = selectedButton.text.toString()

        ApplicationPreferences.editor.delegate.putString("ExportVidResolutionValue", resolutionString).commit()
        // Analytics get the label with the newline replaced, for example "324\n576" becomes
        // "324x576".
        AnalyticsUtility.notifySettingChangedText(
            AnalyticsSettingsType.ExportVideo,
            AnalyticsParametersKeys.Resolution,
            resolutionString.replace('\n', 'x')
        )
    }

    /**
     * Sets the switch and shows or hides the duration label, the time buttons and the separator
     * together. notify is false when refreshContent restores state, so loading the screen does not
     * report a change.
     */
    fun setSlidesWithoutRecordingVisible(visible: Boolean, notify: Boolean) {
        setSwitchState(binding.includeSlidesWithoutRecordingSwitch, visible)
        binding.slideWithoutRecDuration.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rlTimeButtons.visibility = if (visible) View.VISIBLE else View.GONE
        binding.separator2.visibility = if (visible) View.VISIBLE else View.GONE
        if (notify) {
            AnalyticsUtility.notifySettingChangedFlag(
                AnalyticsSettingsType.ExportVideo,
                AnalyticsParametersKeys.IncludeSlidesWithoutRecording, visible
            )
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var _binding: AppPreferencesExportBinding? = null
    /**
     * Throws NullPointerException when read outside that window, for example from a listener that
     * fires after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {

        /**
         * Odd dimensions are rounded down to even ones, for example 337x577 is shown as 336x576.
         * The newline separates width from height, and saveVideoResolution later relies on that
         * separator.
         */
        fun setButtonSizeText(button: Button, width: Int, height: Int) {
            button.text =
                "${if (width % 2 != 0) width - 1 else width}\n${if (height % 2 != 0) height - 1 else height}"
        }
    }
}
