package com.weltaren.animationscreen.slidesorter.manager

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

/**
 * Slide Sorter modal domain manager
 */
interface ISlideSorterManager {

    /**
     * Retrieves a stream of slides ids
     */
    val slideIds: StateFlow<List<String>>

    /**
     * Subscribe for slide thumbnail changes
     */
    fun subscribeToThumbnailUpdates()

    /**
     * Removes a slide from the stream of slides
     */
    fun removeSlideId(slideId: String)

    /**
     * Returns a Bitmap given a slide identifier
     */
    fun takeThumbnail(id: String): Bitmap?
}
