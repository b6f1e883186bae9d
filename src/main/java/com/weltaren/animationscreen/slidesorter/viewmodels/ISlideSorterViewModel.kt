package com.weltaren.animationscreen.slidesorter.viewmodels

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

/**
 * View model for the slide sorter; index arguments are positions in the current slide list, and
 * out-of-range indexes are ignored.
 */
interface ISlideSorterViewModel {

    /**
     * Stream of slide ids whose thumbnails were updated
     */
    val slideIds: StateFlow<List<String>>

    /**
     * Updates the thumbnails of the slides in the given index range
     */
    fun updateThumbnails2(first: Int, last: Int)

    /**
     * Remove the slides from the provided indexes
     * @param slidesIndexes - a list of multi-selected indexes
     */
    fun removeSlides(slidesIndexes: List<Int>, onSuccess: () -> Unit)

    /**
     * Get a bitmap given the slide id
     * @param id Slide identifier
     */
    fun getThumbnail(id: String): Bitmap?

    /**
     * Change slide index
     * @param index Slide index
     */
    fun changeToIndex(index: Int)

    /**
     * Removes the slide recordings of the provided slidesIndexes and updates their thumbnails
     * @param slidesIndexes - a list of multi-selected indexes
     */
    fun removeRecordingFromIds(slidesIndexes: List<Int>)

    /**
     * Move a slide using its id to the provided index
     * @param id - Slide identifier
     * @param index - New index
     */
    fun move(id: String, index: Int)

    /**
     * Check if the provided list has a slide with recording
     * @param slidesList - a list of multi-selected indexes
     */
    fun hasRecordings(slidesList: List<Int>): Boolean

    /**
     * Duplicates the slides at the provided indexes and runs selectionRunnable on success
     * @param slidesList a list of multi-selected indexes
     */
    fun duplicateSlides(
        slidesList: List<Int>,
        selectionRunnable: Runnable,
        duplicateWithRecording: Boolean
    )
}
