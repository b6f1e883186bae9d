/*
 * Seeds the PDF export options screen from saved ConvertToPDFOptions and maps the edited state
 * back into them. init runs once, reading "exportArgs" and handing the first state to the base
 * class; buildExportArgs takes whatever state it is later given.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.exportoptions.uistate.PdfExportUiState
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides

/**
 * Export options for PDF; the chosen options are kept as ConvertToPDFOptions.
 */
class ExportPDFOptionsViewModel(
    slides: ISlides,
    sdk: IWhiteboardSdk,
    metadata: IProjectMetadata,
    preferences: ApplicationPreferences,
    savedStateHandle: SavedStateHandle
) : BaseExportOptionsViewModel<PdfExportUiState>(slides, sdk, metadata, preferences, savedStateHandle) {

    init {
        // Same key as ExportOptionsDialog.ARG_EXPORT_ARGS; when no options were passed this is
        // null, so resolveExportName gets null and the selection starts empty.
        val saved = savedStateHandle.get<ConvertToPDFOptions>("exportArgs")
        initUiState(
            PdfExportUiState(
                filename = resolveExportName(saved?.filename),
                selectedSlideIds = saved?.scenesOrderUniqueIds.orEmpty().toSet(),
            )
        )
    }

    /**
     * Margin and page format are converted to percentages and a millimetre size; the remaining
     * fields are copied as they are.
     */
    override fun buildExportArgs(state: PdfExportUiState): Parcelable =
        ConvertToPDFOptions(
            quality = state.quality,
            contentMode = state.contentMode,
            marginSizePercentages = state.margin.toMarginPercentage(),
            pageSizeInMillimeters = state.pageFormat.toSize(),
            scenesOrderUniqueIds = state.selectedSlideNames,
            filename = state.filename,
        )
}
