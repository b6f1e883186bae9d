/*
 * Editor notification whose type is fixed to DidRequestWebPuppetActivation, carrying a
 * UniqueIdValue; data-class equality compares only that value, not the type.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

data class DidRequestWebPuppetActivationNotification(override val value: UniqueIdValue) :
    EditorNotification<Notifications.EditorNotificationType, UniqueIdValue>() {
    override val type = Notifications.EditorNotificationType.DidRequestWebPuppetActivation
}
