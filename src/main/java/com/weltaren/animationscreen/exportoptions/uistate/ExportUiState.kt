/*
 * Self-typed contract that lets generic code set the filename, slides or selection on an export
 * state and get the concrete state type back.
 */
package com.weltaren.animationscreen.exportoptions.uistate

import com.weltaren.animationscreen.exportoptions.data.SlideItem

sealed interface ExportUiState<S : ExportUiState<S>> {
    val allSlides: List<SlideItem>
    val selectedSlideIds: Set<String>

    fun withFilename(filename: String): S
    fun withSelectedSlideIds(ids: Set<String>): S
    fun withSlides(slides: List<SlideItem>): S
}
