/*
 * Keeps a StateFlow of tool settings in step with the native configurator. After subscribe, each
 * ToolsConfiguration DidChange notification makes toState rebuild the full State, which replaces
 * the flow's value. Until the first such notification, the store keeps whatever value the caller
 * put in it.
 */
package com.weltaren.whiteboard.sdk.source.tools

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.notifications.ToolsConfigurationNotification
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.ToolsConfigurator
import kotlinx.coroutines.flow.MutableStateFlow

class ToolsConfiguratorStateReducer(
    private val store: MutableStateFlow<IToolsConfigurator.State>,
    private val configurator: ToolsConfigurator
) {

    fun subscribe(notifications: INotifications) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.ToolsConfiguration,
            Notifications.ToolsConfigurationNotificationType.DidChange.swigValue()
        ) { notification: Notification<*, *> ->
            if (notification is ToolsConfigurationNotification<*, *>) {
                // The whole State is rebuilt rather than patched, so one notification refreshes
                // every field. Notifications of any other class are ignored.
                store.value = configurator.toState()
            }
        }
    }
}
