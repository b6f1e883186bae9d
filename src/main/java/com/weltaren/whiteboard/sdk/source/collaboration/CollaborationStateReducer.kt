/*
 * Keeps a shared MutableStateFlow of collaboration state in step with the manager.
 * subscribeToNotifications registers one handler for each collaboration notification type. Each
 * handler re-reads from the manager only the fields tied to its type and writes a copy of the
 * current state. Fields that a handler doesn't re-read keep their earlier values, so the store has
 * to start from a full snapshot, as Collaboration gives it from getState(). The notification
 * payload is only type-checked; every value comes from the manager.
 */
package com.weltaren.whiteboard.sdk.source.collaboration

import com.weltaren.whiteboard.sdk.api.collaboration.DisconnectionReason
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.notifications.CollaborationNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationManager
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.CollaborationNotificationType
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications.NotificationDomain

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Short name for ICollaboration.State within this file.
 */
private typealias State = ICollaboration.State

/**
 * The store is owned by the caller; this class only writes new values into it.
 */
internal class CollaborationStateReducer(
    private val store: MutableStateFlow<State>,
    private val collaboration: CollaborationManager,
) {
    fun subscribeToNotifications(
        notifications: INotifications,
    ) {
        // Every subscription uses the Collaboration domain, and each type is matched by its
        // swigValue() number.
        val prefix = NotificationDomain.Collaboration
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeIsOn.swigValue()) {
            // Anything that isn't a CollaborationNotification is ignored and leaves the store as
            // it was.
            if(it is CollaborationNotification<*, *>) {
                // A change to isOn refreshes the session, code and disconnection fields together
                // with host and permission. Clients, limits, suspension and upload fields keep
                // their earlier values.
                store.value = store.value.copy(
                    isOn = collaboration.isOn(),
                    isServer = collaboration.isServer(),
                    accessCode = collaboration.accessCode(),
                    roomCode = collaboration.roomCode(),
                    cloudProjectCode = collaboration.cloudProjectCode(),
                    lastAccessCode = collaboration.lastAccessCode(),
                    lastDisconnectionReason = collaboration.lastDisconnectionReason()?.let { DisconnectionReason(it) },
                    shouldAttemptReconnecting = collaboration.shouldAttemptReconnecting(),
                    didDisconnectUnexpectedly = collaboration.didDisconnectUnexpectedly(),
                    isHost = collaboration.isHost(),
                    permission = collaboration.permission(),
                )
            }
        }

        // Suspension state and its reason are refreshed together so they always match.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeIsSuspended.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                store.value = store.value.copy(
                    isSuspended = collaboration.isSuspended(),
                    suspensionReason = collaboration.suspensionReason(),
                )
            }
        }

        // Refreshes the same isHost and permission pair that the isOn handler also writes.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangePermission.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                store.value = store.value.copy(
                    isHost = collaboration.isHost(),
                    permission = collaboration.permission(),
                )
            }
        }

        // Only isReconnecting changes here.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeIsReconnecting.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                store.value = store.value.copy(
                    isReconnecting = collaboration.isReconnecting(),
                )
            }
        }

        // The client list and myClient are read once, so both mute flags come from the same list
        // that is stored. The access code is refreshed here as well.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeClients.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                val clients = collaboration.getClients()
                val myClient = collaboration.getMyClient()
                store.value = store.value.copy(
                    accessCode = collaboration.accessCode(),
                    allClients = clients,
                    myClient = myClient,
                    hostClient = collaboration.getHostClient(),
                    allClientsMuted = clients.isAllClientsMuted(),
                    allOtherClientsMuted = clients.isMutedForOthers(myClient),
                )
            }
        }

        // Only limits are re-read when limits change.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeLimits.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                store.value = store.value.copy(
                    limits = collaboration.limits(),
                )
            }
        }

        // Only isUploading is re-read when the upload status changes.
        notifications.subscribeUnsafe(prefix, CollaborationNotificationType.DidChangeIsUploading.swigValue()) {
            if(it is CollaborationNotification<*, *>) {
                store.value = store.value.copy(
                    isUploading = collaboration.isUploading(),
                )
            }
        }
    }
}
