/*
 * Drives one collaboration session from signaling to a WebRTC peer link. connect() requests the
 * room config, and each callback (config, join, details, ready, answer) starts the next step
 * through SignalingClient or RoomConnection. The state field gates every step, so callbacks that
 * arrive out of phase or after close are ignored. When the remote side marks this one as
 * initiator, it builds the PeerConnection, opens a negotiated data channel and sends an offer; the
 * answer adds a second negotiated file channel. A timeout or any error goes through fail(), which
 * notifies the listener and tears everything down in close().
 */
package com.evnenor.collaboration;

import com.evnenor.collaboration.roomConfig.response.RoomConfig;
import com.evnenor.collaboration.roomJoin.response.RoomDetails;

import java.util.UUID;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import dispatch.DispatchCommand;
import dispatch.Dispatcher;
import signaling.AnswerMessage;
import signaling.IceCandidateMessage;
import signaling.PeerSessionListener;
import signaling.ReadyMessage;
import signaling.RoomConnection;
import signaling.SessionMessage;
import timing.SessionTimer;

public final class SlaveSession implements
        PeerSessionListener,
        RoomJoinCallback,
        RoomConfigCallback,
        RoomDetailsCallback {

    /**
     * Compared by exact string equality with the room's protocol version, so for example "0.22.1"
     * is rejected as ProtocolIncompatible.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String PROTOCOL_VERSION = "0.22";

    private static final String TAG = "SlaveSession";
    /**
     * 30000 ms, that is 30 seconds; the countdown begins in the constructor, not in connect().
     */
    private static final int TIMEOUT_MS = 30000;

    private final Dispatcher dispatcher;
    private final String roomKey;
    final private SessionTimer timer;
    final RoomConnection roomConnection;
    private final SignalingClient signalingClient;
    private final PeerConnection.Observer peerObserver;

    private final UUID sessionId;

    /**
     * Stays null until an initiator ready message arrives; onIceCandidate and close both check for
     * null because candidates and teardown can come before that.
     */
    PeerConnection peerConnection;
    PeerConnectionBuilder connectionBuilder;
    SessionEventListener listener;

    private Channel dataChannel;
    private Channel fileChannel;

    /**
     * Normally moves Init, Checking, Starting, Started; Disconnected and Finished are set by ICE
     * loss and close. Callbacks compare against it before acting.
     */
    SessionState state;

    private RoomConfig roomConfig;
    private RoomParams roomParams;
    private RoomDetails roomDetails;

    private String signalingKey;

    /**
     * The random session id is used both for the room-config request and for the RoomConnection,
     * so both refer to the same session.
     */
    SlaveSession(final String roomKey, final Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.state = SessionState.Init;
        this.sessionId = UUID.randomUUID();
        this.roomKey = roomKey;
        this.signalingClient = SignalingClient.getInstance();

        this.timer = new SessionTimer() {
            @Override
            protected final void onTimeout() {
                // A timeout takes the same path as any other error: the listener gets Timeout and
                // the session closes.
                fail(SessionError.Timeout, null);
            }
        };

        this.timer.start(TIMEOUT_MS);

        this.peerObserver = new PeerConnectionObserver(this);

        this.roomConnection = new RoomConnection(this.sessionId.toString());
    }

    /**
     * Must be set before connect(), which passes the key to the room-config request.
     */
    public final void setSignalingKey(String signalingKey) {
        this.signalingKey = signalingKey;
    }

    public final void postCommand(DispatchCommand cmd) {
        this.dispatcher.postCommand(cmd);
    }

    public final void sendMessage(SessionMessage msg) {
        this.roomConnection.send(msg);
    }

    /**
     * State becomes Checking before the request, because onRoomConfig, onJoinRoomResult and
     * onRoomDetails act only in that state. The cast fixes which callback interface the argument
     * is typed as, since this class implements several.
     */
    public final void connect() {
        this.state = SessionState.Checking;
        this.signalingClient.requestRoomConfig(this.sessionId.toString(), this.signalingKey, (RoomConfigCallback) this);
    }

    public final void setListener(SessionEventListener listener) {
        this.listener = listener;
    }

    public final UUID getSessionId() {
        return sessionId;
    }

    /**
     * Depends on a successful join having stored roomParams; before that, roomParams is null.
     */
    public final String getMasterId() {
        return this.roomParams.getMasterId();
    }

    private String getRoomKey() {
        return roomKey;
    }

    public final SessionState getState() {
        return this.state;
    }

    /**
     * Returns null until room details have arrived.
     */
    public final String getTitle() {
        return this.roomDetails != null
                ? this.roomDetails.getTitle()
                : null;
    }

    /**
     * Reports false until room details have arrived.
     */
    public final boolean isStoringAllowed() {
        return this.roomDetails != null
                ? this.roomDetails.getAllowsStoringProject()
                : false;
    }

    //region RoomConfig callbacks
    @Override
    public final void onRoomConfig(RoomConfig roomConfig) {
        // Ignored unless still Checking, for example after a timeout has already closed the
        // session.
        if (state.equals(SessionState.Checking)) {
            this.roomConfig = roomConfig;
            // The frontend is set on the shared client before joinRoom is issued with the stripped
            // signaling server address.
            signalingClient.setFrontend(roomConfig.getWebRTCConfig().getFrontend());

            this.signalingClient.joinRoom(
                    this.roomConfig.getUserAccessCode(),
                    this.roomConfig.getWebRTCConfig().getSignalingServerStripped(),
                    (RoomJoinCallback) this);
        }
    }

    @Override
    public final void onRoomConfigFail() {
        fail(SessionError.RoomConfigFail, null);
    }
    //endregion

    //region RoomJoin callbacks
    @Override
    public final void onJoinRoomResult(final JoinRoomResult result, RoomParams roomParams) {
        if (state.equals(SessionState.Checking)) {
            // Any other result, for example INVALID_ROOM, fails with the text "Result:
            // INVALID_ROOM".
            if (result.equals(JoinRoomResult.SUCCESS)) {
                this.roomParams = roomParams;

                this.signalingClient.fetchRoomDetails(this.roomParams.getRoomId(), this);
            } else {
                fail(SessionError.JoinRoomFail, "Result: " + result);
            }
        }
    }

    @Override
    public final void onJoinRoomFail() {
        fail(SessionError.JoinRoomFail, null);
    }
    //endregion

    //region RoomDetails callbacks
    @Override
    public final void onRoomDetails(RoomDetails roomDetails) {
        // Stored before the state check, so getTitle and isStoringAllowed reflect details even
        // when they arrive too late to continue the session.
        this.roomDetails = roomDetails;

        if (state.equals(SessionState.Checking)) {
            if (this.roomDetails.getProtocolVersion().equals(PROTOCOL_VERSION)) {
                // Moving to Starting here is what allows onReadyToConnect, onReadyMessage and
                // onAnswer to act.
                this.state = SessionState.Starting;

                // The listener is attached before join so that readiness, messages and network
                // errors from the join reach this session.
                this.roomConnection.setListener(this);

                this.roomConnection.join(this.roomParams, this.roomKey, WebSocketCommunication.getDefault());
            } else {
                fail(SessionError.ProtocolIncompatible, null);
            }
        }
    }

    @Override
    public final void onRoomDetailsFail() {
        fail(SessionError.RoomDetailsFail, null);
    }
    //endregion

    @Override
    public final void onNetworkError() {
        fail(SessionError.NetworkError, null);
    }

    @Override
    public final void onReadyToConnect() {
        // The timer stops once signaling is ready; from here on onAnswer restarts the countdown
        // and ICE completion stops it.
        if (state.equals(SessionState.Starting)) {
            timer.stop();
            // The connection is opened before sendReady, so the ready message goes out on an open
            // connection.
            this.roomConnection.open();
            this.roomConnection.sendReady();
        }
    }

    @Override
    public final void onReadyMessage(ReadyMessage message) {
        // Only the side the remote peer marks as initiator builds the PeerConnection and makes the
        // offer; a non-initiator ready message does nothing here.
        if (message.isInitiator() && state.equals(SessionState.Starting)) {
            this.connectionBuilder = new PeerConnectionBuilder();

            this.peerConnection = connectionBuilder
                    .createFactory()
                    .createConfig()
                    .observer(this.peerObserver)
                    .build(this.roomConfig.getWebRTCConfig().getStuns());

            DataChannel.Init dataChannelInit = new DataChannel.Init();
            // With negotiated=true and id 0, both peers create this channel themselves with the
            // same id instead of announcing it in-band. The -1 limits leave retransmission
            // unbounded, so together with ordered it is reliable and in order.
            dataChannelInit.negotiated = true;
            dataChannelInit.id = 0;
            dataChannelInit.ordered = true;
            dataChannelInit.protocol = "data-protocol";
            dataChannelInit.maxRetransmits = -1;
            dataChannelInit.maxRetransmitTimeMs = -1;

            // Created before createOffer so that the offer already contains the data section the
            // channel runs over.
            DataChannel rawDataChannel = this.peerConnection.createDataChannel("data", dataChannelInit);

            this.dataChannel = new Channel(rawDataChannel, this.dispatcher);

            if (this.listener != null) {
                this.listener.onDataChannel(this.dataChannel);
            }

            // Offer, then setLocalDescription; only after the local description is set
            // successfully is the SDP sent over the room connection.
            this.peerConnection.createOffer(
                    new SdpSimpleObserver() {
                        @Override
                        public void onCreateSuccess(final SessionDescription sessionDescription) {
                            super.onCreateSuccess(sessionDescription);
                            SlaveSession.this.peerConnection.setLocalDescription(
                                    new SdpSimpleObserver() {
                                        @Override
                                        public void onSetSuccess() {
                                            super.onSetSuccess();
                                            roomConnection.sendDescription(sessionDescription);
                                        }
                                    },
                                    sessionDescription);
                        }
                    },
                    connectionBuilder.createConstraints());
        }
    }

    /**
     * Builds the same negotiated id-0 "data" channel as onReadyMessage and hands it to the
     * listener; it requires peerConnection to exist.
     */
    private void createDataChannel() {
        DataChannel.Init dataChannelInit = new DataChannel.Init();
        dataChannelInit.negotiated = true;
        dataChannelInit.id = 0;
        dataChannelInit.ordered = true;
        dataChannelInit.protocol = "data-protocol";
        dataChannelInit.maxRetransmits = -1;
        dataChannelInit.maxRetransmitTimeMs = -1;

        DataChannel rawDataChannel = this.peerConnection.createDataChannel("data", dataChannelInit);

        this.dataChannel = new Channel(rawDataChannel, this.dispatcher);

        if (this.listener != null) {
            this.listener.onDataChannel(this.dataChannel);
        }
    }

    @Override
    public final void onAnswer(AnswerMessage message) {
        // Runs before the state check, so the countdown restarts even when the answer is otherwise
        // ignored.
        timer.reset();

        if (state.equals(SessionState.Starting)) {
            PeerConnection pc = this.peerConnection;

            // Applies the remote answer; the plain SdpSimpleObserver adds no handling of its own
            // for success or failure.
            pc.setRemoteDescription(
                    new SdpSimpleObserver(),
                    new SessionDescription(SessionDescription.Type.ANSWER, message.getSdp()));

            DataChannel.Init ftmInit = new DataChannel.Init();

            ftmInit.negotiated = true;
            // Id 1 keeps this channel apart from the data channel's id 0; being negotiated, the
            // remote side must open id 1 with the same settings.
            ftmInit.id = 1;
            ftmInit.ordered = true;
            ftmInit.protocol = "explain.file.transfer";
            ftmInit.maxRetransmits = -1;
            ftmInit.maxRetransmitTimeMs = -1;

            // Added after the answer; because the offer already carried a data section through
            // channel 0, this second channel shares that transport.
            DataChannel rawDataChannel = pc.createDataChannel("file-manager-control-streamer", ftmInit);

            this.fileChannel = new Channel(rawDataChannel, this.dispatcher);

            if (this.listener != null) {
                this.listener.onFileChannel(this.fileChannel);
            }
        }
    }

    /**
     * Builds the same negotiated id-1 file channel as onAnswer and hands it to the listener; it
     * requires peerConnection to exist.
     */
    private void createFileChannel() {
        DataChannel.Init ftmInit = new DataChannel.Init();
        ftmInit.negotiated = true;
        ftmInit.id = 1;
        ftmInit.ordered = true;
        ftmInit.protocol = "explain.file.transfer";
        ftmInit.maxRetransmits = -1;
        ftmInit.maxRetransmitTimeMs = -1;

        DataChannel rawDataChannel = this.peerConnection.createDataChannel("file-manager-control-streamer", ftmInit);

        this.fileChannel = new Channel(rawDataChannel, this.dispatcher);

        if (this.listener != null) {
            this.listener.onFileChannel(this.fileChannel);
        }
    }

    @Override
    public final void onIceCandidate(final IceCandidateMessage message) {
        // Runs on the dispatcher, the same place close() disposes the PeerConnection. A candidate
        // that arrives before the ready message has created the connection is dropped.
        this.dispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    IceCandidate candidate = new IceCandidate(
                            message.getSdpMid(),
                            (int) message.getSdpMLineIndex(),
                            message.getSdp());
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    @Override
    public final void onBye() {
        fail(SessionError.ByeReceived, null);
    }

    /**
     * Finished is set first, so callbacks already under way see it and stop. The signaling client,
     * timer, socket and channels are then shut down in turn.
     */
    public final void close() {
        this.state = SessionState.Finished;

        this.signalingClient.disconnect();

        this.timer.stop();

        if (this.roomConnection != null) {
            this.roomConnection.closeSocket();

            this.roomConnection.release();

            // The cast picks the PeerSessionListener overload for the null argument.
            this.roomConnection.setListener((PeerSessionListener) null);
        }

        if (this.dataChannel != null) {
            this.dataChannel.close();
            this.dataChannel = null;
        }

        if (this.fileChannel != null) {
            this.fileChannel.close();
            this.fileChannel = null;
        }

        // Disposal is posted to the dispatcher so it cannot run alongside a queued
        // addIceCandidate, and the null checks let a repeated close do nothing here.
        this.dispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (SlaveSession.this.peerConnection != null) {
                    SlaveSession.this.peerConnection.dispose();
                    SlaveSession.this.peerConnection = null;
                }
                if (SlaveSession.this.connectionBuilder != null) {
                    SlaveSession.this.connectionBuilder = null;
                }
            }
        });
    }

    /**
     * The listener is told before close() runs, so it still sees the state the session had when
     * the error occurred.
     */
    private void fail(final SessionError error, final String message) {
        if (this.listener != null) {
            this.listener.onError(error);
        }
        // Concatenated without a separator; for example JoinRoomFail with "Result: INVALID_ROOM"
        // gives "JoinRoomFailResult: INVALID_ROOM".
        String collaborationMsg = error.name() + (message == null ? "" : message);
        close();
    }

    /**
     * Static nested observer that holds the session explicitly and writes its state, stops its
     * timer and calls its listener in response to ICE events.
     */
    private static class PeerConnectionObserver extends SimplePeerConnectionObserver {
        final SlaveSession session;

        private PeerConnectionObserver(SlaveSession session) {
            this.session = session;
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            super.onIceConnectionChange(iceConnectionState);

            switch (iceConnectionState) {
                case COMPLETED:
                    // ICE completion is the point where the session counts as Started, and it ends
                    // the countdown that onAnswer restarted.
                    this.session.state = SessionState.Started;
                    this.session.timer.stop();

                    if (this.session.listener != null) {
                    }

                    break;
                case DISCONNECTED:
                    // Skipped once the session is closed or already Disconnected, so
                    // onDisconnected is not repeated for the same loss or fired after close.
                    if (this.session.state == SessionState.Finished || this.session.state == SessionState.Disconnected)
                        break;

                    this.session.state = SessionState.Disconnected;

                    if (this.session.listener != null) {
                        this.session.listener.onDisconnected();
                    }

                    break;
                // Every other ICE state, including CONNECTED and FAILED, leaves the session
                // unchanged.
                default:
                    break;
            }
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            super.onIceCandidate(iceCandidate);

            if (this.session.roomConnection != null) {
                // Local candidates go to the remote peer through the same signaling connection
                // that carried the offer.
                this.session.roomConnection.sendIceCandidate(iceCandidate);
            }
        }
    }
}
