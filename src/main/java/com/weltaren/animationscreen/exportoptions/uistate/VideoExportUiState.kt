/*
 * Holds the settings of the video export screen as one immutable value, and each with-method
 * returns a changed copy. buildSceneOptions turns the slide selection into per-scene options,
 * where an empty list stands for the whole project.
 */
package com.weltaren.animationscreen.exportoptions.uistate

import com.weltaren.animationscreen.exportoptions.data.EmptySlideDuration
import com.weltaren.animationscreen.exportoptions.data.SlideItem
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoSceneOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertedVideoRatio
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoQuality
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

data class VideoExportUiState(
    val filename: String = "",
    val aspectRatio: ConvertedVideoRatio = ConvertedVideoRatio.Project,
    val quality: ConvertedVideoQuality = ConvertedVideoQuality.High,
    val resolution: ConvertedVideoResolution = ConvertedVideoResolution.R_1440x1080,
    val supportedResolutions: List<ConvertedVideoResolution> = emptyList(),
    val emptySlidesDuration: EmptySlideDuration = EmptySlideDuration.None,
    val includeAudio: Boolean = true,
    val showAudioObjects: Boolean = true,
    val saveToGallery: Boolean = true,
    override val allSlides: List<SlideItem> = emptyList(),
    override val selectedSlideIds: Set<String> = emptySet(),
    val projectSize: Size = Size(0.0, 0.0),
    val isWebVideoLink: Boolean = false,
    /** true if the project was loaded. */
    val projectLoaded: Boolean = true,
    val showResetConfirmation: Boolean = false
) : ExportUiState<VideoExportUiState> {

    /**
     * @return list of scene options, one for each selected slide,
     * or an empty list when all slides are selected.
     */
    fun buildSceneOptions(): List<ConvertToVideoSceneOptions> {
        // Only the counts are compared, not the ids. With 5 slides and 5 selected ids, or with 0
        // of each, the result is an empty list.
        return if (selectedSlideIds.size == allSlides.size) {
            emptyList()
        } else {
            // Output order follows allSlides, not the set, and selected ids missing from allSlides
            // are dropped; with slides A, B, C and selection {C, A} it yields options for A then
            // C.
            allSlides.filter { selectedSlideIds.contains(it.slideId) }.map {
                // No time range is passed, so each slide is converted whole.
                ConvertToVideoSceneOptions(
                    sceneUniqueId = it.slideId
                )
            }
        }

    }

    /**
     * The selection is left as it is, so ids of slides no longer in the list stay in
     * selectedSlideIds.
     */
    override fun withSlides(slides: List<SlideItem>): VideoExportUiState {
        return this.copy(allSlides = slides)
    }

    override fun withFilename(filename: String): VideoExportUiState {
        return this.copy(filename = filename)
    }

    override fun withSelectedSlideIds(ids: Set<String>): VideoExportUiState {
        return this.copy(selectedSlideIds = ids)
    }
}
