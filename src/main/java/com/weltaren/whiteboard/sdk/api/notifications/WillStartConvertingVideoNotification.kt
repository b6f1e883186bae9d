/*
 * Import notification that carries an ImportConvertingVideoValue and reports the fixed type
 * WillStartConvertingVideo; data-class equality, hashing and copy cover only the value, not the
 * type.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.ImportNotificationType

data class WillStartConvertingVideoNotification(override val value: ImportConvertingVideoValue) : ImportNotification<ImportNotificationType, ImportConvertingVideoValue>() {
    override val type: ImportNotificationType = ImportNotificationType.WillStartConvertingVideo
}
