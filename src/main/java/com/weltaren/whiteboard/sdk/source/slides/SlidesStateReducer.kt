/*
 * Keeps a slides state flow in step with the slides manager by reacting to slide notifications.
 * subscribeForNotifications registers one handler per notification type; each handler that changes
 * state first checks that the payload is a SlidesNotification, then re-reads only the matching
 * values from the manager and replaces the store value with a copy that changes just those fields.
 * The notification payload is never read for data, so the manager is the source of truth and the
 * store must already hold a starting state before any handler runs.
 */
package com.weltaren.whiteboard.sdk.source.slides

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.SlidesNotification
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.SlidesManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The constructor is internal, so only code in the same module can build a reducer; the reducer
 * never seeds the store, it only rewrites fields of whatever state is already there.
 */
class SlidesStateReducer internal constructor(
    // We need to propagate changes to sub-states of the store
    private val store: MutableStateFlow<ISlides.State>,

    // Reference to the slides manager used to read the updated data
    private val slides: SlidesManager,
) {

    /**
     * Registers sixteen handlers in the Slides domain, fifteen of which change the store. The
     * reducer keeps no subscription handle, so it has no way to remove them later.
     */
    fun subscribeForNotifications(notifications: INotifications) {

        // region - subscribe to notifications
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeSlides.swigValue()
            ) {
                // A payload of any other type falls through and leaves the store untouched. The
                // list and the count are written in one copy, so this handler never publishes a
                // list of five slides alongside a stale count of four.
                if (it is SlidesNotification<*, *>) {
                    // Update collection of slides and slides counter
                    store.value = store.value.copy(
                        all = slides.all().toApi(),
                        count = slides.count()
                    )
                }
            }

        // No type check is needed here because the body reads nothing.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidUpdateSlideThumbnail.swigValue()
            ) {
                // Thumbnail updates are not reflected in the state
            }

        // Because MutableStateFlow only emits when the new value is not equal to the old one, and
        // copy builds a structurally compared value, a notification whose re-read value matches
        // the stored one produces no emission to collectors.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCurrentSlideIndex.swigValue()
            ) {
                // Index and id arrive as separate notifications, so between the two handlers a
                // collector can observe the new index paired with the old id.
                if (it is SlidesNotification<*, *>) {
                    // Update current slide index
                    store.value = store.value.copy(
                        currentIndex = slides.currentIndex()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCurrentSlideId.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update current slide id
                    store.value = store.value.copy(
                        currentId = slides.currentId()
                    )
                }
            }

        // This can repeat work done by the DidChangeSlides handler: if that handler already set
        // count to 4 and this one re-reads 4, the resulting copy equals the current state and
        // nothing is emitted.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeSlidesCount.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update slides counter
                    store.value = store.value.copy(
                        count = slides.count()
                    )
                }
            }

        // The general flag and the previous and next flags that follow are each refreshed only by
        // their own notification, never together.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanChange.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can change flag
                    store.value = store.value.copy(
                        canChange = slides.canChange()
                    )
                }
            }

        // Only canChangeToPrevious changes here, so its partner canChangeToNext keeps its last
        // value until its own notification arrives.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanChangeToPrevious.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can change to previous flag
                    store.value = store.value.copy(
                        canChangeToPrevious = slides.canChangeToPrevious()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanChangeToNext.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can change to next flag
                    store.value = store.value.copy(
                        canChangeToNext = slides.canChangeToNext()
                    )
                }
            }

        // The add, remove, duplicate and reorder permissions follow the same shape: one
        // notification re-reads one flag.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanAdd.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can add flag
                    store.value = store.value.copy(
                        canAdd = slides.canAdd()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanRemove.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can remove flag
                    store.value = store.value.copy(
                        canRemove = slides.canRemove()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanDuplicate.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can duplicate flag
                    store.value = store.value.copy(
                        canDuplicate = slides.canDuplicate()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanReorder.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can reorder flag
                    store.value = store.value.copy(
                        canReorder = slides.canReorder()
                    )
                }
            }

        // Recording removal has its own flag and notification, independent of canRemove for
        // slides.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanRemoveRecording.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can remove recording flag
                    store.value = store.value.copy(
                        canRemoveRecording = slides.canRemoveRecording()
                    )
                }
            }

        // This permission flag is separate from the background values themselves, which are
        // refreshed by the two handlers below.
        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCanChangeBackground.swigValue()
            ) {
                if (it is SlidesNotification<*, *>) {
                    // Update can change background flag
                    store.value = store.value.copy(
                        canChangeBackground = slides.canChangeBackground()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeDefaultBackground.swigValue()
            ) {
                // The manager's background is passed through toApiBackground before it is stored,
                // so the store holds the converted value rather than the manager's object.
                if (it is SlidesNotification<*, *>) {
                    // Update default background
                    store.value = store.value.copy(
                        defaultBackground = slides.defaultBackground().toApiBackground()
                    )
                }
            }

        notifications
            .subscribeUnsafe(
                Notifications.NotificationDomain.Slides,
                Notifications.SlidesNotificationType.DidChangeCurrentSlideBackground.swigValue()
            ) {
                // The current slide's background and the default background are stored separately,
                // so a change to the default does not refresh this field unless this notification
                // also fires.
                if (it is SlidesNotification<*, *>) {
                    // Update current slide background
                    store.value = store.value.copy(
                        currentSlideBackground = slides.currentSlideBackground().toApiBackground()
                    )
                }
            }
        // endregion
    }
}
