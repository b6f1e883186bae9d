/*
 * Pairs an ImportConvertingVideoProgressValue payload with the fixed import type
 * DidChangeConvertingVideoProgress, so callers supply only the value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidChangeConvertingVideoProgressNotification(
    override val value: ImportConvertingVideoProgressValue
) : ImportNotification<Notifications.ImportNotificationType, ImportConvertingVideoProgressValue>() {
    override val type: Notifications.ImportNotificationType = Notifications.ImportNotificationType.DidChangeConvertingVideoProgress
}
