/*
 * Seeds the video export options screen from saved ConvertToVideoOptions and maps the edited state
 * back into them. Unlike the image and PDF options, slides are carried as scene options, so both
 * directions go through per-scene entries.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.exportoptions.uistate.VideoExportUiState
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides

/**
 * Export options for video; the chosen options are kept as ConvertToVideoOptions.
 */
class ExportVideoOptionsViewModel(
    slides: ISlides,
    sdk: IWhiteboardSdk,
    metadata: IProjectMetadata,
    preferences: ApplicationPreferences,
    savedStateHandle: SavedStateHandle
) : BaseExportOptionsViewModel<VideoExportUiState>(slides, sdk, metadata, preferences, savedStateHandle) {

    init {
        val saved = savedStateHandle.get<ConvertToVideoOptions>("exportArgs")
        // Only each scene option's sceneUniqueId is read, collected into a set; no other per-scene
        // field is taken from the saved options here.
        initUiState(
            VideoExportUiState(
                filename = resolveExportName(saved?.filename),
                selectedSlideIds = saved?.sceneOptions.orEmpty().map { it.sceneUniqueId }.toSet(),
            )
        )
    }

    /**
     * emptySlidesDuration is sent in seconds, None as 0 and FiveSeconds as 5; hideAudioObjects is
     * the inverse of showAudioObjects, so showing audio objects sends false.
     */
    override fun buildExportArgs(state: VideoExportUiState): Parcelable =
        ConvertToVideoOptions(
            resolution = state.resolution,
            quality = state.quality,
            emptySlidesDuration = state.emptySlidesDuration.duration,
            includeAudio = state.includeAudio,
            hideAudioObjects = !state.showAudioObjects,
            sceneOptions = state.buildSceneOptions(),
            filename = state.filename,
            ratio = state.aspectRatio.toRatio(),
        )
}
