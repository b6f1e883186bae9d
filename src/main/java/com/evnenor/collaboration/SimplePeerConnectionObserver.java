/*
 * Base PeerConnection.Observer whose callbacks only build local tag and message strings from each
 * event. A subclass can therefore override just the events it handles and call super for the rest,
 * as SlaveSession's nested observer does for ICE connection changes and candidates.
 */
package com.evnenor.collaboration;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

class SimplePeerConnectionObserver implements PeerConnection.Observer {

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        // getSimpleName reports the runtime class, so when SlaveSession's nested observer calls
        // super this yields "PeerConnectionObserver" rather than this base class name.
        String tag = this.getClass().getSimpleName();
        String collaborationMsg = "onSignalingChange: " + signalingState;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        String tag = this.getClass().getSimpleName();
        String collaborationMsg = "onIceConnectionChange: " + iceConnectionState;
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        String tag = this.getClass().getSimpleName();
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        String tag = this.getClass().getSimpleName();
        String collaborationMsg = "onIceGatheringChange: " + iceGatheringState;
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        String tag = this.getClass().getSimpleName();
        String collaborationMsg = "onIceCandidate: " + iceCandidate;
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        String tag = this.getClass().getSimpleName();
        // Arrays.toString renders a null array as "null" instead of throwing, so an absent
        // candidate list still produces a message.
        String collaborationMsg = "onIceCandidatesRemoved: " + Arrays.toString(iceCandidates);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        String tag = this.getClass().getSimpleName();
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        String tag = this.getClass().getSimpleName();
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        String tag = this.getClass().getSimpleName();
        String collaborationMsg = "onDataChannel: " + dataChannel;
    }

    @Override
    public void onRenegotiationNeeded() {
        String tag = this.getClass().getSimpleName();
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        String tag = this.getClass().getSimpleName();
        // The streams array goes through Arrays.toString so that its elements are printed, not the
        // array's identity hash.
        String collaborationMsg = "onAddTrack: " + rtpReceiver + " " + Arrays.toString(mediaStreams);
    }
}
