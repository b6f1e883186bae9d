/*
 * Runs one collaboration session. It uses a signaling socket to swap join, offer/answer, candidate
 * and bye messages, and it keeps WebRTC peer connections keyed by the remote client id. Signaling
 * and connection callbacks come back to this class's listener methods through four executor
 * forwarders made in init, and finish() marks all four closed. State moves from Init to Starting
 * in createPuppet. It goes to Reconnecting on signaling loss and on peer connect or disconnect,
 * and back to Started in onOpened or onRestarting, which also restart the reconnect controller.
 * roomId, webRtcConfig and roomDetails must be set before createPuppet and before offers or join
 * responses arrive, because they are read with !!.
 */
package com.evnenor.collaboration.session

import callbacks.StatsToCompareTask

import events.EventSendTask

import forwarding.SessionTask

import signalingtasks.SignalingStateTask

import android.graphics.Color
import android.os.Build

import com.evnenor.collab.CollaborationController
import com.evnenor.collab.EESignalingMessageJoinRequest
import com.evnenor.collab.EESignalingMessageJoinResponse
import com.evnenor.collab.clients.Client
import com.evnenor.collaboration.CmdFactory
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.connection.Connection
import com.evnenor.collaboration.connection.ConnectionWithData
import com.evnenor.collaboration.connection.DataChannel
import com.evnenor.collaboration.connection.IConnection
import com.evnenor.collaboration.connection.IConnectionListener
import com.evnenor.collaboration.connection.IConnectionStateListener
import com.evnenor.collaboration.connection.RTCConnectionFactory
import com.evnenor.collaboration.connection.WebRtcConfig
import com.evnenor.collaboration.rms.IJoinRoomResponse
import com.evnenor.collaboration.rms.IRoomDetails
import com.evnenor.collaboration.signaling.ISignalingMessage
import com.evnenor.collaboration.signaling.ISignalingMessageListener
import com.evnenor.collaboration.signaling.ISignalingStateListener
import com.evnenor.collaboration.signaling.SignalingManager
import com.evnenor.collaboration.signaling.SignalingMessageBye
import com.evnenor.collaboration.signaling.SignalingMessageCandidate
import com.evnenor.collaboration.signaling.SignalingMessageFactory
import com.evnenor.collaboration.signaling.SignalingMessageJoinRequest
import com.evnenor.collaboration.signaling.SignalingMessageJoinResponse
import com.evnenor.collaboration.signaling.SignalingMessageOfferAnswer
import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCVersion
import com.evnenor.sources.awss3.AwsS3Client
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.EEUtility
import com.evnenor.utility.ExecutorService

import java.util.Random
import java.util.concurrent.TimeUnit

import org.json.simple.JSONArray
import org.json.simple.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * sessionId becomes the clientName of every outgoing signaling message, and clientId identifies
 * this peer to the signaling manager and the message factory.
 */
