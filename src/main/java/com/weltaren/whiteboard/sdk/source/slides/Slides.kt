/*
 * Adapts a SlidesManager wrapper to the public ISlides API. Each mutating call first checks the
 * manager's matching can-query, then either forwards to the manager or stops early with false,
 * null or nothing done. Id lists are wrapped in StringList, and backgrounds are converted between
 * API and wrapper forms. Navigation calls suspend on the job the manager returns and pass its
 * result to handleExpected, with errors converted by toAPI. The store starts as a toState snapshot
 * and is then updated by SlidesStateReducer, which is subscribed to notifications during init.
 */
package com.weltaren.whiteboard.sdk.source.slides

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.slides.Background
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toAPI
import com.weltaren.whiteboard.sdk.source.common.expected.handleExpected
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.Monostate
import com.weltaren.whiteboard.sdk.source.wrappers.SlidesManager
import com.weltaren.whiteboard.sdk.source.wrappers.StringList
import kotlinx.coroutines.flow.MutableStateFlow
import com.weltaren.whiteboard.sdk.source.wrappers.SlideList

internal class Slides(slidesBinding: SlidesManager, notifications: INotifications) : ISlides, IDeletableComposite {

    /**
     * Declared first because Kotlin runs property initializers in order, so the composite already
     * exists before the Property below is built with this object as its owner.
     */
    private val composite = DeletableComposite()

    /**
     * The manager is reached only through this Property, and the Property is tied to this object,
     * whose delete and addProperty forward to the composite.
     */
    private val slidesProperty: Property<SlidesManager> = Property(slidesBinding, this)
    private val slidesManager: SlidesManager by slidesProperty

    /**
     * Must stay below slidesProperty, because this initializer reads slidesManager and runs in
     * declaration order. It holds only the state at construction time, and later changes arrive
     * through the reducer.
     */
    override val store = MutableStateFlow(
        slidesManager.toState()
    )

    init {
        // Wires notifications to the store so it follows the manager after the initial snapshot.
        SlidesStateReducer(store, slidesManager)
            .subscribeForNotifications(notifications)
    }

    /**
     * When reordering is not allowed, the manager is never called and false is returned. Otherwise
     * the manager's own result is passed through.
     */
    override fun move(id: String, index: Int): Boolean =
        if (slidesManager.canReorder()) slidesManager.move(id, index) else false

    /**
     * Returns null both when adding is not allowed and when the manager returns no id. A null
     * background is passed on as null.
     */
    override fun add(background: Background?): String? {
        val canAdd = slidesManager.canAdd()
        return if (canAdd) slidesManager.add(background?.toWrapperBackground()) else null
    }

    override fun duplicate(uniqueIds: List<String>, includeRecording: Boolean): Boolean =
        if (slidesManager.canDuplicate())
            slidesManager.duplicate(StringList(uniqueIds), includeRecording) else false

    override fun remove(uniqueIds: List<String>): Boolean =
        if (slidesManager.canRemove()) slidesManager.remove(StringList(uniqueIds)) else false

    override fun removeRecordingFromIds(uniqueIds: List<String>): Boolean =
        if (slidesManager.canRemoveRecording())
            slidesManager
                .removeRecordingFromIds(StringList(uniqueIds)) else false

    override fun changeBackground(
        ids: List<String>,
        background: Background,
        shouldUpdateDefaultTemplate: Boolean
    ): Boolean =
        if (slidesManager.canChangeBackground())
            slidesManager.changeBackground(StringList(ids),
                background.toWrapperBackground(),
                shouldUpdateDefaultTemplate) else false

    /**
     * Returns silently when there is no previous slide. On success the callback does nothing, and
     * the error branch converts the failure with toAPI.
     */
    override suspend fun previous() {
        if (!slidesManager.canChangeToPrevious()) {
            return
        }

        val job = slidesManager.previous()
        job.await()
            .handleExpected(::onPreviousDone) { it.toAPI() }
    }

    override suspend fun next() {
        if (!slidesManager.canChangeToNext()) {
            return
        }

        val job = slidesManager.next()
        job.await()
            .handleExpected(::onNextDone) { it.toAPI() }
    }

    /**
     * The index is not checked here. Only the general canChange permission is tested before the
     * manager is asked to switch.
     */
    override suspend fun changeToIndex(index: Int) {
        if (!slidesManager.canChange()) {
            return
        }

        val job = slidesManager.changeToIndex(index)
        job.await()
            .handleExpected(::onChangeToIndexDone) { it.toAPI() }
    }

    override suspend fun changeToId(id: String) {
        if (!slidesManager.canChange()) {
            return
        }

        val job = slidesManager.changeToId(id)
        job.await()
            .handleExpected(::onChangeToIdDone) { it.toAPI() }
    }

