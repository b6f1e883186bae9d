/*
 * Declares a collaboration session contract: callers issue commands such as starting a server,
 * renaming their client, requesting host permission or stopping, and observe results only through
 * the store StateFlow. Each State is an immutable snapshot of connection flags, codes, permissions
 * and client lists, and State.default is the snapshot before any session exists.
 */
package com.weltaren.whiteboard.sdk.api.collaboration

import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationLimits
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationPermission
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationSuspensionReason
import kotlinx.coroutines.flow.StateFlow

interface ICollaboration {
    /**
     * A StateFlow always holds a current value, so new collectors get the latest snapshot at once;
     * since State has only vals, each change arrives as a new instance.
     */
    val store: StateFlow<State>

    fun startServer(cloudId: Long, clientName: String)

    fun updateMyClient(name: String, cloudId: Long)

    fun requestHostPermissionForMe()

    fun requestHostPermissionFor(clientId: String)

    fun stop()

    /**
     * The two muted flags are stored fields, not values derived from allClients inside this class.
     */
    data class State(
        val isOn: Boolean,
        val isServer: Boolean,
        val isReconnecting: Boolean,
        val isSuspended: Boolean,
        val suspensionReason: CollaborationSuspensionReason,
        val isHost: Boolean,
        val permission: CollaborationPermission,
        val accessCode: String?,
        val roomCode: String?,
        val cloudProjectCode: String?,
        val lastAccessCode: String?,
        val lastDisconnectionReason: DisconnectionReason?,
        val shouldAttemptReconnecting: Boolean,
        val didDisconnectUnexpectedly: Boolean,
        val isUploading: Boolean,
        val limits: CollaborationLimits?,
        val allClients: List<CollaborationClient>,
        val myClient: CollaborationClient?,
        val hostClient: CollaborationClient?,
        val allClientsMuted: Boolean,
        val allOtherClientsMuted: Boolean,
    ) {
        companion object {
            /**
             * isHost is true and permission is Host while isOn is false, so permission checks made
             * before a session see host rights.
             */
            val default: State = State(
                    isOn = false,
                    isServer = false,
                    isReconnecting = false,
                    isSuspended = false,
                    suspensionReason = CollaborationSuspensionReason.Unknown,
                    isHost = true,
                    permission = CollaborationPermission.Host,
                    accessCode = null,
                    roomCode = null,
                    cloudProjectCode = null,
                    lastDisconnectionReason = null,
                    lastAccessCode = null,
                    shouldAttemptReconnecting = false,
                    didDisconnectUnexpectedly = false,
                    isUploading = false,
                    limits = null,
                    allClients = listOf(),
                    myClient = null,
                    hostClient = null,
                    allClientsMuted = false,
                    allOtherClientsMuted = false
                )
        }
    }
}
