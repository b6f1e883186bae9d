/*
 * Pairs an ActionValue with the Actions type DidChangeCurrentValue. The class fixes the type, so
 * callers build it from the value alone.
 */
package com.weltaren.whiteboard.sdk.api.notifications

import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Applicable Value for [Notifications.ActionsNotificationType.DidChangeCurrentValue]
 * @property value [ActionValue]
 */
data class DidChangeActionCurrentValueNotification(
    override val value: ActionValue
) :
    ActionsNotification<Notifications.ActionsNotificationType, ActionValue>() {
    /**
     * Not a constructor property, so two instances are equal exactly when their ActionValues are
     * equal.
     */
    override val type: Notifications.ActionsNotificationType =
        Notifications.ActionsNotificationType.DidChangeCurrentValue
}
