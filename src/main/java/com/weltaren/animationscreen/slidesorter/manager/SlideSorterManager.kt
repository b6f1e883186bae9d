/*
 * Tracks which slides have had thumbnail updates. A notification subscription appends each updated
 * slide's id to a state flow, and reading a thumbnail removes that id again.
 * subscribeToThumbnailUpdates must run before any ids appear.
 */
package com.weltaren.animationscreen.slidesorter.manager

import android.graphics.Bitmap
import com.weltaren.whiteboard.sdk.api.notifications.DidUpdateSlideThumbnailNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.SlidesNotification
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SlideSorterManager(
    private val slides: ISlides,
    private val notifications: INotifications
) : ISlideSorterManager {

    /**
     * Removals edit this list in place, so the flow emits nothing for them until the next
     * notification assigns a new list.
     */
    private val mutableSlideIds = MutableStateFlow<MutableList<String>>(arrayListOf())

    override val slideIds: StateFlow<List<String>> = mutableSlideIds.asStateFlow()

    override fun subscribeToThumbnailUpdates() {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Slides,
            Notifications.SlidesNotificationType.DidUpdateSlideThumbnail.swigValue()
        ) {
            if (it is SlidesNotification) {
                val slide = (it as DidUpdateSlideThumbnailNotification).value
                // Appending and then deduplicating keeps the first-seen order: ids [a, b] plus b
                // gives [a, b], and plus c gives [a, b, c].
                mutableSlideIds.value = mutableSlideIds.value.plus(slide.uniqueId).distinct().toMutableList()
            }
        }
    }

    override fun removeSlideId(slideId: String) {
        mutableSlideIds.value.remove(slideId)
    }

    override fun takeThumbnail(id: String): Bitmap? {
        removeSlideId(id)
        return slides.getThumbnailFor(id)
    }

    companion object
}
