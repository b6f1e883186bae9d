/*
 * Turns collaboration session and reconnect callbacks into updates of the CollaborationViewModel's
 * LiveData fields and events. When a session starts, it first pulls fresh state from the
 * controller through refreshSessionState. It then either finishes a pending microphone toggle or
 * reports or requests the record-audio permission. A connection error resets the room-related
 * fields, and depending on the error code it either keeps the room id for a rejoin event or clears
 * it. Most handlers assign value directly, so they must run on the main thread; the configuration,
 * client, limits and final status updates use postValue instead.
 */
package com.evnenor.gui.ViewModels

import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.PresetType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.events.IUserInfo
import com.evnenor.events.SynchroniseLimitsUserInfo
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.permissions.PermissionsUtility

class CollaborationStatusListener(val viewModel: CollaborationViewModel) :
    CollaborationViewModel.ICollaborationStatusListener {

    override fun onConnectionLost() {
        // Only the connecting flag changes here; session status, room id and participants stay as
        // they are, unlike in onConnectionError.
        viewModel.connecting.value = false
    }

    /**
     * Both the message and the status flag are ignored, so this callback changes no view model
     * state.
     */
    override fun onSessionStatusChanged(message: String?, status: Boolean) {
    }

    override fun onSessionStarted() {
        viewModel.sessionStatus.value =
            CollaborationViewModel.SessionStatus(CollaborationSession.SessionState.Started)

        viewModel.refreshSessionState()
        // A toggle asked for before the session started is finished only when the mic is known to
        // be off; a null mic value skips it. updateMicState then decides the new state from the
        // controller.
        if (viewModel.pendingMicToggle) {
            val enabled = viewModel.micEnabled
            if (enabled.value != null && !enabled.value!!)
                viewModel.updateMicState()
        } else if (viewModel.controller!!.isAudioCollaborationEnabled
            && !viewModel.controller!!.isWireConnected
        ) {
            // With no pending toggle, an audio session that is not wire-connected either reports
            // that the permission is already granted or asks the UI to request it.
            if (PermissionsUtility.checkPermission(RECORD_AUDIO) == PERMISSION_GRANTED) {
                viewModel.micPermissionGrantedEvent.value = true
            } else {
                viewModel.requestMicPermissionEvent.value = true
            }
        }
    }

    override fun onReconnected() {
        // Sets connecting back to true; onConnectionLost or onConnectionError clears it again.
        viewModel.connecting.value = true
    }

    override fun onSessionConfigured(configuration: SessionConfiguration) {
        // A Broadcast preset or disabled voice chat forces the mic off. The mute is saved in
        // preferences and the mic LiveData set to false before observers get the new
        // configuration.
        if (configuration.presetType == PresetType.Broadcast || !configuration.voiceChatEnabled) {
            ApplicationPreferences.getInstance()
            ApplicationPreferences.getInstance().setMicrophoneIsMuted(true)
            viewModel.setMicEnabled(false)
        }

        // Posted, so observers receive the configuration on the main thread after the mic state
        // has already been set.
        viewModel.configurationChangedEvent.postValue(configuration)
    }

    override fun onClientJoined(client: Client) {
        viewModel.clientUpdatedEvent.postValue(client)
    }

    override fun onConnectionError(error: ConnectionError) {
        // A var, because the three reconnect-failure codes are folded into one below.
        var code = error.code
        // Reconnection failures are reported as ReconnectNeeded and keep the room id for rejoining
        val noRetry = code == ConnectionErrorCode.ReconnectNeeded
                || code == ConnectionErrorCode.RTCReconnectionFailed
                || code == ConnectionErrorCode.SignalingReconnectionFailed

        // For example, RTCReconnectionFailed becomes ReconnectNeeded, so status observers see one
        // code for all three reconnect failures; other codes pass through unchanged.
        if (noRetry) {
            code = ConnectionErrorCode.ReconnectNeeded
        }

        // Finished is set at once with the code, and the postValue below later sets the status to
        // null. Main-thread observers therefore see Finished first and null once the posted task
        // runs.
        viewModel.sessionStatus.value =
            CollaborationViewModel.SessionStatus(CollaborationSession.SessionState.Finished, code)
        viewModel.masterClient.value = null
        viewModel.roomTitle.value = null
        viewModel.masterName.value = null
        viewModel.canControl.value = null
        // Drive client entries are dropped directly, so no remove listeners are called for them,
        // unlike in onParticipantLeft.
        viewModel.driveClientsManager.clientsById.clear()
        // A true merge flag sets the empty list synchronously.
        viewModel.setParticipants(emptyList(), true)
        viewModel.followingEnabled.value = false
        viewModel.permissionType.value = null

        viewModel.cameraZoomService.permission = null
        viewModel.isOwner.value = false
        viewModel.sessionStatus.postValue(null)
        viewModel.connecting.value = false

        // After a reconnect failure the current room id is emitted as a reconnect event and kept.
        // After any other error it is cleared.
        if (noRetry)
            viewModel.reconnectRoomEvent.value = viewModel.roomId.value
        else
            viewModel.roomId.value = null
    }

    override fun onUserInfoReceived(info: IUserInfo) {
        // Expects each user info delivered here to be a SynchroniseLimitsUserInfo; any other type
        // makes the cast throw ClassCastException.
        viewModel.limitsEvent.postValue(info as SynchroniseLimitsUserInfo)
    }
}
