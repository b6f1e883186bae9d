/*
 * Forwards each ISlides call to the slides of whichever project the holder has open when the call
 * is made, so one instance can outlive project changes. With no project open, each call either
 * does nothing or returns a fixed fallback: false, 0, null or Background.EMPTY_WHITE. The store is
 * built once at construction from the default state, the holder and a lambda that reads the open
 * project's store.
 */
package com.weltaren.whiteboard.sdk.source.slides

import android.graphics.Bitmap
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import kotlinx.coroutines.flow.StateFlow

class SlidesInjected(private val projectHolder: IProjectHolder) : ISlides {

    // Slides of the currently open project, or null when no project is open
    private fun currentSlides(): ISlides? {
        // Read fresh on every call rather than cached, so a project opened or closed after
        // construction is seen by the next call.
        return projectHolder.project?.slides
    }

    /**
     * Null here means either no open project or a null from the underlying add, and callers cannot
     * tell the two apart.
     */
    override fun add(background: Background?): String? = currentSlides()?.add(background)

    /**
     * With no open project this returns at once and the slide does not change.
     */
    override suspend fun addAsCurrent(background: Background?) {
        currentSlides()?.addAsCurrent(background)
    }

    /**
     * Returning false without a project means callers treat a closed project as unable to take
     * video.
     */
    override fun canAddVideoFromCameraToCurrentSlide(): Boolean =
        currentSlides()?.canAddVideoFromCameraToCurrentSlide() ?: false

    override fun canAddVideoToCurrentSlide(): Boolean =
        currentSlides()?.canAddVideoToCurrentSlide() ?: false

    override fun changeBackground(
        ids: List<String>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    ): Boolean =
        currentSlides()?.changeBackground(ids, background, shouldUpdateDefaultTemplate)
            ?: false

    override suspend fun changeToId(id: String) {
        currentSlides()?.changeToId(id)
    }

    override suspend fun changeToIndex(index: Int) {
        currentSlides()?.changeToIndex(index)
    }

    /**
     * Both this and defaultBackground report an empty white background when no project is open,
     * never null.
     */
    override fun currentSlideBackground(): Background =
        currentSlides()?.currentSlideBackground() ?: Background.EMPTY_WHITE

    override fun defaultBackground(): Background =
        currentSlides()?.defaultBackground() ?: Background.EMPTY_WHITE

    override fun duplicate(
        uniqueIds: List<String>,
        includeRecording: Boolean
    ): Boolean =
        currentSlides()?.duplicate(uniqueIds, includeRecording) ?: false

    override fun getBackgroundFor(id: String): Background? =
        currentSlides()?.getBackgroundFor(id)

    override fun getDocumentObjectsCount(slideId: String): Int =
        currentSlides()?.getDocumentObjectsCount(slideId) ?: 0

    /**
     * A fallback of 0 blocks adding: for example, a check like count < maximum gives 0 < 0, which
     * is false.
     */
    override val maximumSimultaneouslyRecordedVideoObjectsCountPerSlide: Int
        get() = currentSlides()?.maximumSimultaneouslyRecordedVideoObjectsCountPerSlide ?: 0

    override val maximumVideoObjectsCountPerSlide: Int
        get() = currentSlides()?.maximumVideoObjectsCountPerSlide ?: 0

    override fun getSimultaneouslyRecordedVideoObjectsCount(slideId: String): Int =
        currentSlides()?.getSimultaneouslyRecordedVideoObjectsCount(slideId) ?: 0

    /**
     * The lambda goes through currentSlides, so each time ProjectHolderStoreInjected runs it, it
     * reads whatever project is open at that moment.
     */
    override val store: StateFlow<ISlides.State> =
        ProjectHolderStoreInjected(
            default = ISlides.State.default,
            projectHolder = projectHolder,
        ) {
            currentSlides()?.store
        }

    override fun getThumbnailFor(id: String): Bitmap? = currentSlides()?.getThumbnailFor(id)

    override fun getVideoObjectsCount(slideId: String): Int =
        currentSlides()?.getVideoObjectsCount(slideId) ?: 0

    override fun move(id: String, index: Int): Boolean =
        currentSlides()?.move(id, index) ?: false

    override suspend fun next() {
        currentSlides()?.next()
    }

    override suspend fun previous() {
        currentSlides()?.previous()
    }

    override fun remove(uniqueIds: List<String>): Boolean =
        currentSlides()?.remove(uniqueIds) ?: false

    override fun removeRecordingFromIds(uniqueIds: List<String>): Boolean =
        currentSlides()?.removeRecordingFromIds(uniqueIds) ?: false

    /**
     * The elvis with Unit makes the result Unit whether or not a project is open.
     */
    override fun updateThumbnails(uniqueIds: List<String>) =
        currentSlides()?.updateThumbnails(uniqueIds) ?: Unit
}
