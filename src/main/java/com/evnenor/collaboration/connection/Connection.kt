/*
 * Wraps one WebRTC peer connection to a single remote peer and passes its events to two listeners:
 * a state listener for connected, disconnected and failed, and a connection listener for
 * descriptions, ICE candidates and opened data channels. A CompositePeerConnectionObserver sends
 * the peer-connection callbacks on to an ICE-candidate watcher and a state watcher, both
 * registered in init. addRemoteCandidates must run first because it builds the PeerConnection.
 * Offers, answers, descriptions, candidates, stats and data-channel creation all use that
 * PeerConnection, and each of them does nothing, or returns null, while it is null. The
 * PeerConnectionFactory and audio source are kept on the given RTCConnectionFactory and are
 * created only if absent.
 */
package com.evnenor.collaboration.connection

import java.util.Date
import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription

/**
 * The class is open. Its signalling and lifecycle overrides are final, while addRemoteCandidates,
 * setPaused and the media methods can still be overridden.
 */
internal open class Connection(
    val remoteId: String,
    private val rtcConnectionFactory: RTCConnectionFactory
) : IConnection {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Stays null until addRemoteCandidates runs and becomes null again after close.
     */
    var peerConnection: PeerConnection? = null
    /**
     * Created by setAudioEnabled(true). It is added to the peer connection either in that call or,
     * if the track already exists when the connection is built, in addRemoteCandidates.
     */
    private var audioTrack: AudioTrack? = null
    internal var stateListener: IConnectionStateListener? = null
    private var listener: IConnectionListener? = null
    /**
     * createOffer and createAnswer both use these constraints. Options written by createOffer,
     * restart and setVideoEnabled persist across later calls.
     */
    private val constraints: RTCConnectionConstraints = RTCConnectionConstraints()
    val dataChannels = HashSet<DataChannel>()

    private val observer = CompositePeerConnectionObserver()

    /**
     * Reports Connected only when the last ICE state seen is CONNECTED and every registered data
     * channel has an entry of true in iceStates.
     */
    inner class ConnectionStateWatcher : SimplePeerConnectionObserver() {
        // registerDataChannel adds each entry as null, and notifyIfConnected needs every value to
        // be true. With no channels registered, all() returns true, so ICE reaching CONNECTED is
        // enough on its own.
        val iceStates = LinkedHashMap<DataChannel, Boolean?>()

        var connected = false

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            // Every state other than CONNECTED clears the flag, including states that fall to the
            // else branch. A later notifyIfConnected then reports nothing.
            connected = (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED)
            when (iceConnectionState) {
                PeerConnection.IceConnectionState.CONNECTED -> notifyIfConnected()

                PeerConnection.IceConnectionState.DISCONNECTED -> {
                    connectionState = IConnection.ConnectionState.Disconnected
                    stateListener?.onDisconnected(remoteId)
                }
                // FAILED goes to onFailed instead of onDisconnected, so listeners can tell the two
                // apart.
                PeerConnection.IceConnectionState.FAILED -> {
                    connectionState = IConnection.ConnectionState.Disconnected

                    stateListener?.onFailed(remoteId)
                }
                PeerConnection.IceConnectionState.CLOSED -> {
                    connectionState = IConnection.ConnectionState.Disconnected
                    stateListener?.onDisconnected(remoteId)
                }
                else -> return

            }
        }

        // The current connectionState is not checked, so every call made while both conditions
        // hold calls onConnected again.
        fun notifyIfConnected() {
            if (iceStates.all { it.value == true } && connected) {
                connectionState =
                    IConnection.ConnectionState.Connected
                stateListener?.onConnected(remoteId)
            }
        }
    }

    private val stateWatcher: ConnectionStateWatcher = ConnectionStateWatcher()
    /**
     * Starts as Disconnected. Only the state watcher and createOffer change it, and subclasses can
     * read it.
     */
    protected var connectionState: IConnection.ConnectionState =
        IConnection.ConnectionState.Disconnected

    /**
     * The observer and stateWatcher are declared above this block, so they already exist here.
     * Both watchers are registered before addRemoteCandidates hands the composite observer to
     * createPeerConnection.
     */
    init {
        val iceCandidatesWatcher = IceCandidatesWatcher()
        if (!observer.observers.contains(iceCandidatesWatcher)) {
            observer.observers.add(iceCandidatesWatcher)
        }
        if (!observer.observers.contains(stateWatcher)) {
            observer.observers.add(stateWatcher)
        }
    }


    private inner class IceCandidatesWatcher() : SimplePeerConnectionObserver() {
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            // While paused, new local candidates are queued in heldCandidates. Removals in
            // onIceCandidatesRemoved are not held back and are forwarded at once.
            if (paused) {
                heldCandidates.add(iceCandidate)
                return
            }
            listener?.onIceCandidate(remoteId, iceCandidate)
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
            listener?.onIceCandidatesRemoved(remoteId, iceCandidates)
        }
    }

    private class RTCConnectionConstraints {
        val mediaConstraints: MediaConstraints = MediaConstraints()

        /**
         * The old pair with the same key is removed first, so repeated calls replace the value
         * instead of adding to it. For example, setOption("IceRestart", true) followed by
         * setOption("IceRestart", false) leaves one pair holding "false".
         */
        fun setOption(key: String, value: Boolean) {
            mediaConstraints.mandatory.removeAll { it.key == key }
            mediaConstraints.mandatory.add(MediaConstraints.KeyValuePair(key, value.toString()))

        }
    }

    // While paused, local ICE candidates are held back; they go to the listener on unpausing.
    private var paused = false
    private val heldCandidates = ArrayList<IceCandidate>()

    /**
     * Pausing again does not flush anything.
     */
    override fun setPaused(paused: Boolean) {
        this.paused = paused
        if (!paused) {
            // The list is copied and cleared before delivery, so the loop never walks the list it
            // empties. Candidates go out in the order they arrived, and they are lost if no
            // listener is set at that moment.
            val held = ArrayList(heldCandidates)
            heldCandidates.clear()
            held.forEach { listener?.onIceCandidate(remoteId, it) }
        }
    }

    final override fun setStateListener(listener: IConnectionStateListener) {
        stateListener = listener
    }

    final override fun setConnectionListener(callback: IConnectionListener) {
        listener = callback
    }

    /**
     * Builds the factory if needed, with the network monitor turned off. It then turns each
     * configured server into an IceServer with its URL, user and credential, creates the peer
     * connection with the composite observer and attaches any audio track that already exists.
     */
    override fun addRemoteCandidates(stuns: List<WebRtcConfig.Server>, continualGathering: Boolean) {
        if (rtcConnectionFactory.peerConnectionFactory == null) {
            val options = PeerConnectionFactory.Options()
            options.disableNetworkMonitor = true
            rtcConnectionFactory.peerConnectionFactory =
                PeerConnectionFactory.builder().setOptions(options).createPeerConnectionFactory()
        }
        val servers = ArrayList<PeerConnection.IceServer>(stuns.size)
        for (server in stuns) {
            servers.add(
                PeerConnection.IceServer.builder(server.url)
                    .setUsername(server.user)
                    .setPassword(server.credential)
                    .createIceServer()
            )
        }

        val peerObserver = observer ?: SimplePeerConnectionObserver()
        val config = PeerConnection.RTCConfiguration(servers)

        // Continual gathering is set only when requested. Otherwise the configuration keeps its
        // default policy.
        if (continualGathering) {
            config.continualGatheringPolicy =
                PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }

        val connection = rtcConnectionFactory.peerConnectionFactory!!.createPeerConnection(
            config,
            peerObserver
        )
        audioTrack?.let { track -> connection!!.addTrack(track) }
        peerConnection = connection
    }

    /**
     * Returns silently before addRemoteCandidates has run.
     */
    final override fun createOffer(iceRestart: Boolean) {
        if (peerConnection == null) {
            return
        }
        // An ICE-restart offer is dropped while a restart is already under way. The state stays
        // Restarting until the state watcher sets Connected or Disconnected.
        if (iceRestart && connectionState == IConnection.ConnectionState.Restarting) {
            return
        }
        if (iceRestart) {
            connectionState = IConnection.ConnectionState.Restarting
        }
        // The option is written on every call, so a restart value from an earlier offer never
        // carries over to a plain one.
        constraints.setOption("IceRestart", iceRestart)
        // The offer is applied as the local description first, and it reaches the listener through
        // onRemoteDescription only after that succeeds.
        peerConnection?.createOffer(object : SdpSimpleObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                peerConnection?.setLocalDescription(
                    object : SdpSimpleObserver() {
                        override fun onSetSuccess() {
                            listener?.onRemoteDescription(remoteId, sessionDescription)
                        }
                    }, sessionDescription)
            }
        }, constraints.mediaConstraints)
    }

    override fun setMuted(muted: Boolean) {
        audioTrack?.let {
            if (it.enabled() != muted) {
                it.setEnabled(muted)
            }
        }
    }

    override fun isConnected(): Boolean = audioTrack?.enabled() ?: false

    /**
     * Throws while Connected. Otherwise it only records the option for the next offer or answer.
     */
    override fun restart() {
        if (connectionState == IConnection.ConnectionState.Connected) {
            throw IllegalStateException("Enabling video receive needs renegotiation")
        }
        constraints.setOption("OfferToReceiveVideo", false)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        if (connectionState == IConnection.ConnectionState.Connected) {
            throw IllegalStateException("Enabling audio receive needs renegotiation")
        }
        constraints.setOption("OfferToReceiveAudio", enabled)
    }

    /**
     * Acts only when enabling and no track exists yet, so disabling, or enabling twice, changes
     * nothing.
     */
    override fun setAudioEnabled(enabled: Boolean) {
        if (enabled && audioTrack == null) {
            if(rtcConnectionFactory.peerConnectionFactory == null) {
                val options = PeerConnectionFactory.Options()
                options.disableNetworkMonitor = true
                rtcConnectionFactory.peerConnectionFactory =
                    PeerConnectionFactory.builder().setOptions(options).createPeerConnectionFactory()
            }
            if (rtcConnectionFactory.audioSource == null)
                rtcConnectionFactory.audioSource =
                    rtcConnectionFactory.peerConnectionFactory!!.createAudioSource(MediaConstraints())

            audioTrack =
                rtcConnectionFactory.peerConnectionFactory!!.createAudioTrack(
                    "audio-a0",
                    rtcConnectionFactory.audioSource
                )
            // If the peer connection is already Connected, the new track is renegotiated with a
            // plain offer. If there is no peer connection yet, addRemoteCandidates adds the track
            // later.
            peerConnection?.let {
                it.addTrack(audioTrack)
                if (connectionState == IConnection.ConnectionState.Connected) {
                    createOffer(false)
                }
            }
        }
    }

    /**
     * Unlike createOffer, this sends the answer to the listener right after starting
     * setLocalDescription, without waiting for it to succeed.
     */
    final override fun createAnswer() {
        peerConnection?.createAnswer(
            object : SdpSimpleObserver() {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    peerConnection?.setLocalDescription(
                        SdpSimpleObserver(),
                        sessionDescription
                    )
                    listener?.onLocalDescription(remoteId, sessionDescription)
                }
            },
            constraints.mediaConstraints
        )
    }

    final override fun setRemoteDescription(description: SessionDescription) {
        peerConnection?.setRemoteDescription(
            SdpSimpleObserver(),
            description
        )
    }

    final override fun addIceCandidate(candidate: IceCandidate) {
        peerConnection?.addIceCandidate(candidate)
    }

    final override fun removeIceCandidate(candidate: IceCandidate) {
        peerConnection?.removeIceCandidates(arrayOf(candidate))
    }

    /**
     * The listeners of each channel are cleared before the channel is closed, so the state change
     * that closing causes reaches no listener.
     */
    final override fun close() {
        dataChannels.forEach {
            it.messageListener = null
            it.stateListeners.clear()
            it.rtcChannel.close()
        }
        dataChannels.clear()

        // After disposal the reference is set to null, so later calls on this connection do
        // nothing.
        peerConnection?.dispose()
        peerConnection = null

        audioTrack?.dispose()
        audioTrack = null
    }

    /**
     * The listener is used for a single report and is not stored. Nothing happens if there is no
     * peer connection.
     */
    final override fun setStatsListener(listener: IConnectionStatsListener) {
        peerConnection?.getStats { report ->
            val stats = LinkedHashMap<String, ConnectionStats.Stat>()
            // Entries are merged by their stats type. For example, two "outbound-rtp" entries with
            // bytesSent 100 and 50 give one Stat with bytesSent 150.
            for (entry in report.statsMap.entries) {
                ConnectionStats.accumulateStats(entry, stats, entry.value.type)
            }
            listener.onStats(ConnectionStats(Date(), stats))
        }
    }

    fun registerDataChannel(channel: DataChannel) {
        dataChannels.add(channel)
        // A null entry makes the state watcher hold back Connected until this channel reports
        // open.
        stateWatcher.iceStates[channel] = null
        val channelListener = RenderStateListener(stateWatcher, channel)
        channel.setStateListener(channelListener)
        listener?.onDataChannelOpened(remoteId, channel)
    }

    /**
     * Creates the channel but does not register it. The result is null if there is no peer
     * connection.
     */
    protected fun createDataChannel2(id: Int, protocol: String, label: String): DataChannel? =
        peerConnection?.let {
            val config = org.webrtc.DataChannel.Init()
            // Negotiated channels are not announced in-band, so the remote side must create a
            // channel with the same id.
            config.negotiated = true
            config.id = id
            config.ordered = true
            config.protocol = protocol
            // A value of -1 leaves both retransmit limits unset.
            config.maxRetransmits = -1
            config.maxRetransmitTimeMs = -1
            val rtcChannel = it.createDataChannel(label, config)
            val channel = DataChannel(rtcChannel, remoteId)
            channel
        }
}
