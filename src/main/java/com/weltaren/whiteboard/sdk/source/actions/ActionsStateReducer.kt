/*
 * Keeps an IActions.State flow in step with action notifications. Two subscriptions on the Actions
 * domain, one for enabled changes and one for current-value changes, each look up a mutator by the
 * action id carried in the notification. Each writes the mutator's result back into the store.
 * Both notification kinds run the same mutator for a given id.
 */
package com.weltaren.whiteboard.sdk.source.actions

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.notifications.ActionsNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeActionCurrentValueNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeActionEnabledNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An id with no mutator, or a mutator that returns null, leaves the store as it is.
 */
internal class ActionsStateReducer(
    private val store: MutableStateFlow<IActions.State>,
    private val stateMutators: Map<String, (IActions.State) -> IActions.State?>,
) {
    fun subscribeListeners(notifications: INotifications) {
        // The subscription is made with this type, and the listener still checks the notification
        // class and returns early on any other class.
        val didChangeEnabledType = Notifications.ActionsNotificationType.DidChangeIsEnabled.swigValue()
        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Actions,
            type = didChangeEnabledType,
        ) { notification ->
            if (notification !is ActionsNotification<*, *>)
                return@subscribeUnsafe
            if (notification !is DidChangeActionEnabledNotification)
                return@subscribeUnsafe
            val actionId = notification.value.id
            // The new state is built from store.value as read at this moment; e.g. for selectAll's
            // id, Actions' mutator returns a copy with only canSelectAll changed.
            stateMutators[actionId]
                ?.invoke(
                    store.value
                )
                ?.let { newState ->
                    store.value = newState
                }
        }
        // Same lookup as above, for current-value changes.
        val didChangeValueType = Notifications.ActionsNotificationType.DidChangeCurrentValue.swigValue()
        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Actions,
            type = didChangeValueType,
        ) { notification ->
            if (notification !is ActionsNotification<*, *>)
                return@subscribeUnsafe
            if (notification !is DidChangeActionCurrentValueNotification)
                return@subscribeUnsafe
            val actionId = notification.value.id
            stateMutators[actionId]
                ?.invoke(
                    store.value
                )
                ?.let { newState ->
                    store.value = newState
                }
        }
    }
}
