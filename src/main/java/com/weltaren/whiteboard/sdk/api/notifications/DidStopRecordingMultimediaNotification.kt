/*
 * Tools notification whose type is fixed to DidStopRecordingMultimedia and whose payload is a
 * UniqueIdValue; data-class equality compares only the payload.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidStopRecordingMultimediaNotification(override val value: UniqueIdValue) :
    ToolsNotification<Notifications.ToolsNotificationType, UniqueIdValue>() {
    override val type = Notifications.ToolsNotificationType.DidStopRecordingMultimedia
}
