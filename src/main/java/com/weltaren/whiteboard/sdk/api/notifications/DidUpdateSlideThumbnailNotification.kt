/*
 * Slides notification whose type is fixed to DidUpdateSlideThumbnail, carrying a UniqueIdValue;
 * the fixed type is not part of data-class equality.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidUpdateSlideThumbnailNotification(override val value: UniqueIdValue) :
    SlidesNotification<Notifications.SlidesNotificationType, UniqueIdValue>() {
    override val type = Notifications.SlidesNotificationType.DidUpdateSlideThumbnail
}
