package com.weltaren.whiteboard.sdk.api.slides

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

interface ISlides {

    /**
     * Snapshot published through store. The can* flags are precomputed so observers can enable or
     * disable actions without calling back into the interface.
     */
    data class State(
        val all: List<Slide>,
        val count: Int,
        val currentId: String,
        val currentIndex: Int,
        val defaultBackground: Background,
        val currentSlideBackground: Background,
        val canChange: Boolean,
        val canChangeToPrevious: Boolean,
        val canChangeToNext: Boolean,
        val canAdd: Boolean,
        val canRemove: Boolean,
        val canDuplicate: Boolean,
        val canReorder: Boolean,
        val canRemoveRecording: Boolean,
        val canChangeBackground: Boolean,
    ) {
        /**
         * Initial state before any slide exists. The id is empty and the index is 0 even though
         * there are no slides, so check count before using either. Only canAdd is true.
         */
        companion object {
            val default: State = State(
                all = emptyList(),
                count = 0,
                currentId = "",
                currentIndex = 0,
                defaultBackground = Background.EMPTY_WHITE,
                currentSlideBackground = Background.EMPTY_WHITE,
                canChange = false,
                canChangeToPrevious = false,
                canChangeToNext = false,
                canAdd = true,
                canRemove = false,
                canDuplicate = false,
                canReorder = false,
                canRemoveRecording = false,
                canChangeBackground = false,
            )
        }
    }

    /**
     * Emits a new State after every change. Observe it rather than caching State values.
     */
    val store: StateFlow<State>
    
    fun getBackgroundFor(id: String): Background?
    suspend fun changeToIndex(index: Int)
    suspend fun changeToId(id: String)
    suspend fun next()
    suspend fun previous()
    /**
     * Returns the new slide's id without making it current. Use addAsCurrent to switch to it as
     * well.
     */
    fun add(background: Background?): String?
    suspend fun addAsCurrent(background: Background?)
    /**
     * The Boolean result reports whether the operation took effect, and the same holds for the
     * other list-based mutators.
     */
    fun remove(uniqueIds: List<String>): Boolean
    fun removeRecordingFromIds(uniqueIds: List<String>): Boolean
    fun duplicate(uniqueIds: List<String>, includeRecording: Boolean): Boolean
    /**
     * Moves the slide with this id to the given index; the result reports whether the move
     * happened.
     */
    fun move(id: String, index: Int): Boolean

    /**
     * Applies a background to the specified slides by id.
     */
    fun changeBackground(
        ids: List<String>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    ): Boolean

    fun defaultBackground(): Background
    fun currentSlideBackground(): Background

    /**
     * Maximum of video clips overall (including already recorded clips), that can exist on a single slide
     */
    val maximumVideoObjectsCountPerSlide: Int

    /**
     * Maximum of video clips, that can be recorded simultaneously on a single slide
     */
    val maximumSimultaneouslyRecordedVideoObjectsCountPerSlide: Int

    /**
     * Returns number of already added video media objects on a slide with given id.
     */
    fun getVideoObjectsCount(slideId: String): Int

    /**
     * Returns number of video media objects that are currently being recorded
     * on a slide with given id.
     */
    fun getSimultaneouslyRecordedVideoObjectsCount(slideId: String): Int

    /**
     * Returns total number of all media objects on a slide
     */
    fun getDocumentObjectsCount(slideId: String): Int

    /**
     * True if there is enough space for recording more video on the current slide.
     */
    fun canAddVideoToCurrentSlide(): Boolean

    /**
     * True if there is enough space for starting recording and displaying
     * from camera on the current slide.
     */
    fun canAddVideoFromCameraToCurrentSlide(): Boolean

    /**
     * Returns null when no thumbnail is available for the id.
     */
    fun getThumbnailFor(id: String): Bitmap?
    fun updateThumbnails(uniqueIds: List<String>)
}
