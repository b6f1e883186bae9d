/*
 * Forwards listener and reset calls unchanged to a ThumbnailsUpdater, and narrows every update
 * request to the current slide.
 */
package com.evnenor.animationthumbnail

import com.evnenor.core.interfaces.ISlide
import java.util.UUID

class OnlyCurrentSlideThumbnailsUpdater(
    private val updater: ThumbnailsUpdater
) : IThumbnailsUpdater {
    /**
     * The slides argument is ignored; only the current slide is updated.
     */
    fun updateSlides(slides: List<ISlide>, completionCallback: () -> Unit) {
        updater.updateCurrentSlide(completionCallback)
    }

    fun addListener(o: ((List<UUID>) -> Unit)) {
        updater.addListener(o)
    }

    fun removeListener(o: ((List<UUID>) -> Unit)) {
        updater.removeListener(o)
    }

    fun reset() {
        updater.reset()
    }
}
