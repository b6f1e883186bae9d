package com.weltaren.whiteboard.sdk.source.slides

import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.SlideList
import com.weltaren.whiteboard.sdk.source.wrappers.SlidesManager

/**
 * Builds one state snapshot from separate manager queries, so it matches the manager only at the
 * moment it is called.
 */
internal fun SlidesManager.toState(): ISlides.State =
    ISlides.State(
        slides = this.all().toApi(),
        count = count(),
        id = currentId(),
        index = currentIndex(),
        defaultBackground = defaultBackground().toApi(),
        backgroundOfCurrentSlide = currentSlideBackground().toApi(),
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
 * Throws NullPointerException for a slide with a null id, so one such slide makes the whole list
 * conversion fail.
 */
internal fun com.weltaren.whiteboard.sdk.source.wrappers.Slide.toApi(): com.weltaren.whiteboard.sdk.api.slides.Slide {
    return com.weltaren.whiteboard.sdk.api.slides.Slide(
        id = this.id!!,
        isRecordingExists = this.hasRecording,
        recordingDurationMs = this.recordingDuration,
    )
}

/**
 * Keeps the order and size of the wrapper list, one API slide per entry.
 */
internal fun SlideList.toApi(): List<com.weltaren.whiteboard.sdk.api.slides.Slide> {
    return map { it.toApi() }
}
