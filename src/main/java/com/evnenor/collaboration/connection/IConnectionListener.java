/*
 * Receives connection events, each tagged with the connection's id string: local and remote
 * session descriptions, ICE candidates gained or removed, and opened data channels.
 */
package com.evnenor.collaboration.connection;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface IConnectionListener
{
  void onLocalDescription(String id, SessionDescription sessionDescription);
  void onIceCandidate(String id, IceCandidate candidate);
  void onIceCandidatesRemoved(String id, IceCandidate[] candidates);
  void onDataChannelOpened(String id, DataChannel dataChannel);
  void onRemoteDescription(String id, SessionDescription sessionDescription);
}