    /**
     * Needs permission both to add and to change slides. The slide is added synchronously, and
     * only then is the switch to its new id awaited. If add yields no id, nothing is switched.
     */
    override suspend fun addAsCurrent(background: Background?) { //TODO return error
        if (!slidesManager.canAdd() || !slidesManager.canChange()) {
            return
        }

        val newSlideId = slidesManager.add(background?.toWrapperBackground()) ?: return
        val job = slidesManager.changeToId(newSlideId)
        job.await()
            .handleExpected(::onAddAsCurrentDone) { it.toAPI() }
    }

    override fun updateThumbnails(uniqueIds: List<String>) {
        slidesManager.updateThumbnails(StringList(uniqueIds))
    }

    override fun getBackgroundFor(id: String): Background? =
        slidesManager.getBackgroundFor(id)
            ?.toApiBackground()

    override fun getSimultaneouslyRecordedVideoObjectsCount(slideId: String) =
        slidesManager.getSimultaneouslyRecordedVideoObjectsCount(slideId)

    override fun getDocumentObjectsCount(slideId: String) =
        slidesManager.getDocumentObjectsCount(slideId)

    override fun getVideoObjectsCount(slideId: String) =
        slidesManager.getVideoObjectsCount(slideId)

    /**
     * A missing thumbnail path gives null. BitmapFactory.decodeFile also returns null when the
     * file cannot be decoded.
     */
    override fun getThumbnailFor(id: String): Bitmap? {
        return slidesManager.thumbnailPath(id)?.let {
            BitmapFactory.decodeFile(it)
        }
    }

    override fun defaultBackground(): Background =
        slidesManager.defaultBackground().toApiBackground()

    override fun currentSlideBackground(): Background =
        slidesManager.currentSlideBackground().toApiBackground()

    override val maximumSimultaneouslyRecordedVideoObjectsCountPerSlide
        get() = slidesManager.maximumSimultaneouslyRecordedVideoObjectsCountPerSlide

    override val maximumVideoObjectsCountPerSlide
        get() = slidesManager.maximumVideoObjectsCountPerSlide

    /**
     * The comparison is strict, so with a maximum of 3 a slide holding 2 videos gives true and one
     * holding 3 gives false.
     */
    override fun canAddVideoToCurrentSlide() =
        getVideoObjectsCount(slidesManager.currentId()) <
                maximumVideoObjectsCountPerSlide

    /**
     * Uses the same strict limit as above, but for videos recorded at the same time on the current
     * slide.
     */
    override fun canAddVideoFromCameraToCurrentSlide() =
        getSimultaneouslyRecordedVideoObjectsCount(slidesManager.currentId()) <
                maximumSimultaneouslyRecordedVideoObjectsCountPerSlide

    /**
     * These callbacks do nothing, because a successful navigation result carries no data
     * (Monostate).
     */
    private fun onNextDone(emptyState: Monostate) = Unit
    private fun onPreviousDone(emptyState: Monostate) = Unit
    private fun onChangeToIdDone(emptyState: Monostate) = Unit
    private fun onChangeToIndexDone(emptyState: Monostate) = Unit
    private fun onAddAsCurrentDone(emptyState: Monostate) = Unit

    /**
     * Releases everything registered in the composite, including the Property that holds the
     * manager.
     */
    override fun delete() {
        composite.delete()
    }

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }
}

/**
 * Queries every field from the manager at the moment of the call, so the result is a snapshot and
 * not a live view.
 */
internal fun SlidesManager.toState(): ISlides.State =
    ISlides.State(
        all = this.all().toApi(),
        count = count(),
        currentId = currentId(),
        currentIndex = currentIndex(),
        defaultBackground = defaultBackground().toApiBackground(),
        currentSlideBackground = currentSlideBackground().toApiBackground(),
        canChange = canChange(),
        canChangeToPrevious = canChangeToPrevious(),
        canChangeToNext = canChangeToNext(),
        canAdd = canAdd(),
        canRemove = canRemove(),
        canDuplicate = canDuplicate(),
        canReorder = canReorder(),
        canRemoveRecording = canRemoveRecording(),
        canChangeBackground = canChangeBackground(),
    )

/**
 * The !! throws NullPointerException when a wrapper slide has a null id, and this aborts the whole
 * list conversion in toState.
 */
internal fun com.weltaren.whiteboard.sdk.source.wrappers.Slide.toApi(): com.weltaren.whiteboard.sdk.api.slides.Slide {
    return com.weltaren.whiteboard.sdk.api.slides.Slide(
        id = this.id!!,
        hasRecording = this.hasRecording,
        recordingDuration = this.recordingDuration,
    )
}

/**
 * Keeps the order of the wrapper list, so API indices match the manager's slide indices.
 */
internal fun SlideList.toApi(): List<com.weltaren.whiteboard.sdk.api.slides.Slide> {
    return map { it.toApi() }
}