open class CollaborationSession(
    val sessionId: String,
    val clientId: String,
    val executor: ExecutorService
) : ISignalingStateListener, ISignalingMessageListener,
    IConnectionListener, IConnectionStateListener {

    /**
     * Only Finished and Reconnecting are checked as guards; Init, Starting and Started are just
     * assigned.
     */
    enum class SessionState {
        Init, Starting, Started, Finished, Reconnecting
    }

    var roomId: String? = null
    var webRtcConfig: WebRtcConfig? = null
    var roomDetails: IRoomDetails? = null
    var roomCode: String? = null
    /**
     * createJoinRequest reads the local client from ownController, the incoming signaling handlers
     * use controller, notifyError informs finishingListener once, and reconnectController is
     * paused and resumed around reconnects.
     */
    var ownController: CollaborationController<*>? = null
    var controller: CollaborationController<*>? = null
    var finishingListener: CollaborationController<*>? = null
    var reconnectController: CollaborationController<*>? = null

    /**
     * Keyed by remote client id, which is also the peer id in every signaling message; lookups for
     * an unknown id return null and the handlers then ignore the message.
     */
    val connections = HashMap<String, IConnection?>()
    /**
     * Holds peers whose connection reported it is restarting; the entry is removed again on
     * connect, disconnect, failure or close.
     */
    val disconnectedConnections = HashMap<String, IConnection?>()

    /**
     * Applied to each connection only when it is added; requestSessionState changes audio on the
     * connections that already exist.
     */
    var audioEnabled = false
    var videoEnabled = false

    /**
     * Holds the four forwarders made in init so that finish() can mark each of them closed.
     */
    val forwarders = HashSet<ExecutorForwarder>()

    val signalingStateForwarder: SignalingStateForwarder
    val signalingMessageForwarder: SignalingMessageForwarder
    val connectionStateForwarder: ConnectionStateForwarder
    val connectionListenerForwarder: ConnectionListenerForwarder

    var state: SessionState

    val signalingManager: SignalingManager
    val messageFactory: SignalingMessageFactory
    val connectionFactory: RTCConnectionFactory

    /**
     * Returns false without doing anything on a second call, so the forwarders are closed only
     * once; true tells an override that this call did the finishing.
     */
    open fun finish(reason: ConnectionErrorCode?, description: String?): Boolean {
        if (state == SessionState.Finished) {
            return false
        }

        state = SessionState.Finished
        for (forwarder in forwarders) {
            // The previous flag value is ignored; only the closed state matters.
            forwarder.closed.getAndSet(true)
        }

        return true
    }

    /**
     * Calling it again while already Reconnecting does nothing, so the flush task is cancelled and
     * connectionLost is posted only once per reconnect cycle.
     */
    fun startReconnecting() {
        if (state == SessionState.Reconnecting) {
            return
        }

        state = SessionState.Reconnecting
        reconnectController?.let {
            val senderTask = it.messageSender.flushTask
            // cancel(true) may interrupt a flush already running; clearing the field lets
            // messageSender.start() set up a fresh one later.
            senderTask?.cancel(true)
            it.messageSender.flushTask = null
            val task = Runnable { it.connectionLost() }
            it.handler.post(task)
        }
    }

    open fun failSession() {
        notifyError(ConnectionError(null, null, null))
    }

    /**
     * finishingListener is cleared after its call, so repeated errors call onSessionFinishing only
     * once, while each error still queues its own event task on the executor.
     */
    fun notifyError(error: ConnectionError) {
        finishingListener?.let {
            it.onSessionFinishing()
            this.finishingListener = null
        }
        val task = EventSendTask(22, this, error)
        executor.execute(task)
    }

    /**
     * The disconnect runs later on the executor as a SessionTask for this peer, not inline in the
     * signaling callback.
     */
    open fun scheduleDisconnect(peerId: String?, reason: String?) {
        val task = SessionTask(this, peerId, 1)
        executor.execute(task)
    }

    /**
     * Both listeners are set before restart() so the connection's first callbacks already go
     * through the forwarders. A connection under the same remoteId replaces the old map entry
     * without closing it.
     */
    internal fun addConnection(connection: Connection) {
        connection.stateListener = this.connectionStateForwarder
        connection.setConnectionListener(this.connectionListenerForwarder)
        connection.setVideoEnabled(videoEnabled)
        connection.setAudioEnabled(audioEnabled)
        connection.setMuted(false)
        connection.restart()
        connections[connection.remoteId] = connection
    }

    /**
     * Sends the register command (this client joins the signalling room) only when the manager
     * has a command factory. Otherwise it does nothing.
     */
    open fun flushCommands() {
        val manager = signalingManager
        val commandFactory = manager.cmdFactory
        var command: JSONObject? = null
        if (commandFactory != null) {
            command = commandFactory.createCommand(CmdFactory.CmdType.Register)
        }
        if (command != null) {
            manager.sendOrQueue(command)
        }
    }

    /**
     * After a signaling reconnect, the socket opening puts the session back to Started and
     * restarts the paused sender. The register command is sent on every open, so the room
     * membership is restored.
     */
    override fun onOpened() {
        if (state == SessionState.Reconnecting) {
            state = SessionState.Started
            reconnectController?.let {
                it.messageSender.start()
                val runnable = Runnable { it.reconnect() }
                it.handler.post(runnable)
            }
        }

        flushCommands()
    }

    final override fun onReconnecting(code: Int, reason: String?) {
        // These close codes end the session, any other one triggers a reconnect
        val fatal = when (code) {
            1000,
            1001,
            1008,
            1013 -> true
            else -> false
        }

        if (fatal) {
            notifyError(
                ConnectionError(
                    ConnectionErrorCode.SignalingReconnectionFailed,
                    "Close code: $code, reason: ${reason ?: "unknown"}",
                    null
                )
            )
        } else {
            // For example, code 1006 is not in the list: the session turns to Reconnecting and
            // signalingManager.reconnect() runs two seconds later on the executor's scheduler.
            startReconnecting()
            executor.executor.schedule(Runnable { signalingManager.reconnect() }, 2, TimeUnit.SECONDS)
        }
    }

    /**
     * A final failure always ends the session, with the same error code as a fatal close code in
     * onReconnecting.
     */
    final override fun onFailed(code: Int, reason: String?) {
        notifyError(
            ConnectionError(
                ConnectionErrorCode.SignalingReconnectionFailed,
                "Close code: $code, reason: ${reason ?: "unknown"}",
                null
            )
        )
    }

    /**
     * Decides how to answer a peer's join request. Without a controller the request is skipped.
     * Otherwise the peer's client fields are read from the raw JSON. A client already known to the
     * controller gets Skip if a connection exists and AudioOnly if it does not. An unknown client
     * is added on the controller's handler thread and gets DataAndMedia.
     */
    final override fun onJoinRequest(
        message: SignalingMessageJoinRequest,
        rawMessage: JSONObject
    ) {
        val manager = controller
        val action = if (null != manager) {
            val signalingClient = EESignalingMessageJoinRequest(message)
            val platformObj = rawMessage.get("client_platform")
            // The non-null casts here and for the three versions throw if the field is missing or
            // has another type, so such a request is never answered.
            signalingClient.platform = MCPlatformType.FromInteger(platformObj as Int)

            val appVersionObj = rawMessage.get("client_app_version")
            signalingClient.appVersion = MCVersion(appVersionObj as Map<Any, Any>)
            val modelVersionObj = rawMessage.get("client_model_version")
            signalingClient.modelVersion = MCVersion(modelVersionObj as Map<Any, Any>)
            val protocolVersionObj = rawMessage.get("client_protocol_version")
            signalingClient.protocolVersion = MCVersion(protocolVersionObj as Map<Any, Any>)

            signalingClient.discoverId = rawMessage.get("client_discover_id") as String?

            signalingClient.userAgent = rawMessage.get("client_user_agent") as String?

            val flags =
                try {
                    // The try makes a missing or non-array client_flags field yield an empty flag
                    // list instead of failing; null items are skipped below.
                    rawMessage.get("client_flags") as JSONArray
                } catch (e: Exception) {
                    null
                }

            val flagsStrings = ArrayList<String>()
            flags?.let {
                for (item in it) {
                    item?.let {
                        flagsStrings.add(it.toString())
                    }
                }
            }
            signalingClient.flags = flagsStrings

            signalingClient.deviceId = rawMessage.get("client_device_id") as String?

            val random = Random()
            // nextInt(0xFF) returns 0 to 254, so each channel stays below 255 while alpha is fully
            // opaque.
            val color = Color.argb(0xFF, random.nextInt(0xFF), random.nextInt(0xFF), random.nextInt(0xFF))
            val localColor = MCColor(color)

            val clientId = signalingClient.clientId
            val client = Client(
                clientId,
                localColor.value,
                signalingClient.appVersion,
                signalingClient.protocolVersion,
                signalingClient.modelVersion,
                signalingClient.platform
            )
            client.name = signalingClient.clientName
            client.discoverId = signalingClient.discoverId
            val clientFromManager = manager.clientsManager.getClient(clientId)
            val action = if (null != clientFromManager) {
                // This checks the connections of the controller's own session, which the
                // controller holds apart from this object.
                val realConnection = manager.session.connections.containsKey(clientId)
                if (realConnection) {
                    ISessionListener.JoinRequestAction.Skip
                } else {
                    ISessionListener.JoinRequestAction.AudioOnly
                }
            } else {
                val runnable = Runnable { manager.addLateClient(client) }
                manager.handler.post(runnable)
                ISessionListener.JoinRequestAction.DataAndMedia
            }
            action
        } else {
            ISessionListener.JoinRequestAction.Skip
        }

        // Every non-skipped request is accepted. AudioOnly makes a plain Connection, and any other
        // action makes a ConnectionWithData, which addConnection then restarts.
        if (action != ISessionListener.JoinRequestAction.Skip) {
            val accept = true

            val peerId = message.clientId
            val response = SignalingMessageJoinResponse(
                messageFactory.clientId, messageFactory.clientName, peerId
            )

            response.success = accept

            signalingManager.sendMessage(response)

            val connection = if (action == ISessionListener.JoinRequestAction.AudioOnly) {
                Connection(peerId, connectionFactory)
            } else {
                ConnectionWithData(peerId, connectionFactory)
            }
            addConnection(connection)
        }
    }

    /**
     * On success, the cloud settings (if any) are handed to the file receiver and sender, and the
     * responder's connection gets the ICE servers and is unpaused. On rejection, the reason string
     * picks the error code, and the session ends through notifyError.
     */
    final override fun onJoinResponse(
        message: SignalingMessageJoinResponse,
        rawMessage: JSONObject
    ) {
        if (message.success) {
            val manager = controller
            manager?.let {
                val response = EESignalingMessageJoinResponse(message, rawMessage)
                val config = response.cloudSettings
                config?.let { config ->
                    val client = it.fileReceiver.cloudDownloader
                    val credentialsProvider = client.credentialsProvider
                    credentialsProvider.settings = config
                    val region = config.region
                    // An S3 client is made only once per side with the first region seen. Later
                    // responses only replace the settings on the credentials provider it shares.
                    if (client.s3Client == null) {
                        client.s3Client = AwsS3Client(credentialsProvider, region)
                    }
                    val sender = it.fileSender.cloudUploader
                    val senderCredentialsProvider = sender.credentialsProvider
                    senderCredentialsProvider.settings = config
                    if (sender.s3Client == null) {
                        sender.s3Client = AwsS3Client(senderCredentialsProvider, region)
                    }
                }
            }
            val connection = connections[message.clientId]
            connection?.let { connection ->
                val useGoogleConnectivityCheck = roomDetails!!.flags.contains("cg")
                connection.addRemoteCandidates(
                    webRtcConfig!!.servers,
                    useGoogleConnectivityCheck
                )
                connection.setPaused(false)
            }
        } else {
            var errorCode = ConnectionErrorCode.UnknownError
            if ("too_many_clients" == message.reason) {
                errorCode = ConnectionErrorCode.TooManyClients
            } else if ("join_while_recording" == message.reason) {
                errorCode = ConnectionErrorCode.RejectedDuringRecording
            } else if ("max_clients_limit" == message.reason) {
                errorCode = ConnectionErrorCode.MaxFreeUsersLimit
            }

            // Details are attached only for unmapped reasons: "banned" gives UnknownError with
            // "Join response rejection reason: banned", while "too_many_clients" gives
            // TooManyClients with null details.
            var errorDetails: String? = null
            if (errorCode == ConnectionErrorCode.UnknownError) {
                errorDetails = "Join response rejection reason: ${message.reason ?: "unknown"}"
            }

            notifyError(ConnectionError(errorCode, errorDetails, null))
        }
    }

    /**
     * "needs_reconnect_reason" asks the controller to reconnect just that peer, and fails the
     * session if there is no controller. Two reasons end the session with their own codes. Any
     * other reason, null included, schedules an ordinary disconnect of that peer.
     */
    final override fun onBye(message: SignalingMessageBye) {
        val reason = message.reason
        val clientId = message.clientId

        when {
            "needs_reconnect_reason" == reason -> {
                controller?.let {
                    it.handler.post { it.reconnectPeer(clientId) }
                } ?: run {
                    notifyError(ConnectionError(ConnectionErrorCode.Disconnect,
                        "Can't perform reconnect on wss request ", null))
                }
            }

            "join_while_recording" == reason -> notifyError(ConnectionError(
                ConnectionErrorCode.RejectedDuringRecording, "Bye received with: $reason", null))
            "session_timeout_limit" == reason -> notifyError(ConnectionError(
                ConnectionErrorCode.SessionTimeoutLimit, "Bye received with: $reason", null))
            else -> scheduleDisconnect(clientId, reason)
        }
    }

    final override fun onCandidate(message: SignalingMessageCandidate) {
        val connection = connections[message.clientId]
        if (connection != null) {
            // The label travels as a Long in the message and is narrowed back to the m-line index
            // here, mirroring onIceCandidate.
            val c = IceCandidate(
                message.candidateId,
                message.label.toInt(),
                message.candidate
            )
            connection.addIceCandidate(c)
        }
    }

    final override fun onRemoveCandidate(message: SignalingMessageCandidate) {
        val connection = connections[message.clientId]
        if (connection != null) {
            val c = IceCandidate(
                message.candidateId,
                message.label.toInt(),
                message.candidate
            )

            connection.removeIceCandidate(c)
        }
    }

    /**
     * Servers and the remote offer are set before createAnswer, since WebRTC can only create an
     * answer after a remote offer is applied; the resulting local description goes out through
     * onLocalDescription.
     */
    final override fun onOffer(message: SignalingMessageOfferAnswer) {
        val connection = connections[message.clientId]
        if (connection != null) {
            val useGoogleConnectivityCheck = roomDetails!!.flags.contains("cg")
            connection.addRemoteCandidates(webRtcConfig!!.servers, useGoogleConnectivityCheck)
            val s = SessionDescription(SessionDescription.Type.OFFER, message.sdp)
            connection.setRemoteDescription(s)
            connection.createAnswer()
        }
    }

    /**
     * Unlike onOffer, no ICE servers are added and nothing is created; the answer only completes
     * negotiation.
     */
    override fun onAnswer(message: SignalingMessageOfferAnswer) {
        val connection = connections[message.clientId]
        if (connection != null) {
            val s = SessionDescription(SessionDescription.Type.ANSWER, message.sdp)
            connection.setRemoteDescription(s)
        }
    }

    /**
     * A connected peer leaves the restarting set and the session enters Reconnecting; the connect
     * task runs now, or waits while the signaling manager is retrying.
     */
    final override fun onConnected(peerId: String) {
        disconnectedConnections.remove(peerId)
        startReconnecting()
        val task = SignalingStateTask(4, this, peerId)
        val manager = signalingManager
        // While the signaling reconnects, the task waits in the manager
        if (manager.retryCount > 0) {
            // Only one task can wait here; a later peer connecting during the same retry replaces
            // the earlier pending task.
            manager.pendingTask = task
        } else {
            task.execute()
        }
    }

    /**
     * Peers not in connections are ignored. For a known peer, a stats comparison is attached whose
     * outcome reaches RenderStateListener for this peer.
     */
    final override fun onDisconnected(peerId: String) {
        disconnectedConnections.remove(peerId)
        val connection = connections[peerId] ?: return

        startReconnecting()
        val listener = RenderStateListener(this, peerId)
        val task = StatsToCompareTask(this, connection, listener, 16)
        connection.setStatsListener(task)
    }

    /**
     * Handled like scheduleDisconnect: a SessionTask for the peer is queued on the executor.
     */
    final override fun onFailed(peerId: String) {
        disconnectedConnections.remove(peerId)

        val task = SessionTask(this, peerId, 1)
        executor.execute(task)
    }

    final override fun onRestarting(peerId: String) {
        // The entry value may be null if the peer is not in connections, but the key still marks
        // the peer as restarting.
        disconnectedConnections[peerId] = connections[peerId]

        if (state == SessionState.Reconnecting) {
            state = SessionState.Started
            reconnectController?.let {
                it.messageSender.start()
                val runnable = Runnable { it.reconnect() }
                it.handler.post(runnable)
            }
        }

        // Runs even when the session was not reconnecting, so the controller hears about every
        // restart.
        controller?.let {
            it.handler.post { it.peerUnavailable(peerId) }
        }
    }

    /**
     * The local description is sent with the Answer action, the remote description callback below
     * with the Offer action; both carry the SDP text unchanged.
     */
    final override fun onLocalDescription(peerId: String, sessionDescription: SessionDescription) {
        val message = SignalingMessageOfferAnswer(
            SignalingMessageOfferAnswer.Action.Answer,
            messageFactory.clientId, messageFactory.clientName, peerId
        )
        message.sdp = sessionDescription.description
        signalingManager.sendMessage(message)
    }

    final override fun onRemoteDescription(peerId: String, sessionDescription: SessionDescription) {
        val message = SignalingMessageOfferAnswer(
            SignalingMessageOfferAnswer.Action.Offer,
            messageFactory.clientId, messageFactory.clientName, peerId
        )
        message.sdp = sessionDescription.description
        signalingManager.sendMessage(message)
    }

    final override fun onIceCandidate(peerId: String, iceCandidate: IceCandidate) {
        val message = SignalingMessageCandidate(
            SignalingMessageCandidate.Action.Add,
            messageFactory.clientId, messageFactory.clientName, peerId
        )
        message.candidateId = iceCandidate.sdpMid
        // sdpMLineIndex is sent as a Long label and narrowed back with toInt() in onCandidate and
        // onRemoveCandidate.
        message.label = iceCandidate.sdpMLineIndex.toLong()
        message.candidate = iceCandidate.sdp
        signalingManager.sendMessage(message)
    }

    /**
     * Sends one Remove message per candidate; an empty array sends nothing.
     */
    final override fun onIceCandidatesRemoved(peerId: String, iceCandidates: Array<IceCandidate>) {
        for (iceCandidate in iceCandidates) {
            val message = SignalingMessageCandidate(
                SignalingMessageCandidate.Action.Remove,
                messageFactory.clientId, messageFactory.clientName, peerId
            )
            message.candidateId = iceCandidate.sdpMid
            message.label = iceCandidate.sdpMLineIndex.toLong()
            message.candidate = iceCandidate.sdp
            signalingManager.sendMessage(message)
        }
    }

    /**
     * Without a controller the channel is ignored. "data" channels go to the data transfer
     * manager, which is wired to the controller. "file-manager-control-streamer" channels are
     * registered for file transfer, and the receiver and the sender each add one callback per
     * channel id. Any other label throws.
     */
    final override fun onDataChannelOpened(peerId: String, dataChannel: DataChannel) {
        controller?.let { controller ->
            val label = dataChannel.rtcChannel.label()
            when (label) {
                "data" -> {
                    val transferManager = controller.dataTransferManager
                    transferManager.registerChannel(dataChannel)
                    transferManager.eventDispatcher.controller = controller
                    transferManager.operationsHelper = controller.operationsHelper
                    transferManager.collaborationController = controller
                }
                "file-manager-control-streamer" -> {
                    val fileTransferManager = controller.fileTransferManager
                    fileTransferManager.registerChannel(dataChannel)
                    val fileReceiver = controller.fileReceiver
                    val channelId = dataChannel.id
                    val fileReceiverPendingIds = fileReceiver.pendingIds
                    // pendingIds stops a channel id that opens twice from getting a second
                    // callback on either side.
                    if (!fileReceiverPendingIds.contains(channelId)) {
                        fileReceiverPendingIds.add(channelId)
                        val fileTransferCallback = EventSendTask(6, fileReceiver, channelId)
                        fileReceiver.transferManager.addChannelCallback(
                            channelId,
                            fileTransferCallback
                        )
                    }

                    val fileSender = controller.fileSender
                    val fileSenderPendingIds = fileSender.pendingIds
                    if (!fileSenderPendingIds.contains(channelId)) {
                        fileSenderPendingIds.add(channelId)
                        val fileTransferCallback = EventSendTask(6, fileSender, channelId)
                        fileSender.transferManager.addChannelCallback(
                            channelId,
                            fileTransferCallback
                        )
                    }
                }
                else -> throw UnsupportedOperationException("unknown connection channel type")
            }
        }
    }

    /**
     * Runs on the executor when the controller is released: every peer connection is closed and
     * the signaling socket is shut.
     */
    fun release() {
        // Iterating over a copy of the keys is needed because closeConnection removes entries from
        // connections while the loop runs.
        for (peerId in ArrayList(connections.keys)) {
            closeConnection(peerId)
        }
        signalingManager.socketClient.webSocket?.close("Released")
    }

    /**
     * Unknown peers return after the restarting entry is cleared. For a known peer, both listeners
     * are detached before close() so the closing connection no longer calls back into the session.
     * A bye is then sent, and the controller cancels that peer's file transfers and channels
     * before it is told of the disconnect.
     */
    fun closeConnection(peerId: String) {
        disconnectedConnections.remove(peerId)
        val connection = connections.remove(peerId) ?: return
        connection.setStateListener(null)
        connection.setConnectionListener(null)
        val bye = SignalingMessageBye(messageFactory.clientId, messageFactory.clientName, peerId)
        signalingManager.sendMessage(bye)
        connection.close()
        controller?.let {
            it.fileReceiver.cancelForOwner(peerId)
            it.fileSender.cancelForOwner(peerId)
            it.dataTransferManager.channels.remove(peerId)
            it.fileTransferManager.channels.remove(peerId)
            val sender = it.messageSender
            sender.flushTask?.cancel(true)
            sender.flushTask = null
            // Pending outgoing messages and a pending follow sync are dropped for all peers, not
            // only the closed one.
            sender.pendingMessages.clear()
            it.pendingFollowSync = false
            it.handler.post { it.onPeerDisconnected(peerId) }
        }
    }

    /**
     * Needs ownController and its local client to be set, or the !! throws. The request copies the
     * local client's platform and versions and builds a user agent such as "EE4A <version name>,
     * <device model>, Android <release>".
     */
    fun createJoinRequest(peerId: String): ISignalingMessage {
        val ownController = this.ownController!!
        val request = SignalingMessageJoinRequest(messageFactory.clientId, messageFactory.clientName, peerId)
        val signalingClient = EESignalingMessageJoinRequest(request)
        val localClient = ownController.clientsManager.localClient!!
        signalingClient.platform = localClient.platform
        signalingClient.appVersion = localClient.appVersion
        signalingClient.modelVersion = localClient.modelVersion
        signalingClient.protocolVersion = localClient.protocolVersion
        signalingClient.discoverId = localClient.discoverId
        ActivityInterfaceProvider.getInstance()!!
        signalingClient.userAgent = "EE4A " + EEUtility.getAppVersionName(ExplainApplication.appContext) + ", " +
            DeviceUtility.getDeviceModelName(ExplainApplication.appContext) + ", Android " + Build.VERSION.RELEASE
        signalingClient.deviceId = DeviceUtility.getDeviceId()
        // A fixed list of thirteen flags, sent as they stand with every join request.
        val flags = ArrayList<String>()
        flags.add("title_req")
        flags.add("orientation_req")
        flags.add("placeholder_req")
        flags.add("audio_disabled_by_default")
        flags.add("rectr_req")
        flags.add("as")
        flags.add("irm")
        flags.add("drsnap_req")
        flags.add("fm")
        flags.add("sca")
        flags.add("dcv2")
        flags.add("gfbl")
        flags.add("slc")
        signalingClient.flags = flags
        return signalingClient
    }

    companion object {
        @JvmStatic
        fun createWebRtcConfig(roomResponse: IJoinRoomResponse): WebRtcConfig {
            val servers = ArrayList<WebRtcConfig.Server>()
            for (server in roomResponse.iceServers) {
                for (url in server.urls) {
                    var credential = ""
                    server.credential?.let {
                        credential = it
                    }
                    servers.add(WebRtcConfig.Server(url, server.username ?: "", credential))
                }
            }
            val result = WebRtcConfig(roomResponse.socketUrl, servers)
            return result
        }
    }

    /**
     * Told whether a connection still moved data between two stats snapshots.
     */
    interface IStatsToCompareListener {
        fun onStatsCompared(dataFlowing: Boolean)
    }

    /**
     * Runs on the executor: the local microphone is switched on or off on every peer connection;
     * switching it on creates the audio track where none exists yet.
     */
    fun requestSessionState(enabled: Boolean) {
        for (connection in connections.values) {
            connection?.setAudioEnabled(enabled)
            connection?.setMuted(enabled)
        }
    }

    /**
     * Runs on the executor once the room is joined: signaling commands are addressed to the room
     * as this peer, and the signaling socket is opened with the session's user token.
     */
    fun createPuppet(roomId: String?, peerId: String) {
        state = SessionState.Starting
        signalingManager.cmdFactory = CmdFactory(roomId, peerId)
        signalingManager.stateListener = signalingStateForwarder
        signalingManager.messageListener = signalingMessageForwarder
        // The command factory uses the roomId argument, while the socket connects with the roomId
        // field and the webRtcConfig socket URL; both must be set beforehand.
        signalingManager.socketClient.connect(webRtcConfig!!.socketUrl, this.roomId!!, signalingManager)
    }

    /**
     * Each forwarder is built around this session and registered in forwarders before the
     * signaling manager and factories exist; clientName of the message factory is the sessionId.
     */
    init {
        signalingStateForwarder = SignalingStateForwarder(executor, this)
        forwarders.add(signalingStateForwarder)
        signalingMessageForwarder = SignalingMessageForwarder(executor, this)
        forwarders.add(signalingMessageForwarder)
        connectionStateForwarder = ConnectionStateForwarder(executor, this)
        forwarders.add(connectionStateForwarder)
        connectionListenerForwarder = ConnectionListenerForwarder(executor, this)
        forwarders.add(connectionListenerForwarder)
        state = SessionState.Init
        signalingManager = SignalingManager(clientId)
        val factory = SignalingMessageFactory()
        factory.clientId = clientId
        factory.clientName = sessionId
        messageFactory = factory
        connectionFactory = RTCConnectionFactory()
    }
}
