/*
 * Carries the same ActionValue payload as the current-value notification but is fixed to
 * DidChangeIsEnabled, so the class tells the two apart.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Applicable Value for [Notifications.ActionsNotificationType.DidChangeIsEnabled]
 * @property value [ActionValue]
 */
data class DidChangeActionEnabledNotification(
    override val value: ActionValue
) :
    ActionsNotification<Notifications.ActionsNotificationType, ActionValue>() {
    /**
     * Left out of the generated equals and copy because it is declared in the body.
     */
    override val type: Notifications.ActionsNotificationType =
        Notifications.ActionsNotificationType.DidChangeIsEnabled
}
