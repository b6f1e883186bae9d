/*
 * Implements PeerConnection.Observer with callbacks that change no state. Only
 * onIceConnectionChange, onIceCandidate and onIceCandidatesRemoved are non-final, so a subclass in
 * this package can react to exactly those three events and no others. Null arguments never throw
 * here, because Objects.toString and Arrays.toString both return the text "null" for null.
 */
package com.evnenor.collaboration.connection;

import java.util.Arrays;
import java.util.Objects;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

class SimplePeerConnectionObserver implements PeerConnection.Observer
{
  public SimplePeerConnectionObserver()
  {
  }

  @Override
  public final void onAddStream(MediaStream stream)
  {
  }

  @Override public final void onRemoveStream(MediaStream stream)
  {

  }

  @Override
  public final void onAddTrack(RtpReceiver receiver, MediaStream[] streams)
  {
    Objects.toString(receiver);
    Arrays.toString(streams);
  }

  @Override
  public final void onSignalingChange(PeerConnection.SignalingState signalingState)
  {
    Objects.toString(signalingState);
  }

  /**
   * This callback is non-final so a subclass can track ICE connection state.
   */
  @Override
  public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState)
  {
    Objects.toString(iceConnectionState);
  }

  @Override
  public final void onIceConnectionReceivingChange(boolean b)
  {
  }

  @Override
  public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState)
  {
    Objects.toString(iceGatheringState);
  }

  /**
   * This callback is non-final so a subclass can forward locally gathered candidates.
   */
  @Override
  public void onIceCandidate(IceCandidate iceCandidate)
  {
    Objects.toString(iceCandidate);
  }

  /**
   * This callback is non-final so a subclass can react to candidates that were withdrawn.
   */
  @Override
  public void onIceCandidatesRemoved(IceCandidate[] iceCandidates)
  {
    Arrays.toString(iceCandidates);
  }

  @Override
  public final void onDataChannel(org.webrtc.DataChannel dataChannel)
  {
    Objects.toString(dataChannel);
  }

  @Override
  public final void onRenegotiationNeeded()
  {
  }
}
