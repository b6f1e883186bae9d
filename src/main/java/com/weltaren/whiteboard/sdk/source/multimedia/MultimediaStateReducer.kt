/*
 * Keeps the shared multimedia state flow in step with the native multimedia layer by listening for
 * two kinds of multimedia notifications. A change in the set of player ids replaces the whole
 * state with a fresh snapshot from toState, while a change in one player's state only rewrites
 * that player's entry in activePlayerState. subscribe must be called before any updates arrive,
 * and both handlers read and write state.value directly.
 */
package com.weltaren.whiteboard.sdk.source.multimedia

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.api.multimedia.MultimediaPlayerState
import com.weltaren.whiteboard.sdk.api.notifications.DidChangePlayerStateNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.MultimediaNotification
import com.weltaren.whiteboard.sdk.source.wrappers.Multimedia
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Updates [state] with data read from [multimedia] whenever a multimedia notification arrives.
 */
internal class MultimediaStateReducer(
    private val state: MutableStateFlow<IMultimedia.State>,
    private val multimedia: Multimedia,
) {

    /**
     * Copies the current map and overwrites only the entry for playerId, so other players keep
     * their last known state; if multimedia has no state for that id, the old entry (or its
     * absence) is kept unchanged.
     */
    private fun buildPlayerStateMap(playerId: String): Map<String, MultimediaPlayerState> =
        state.value.activePlayerState.toMutableMap().also { playersMap ->
            multimedia.playerStateFor(playerId)?.let { playerState ->
                playersMap[playerId] = playerState.toApiPlayerState()
            }
        }

    fun subscribe(notifications: INotifications) {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Multimedia,
            Notifications.MultimediaNotificationType.DidChangePlayerIds.swigValue(),
        ) { notification ->
            if (notification is MultimediaNotification<*, *>) {
                // Player ids changed, so the whole state is rebuilt rather than patched.
                state.value = toState(multimedia)
            }
        }

        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Multimedia,
            Notifications.MultimediaNotificationType.DidChangePlayerState.swigValue(),
        ) { notification ->
            if (notification is MultimediaNotification<*, *>) {
                // Only this notification subtype carries the uniqueId of the player whose state
                // changed; other multimedia notifications are ignored here.
                if (notification is DidChangePlayerStateNotification) {
                    state.value = state.value.copy(
                        activePlayerState = buildPlayerStateMap(notification.value.uniqueId)
                    )
                }
            }
        }
    }
}
