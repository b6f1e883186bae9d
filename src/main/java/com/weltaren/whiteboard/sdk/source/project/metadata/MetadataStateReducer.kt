/*
 * Keeps a metadata state flow in step with the wrapped metadata. After subscribe, each metadata
 * DidChange notification rebuilds the whole State from the wrapper and writes it into the store.
 */
package com.weltaren.whiteboard.sdk.source.project.metadata

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.MetadataNotification
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.MutableStateFlow

internal class MetadataStateReducer(
    private val store: MutableStateFlow<IProjectMetadata.State>,
    private val metadata: com.weltaren.whiteboard.sdk.source.wrappers.ProjectMetadata) {
    fun subscribe(notifications: INotifications) {
        notifications.subscribeUnsafe(Notifications.NotificationDomain.Metadata, Notifications.MetadataNotificationType.DidChange.swigValue()) { notification ->
            if (notification is MetadataNotification<*, *>) {
                // The whole snapshot replaces the old one. StateFlow emits only if the new State
                // differs by equals.
                store.value = metadata.toState()
            }
        }
    }

}
