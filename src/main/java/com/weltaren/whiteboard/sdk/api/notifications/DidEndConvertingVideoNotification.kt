/*
 * Carries an ImportConvertingVideoValue as an import notification whose type is fixed to
 * DidEndConvertingVideo in the body, so instances differ only by value.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidEndConvertingVideoNotification(
    override val value: ImportConvertingVideoValue
) : ImportNotification<Notifications.ImportNotificationType, ImportConvertingVideoValue>() {
    override val type: Notifications.ImportNotificationType = Notifications.ImportNotificationType.DidEndConvertingVideo
}
