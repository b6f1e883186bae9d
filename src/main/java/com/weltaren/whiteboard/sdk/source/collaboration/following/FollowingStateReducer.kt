/*
 * Keeps a Following store in step with the native FollowingManager by subscribing to four
 * notifications in the Following domain, one for each setting. Each handler ignores payloads that
 * are not FollowingNotification. It then re-reads the current value from the manager and copies it
 * into the store, leaving the other fields unchanged. Following calls subscribeToNotifications
 * from its init, after the store already holds its initial snapshot.
 */
package com.weltaren.whiteboard.sdk.source.collaboration.following

import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.notifications.FollowingNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.wrappers.FollowingManager
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

import kotlinx.coroutines.flow.MutableStateFlow

internal class FollowingStateReducer(
    private val store: MutableStateFlow<IFollowing.State>,
    private val following: FollowingManager
) {

    /**
     * Each subscription is keyed by the domain and the numeric value of one
     * FollowingNotificationType; only the notification's type is checked, never its contents.
     */
    fun subscribeToNotifications(notifications: INotifications) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Following,
            Notifications.FollowingNotificationType.DidChangeIsEditModeFollowsHostEnabled.swigValue()
        ) { notification ->
            if (notification is FollowingNotification<*, *>) {
                // copy replaces one field. For example, a store holding preset P with edit mode
                // false becomes preset P with edit mode true when the manager now reports true.
                store.value = store.value.copy(
                    isEditModeFollowsHostEnabled = following.isEditModeFollowsHostEnabled
                )
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Following,
            Notifications.FollowingNotificationType.DidChangeIsUnfollowingHostEnabled.swigValue()
        ) { notification ->
            if (notification is FollowingNotification<*, *>) {
                store.value = store.value.copy(
                    isUnfollowingHostEnabled = following.isUnfollowingHostEnabled
                )
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Following,
            Notifications.FollowingNotificationType.DidChangeIsVoiceChatFollowsHostEnabled.swigValue()
        ) { notification ->
            if (notification is FollowingNotification<*, *>) {
                store.value = store.value.copy(
                    isVoiceChatFollowsHostEnabled = following.isVoiceChatFollowsHostEnabled
                )
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Following,
            Notifications.FollowingNotificationType.DidChangePreset.swigValue()
        ) { notification ->
            if (notification is FollowingNotification<*, *>) {
                store.value = store.value.copy(
                    preset = following.preset
                )
            }
        }
    }
}
