/*
 * Editor notification that wraps a SetDrawingInstrumentAngleValue; its type is fixed to
 * SetDrawingInstrumentAngle, so only the payload differs between instances.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class SetDrawingInstrumentAngleNotification(override val value: SetDrawingInstrumentAngleValue) :
    EditorNotification<Notifications.EditorNotificationType, SetDrawingInstrumentAngleValue>() {
    override val type: Notifications.EditorNotificationType =
        Notifications.EditorNotificationType.SetDrawingInstrumentAngle
}
