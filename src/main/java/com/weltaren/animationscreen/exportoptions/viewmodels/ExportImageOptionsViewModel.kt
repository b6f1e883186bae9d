/*
 * Builds the image export options screen state from any options saved under "exportArgs", and
 * turns the edited state back into ConvertToImageOptions. init seeds the UI state once through the
 * base class, and buildExportArgs maps whatever state it is given to options.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.exportoptions.uistate.ImageExportUiState
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides

/**
 * Export options for images; the chosen options are kept as ConvertToImageOptions.
 */
class ExportImageOptionsViewModel(
    slides: ISlides,
    sdk: IWhiteboardSdk,
    metadata: IProjectMetadata,
    preferences: ApplicationPreferences,
    savedStateHandle: SavedStateHandle
) : BaseExportOptionsViewModel<ImageExportUiState>(slides, sdk, metadata, preferences, savedStateHandle) {

    init {
        // Null when the dialog was opened without options; the key must match
        // ExportOptionsDialog.ARG_EXPORT_ARGS.
        val saved = savedStateHandle.get<ConvertToImageOptions>("exportArgs")
        // Slide ids become a set, so duplicates and order are dropped: ["a", "b", "a"] gives {"a",
        // "b"}, and null options give an empty set.
        initUiState(
            ImageExportUiState(
                filename = resolveExportName(saved?.filename),
                selectedSlideIds = saved?.scenesOrderUniqueIds.orEmpty().toSet(),
            )
        )
    }

    /**
     * Margin is converted to percentages here; all other fields are copied from the state.
     */
    override fun buildExportArgs(state: ImageExportUiState): Parcelable =
        ConvertToImageOptions(
            imageFormat = state.format,
            imageQuality = state.quality,
            contentMode = state.contentMode,
            transparentBackground = state.transparentBackground,
            marginSizePercentages = state.margin.toMarginPercentage(),
            scenesOrderUniqueIds = state.selectedSlideNames,
            filename = state.filename,
        )
}
