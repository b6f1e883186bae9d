/*
 * Declares the operations a peer connection wrapper offers: event, state and stats listeners; SDP
 * offer, answer and remote description; ICE candidate add and remove; audio, video, mute and pause
 * controls; and close and restart for its lifecycle.
 */
package com.evnenor.collaboration.connection;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface IConnection
{
  void setConnectionListener(IConnectionListener iConnectionListener);
  void setStateListener(IConnectionStateListener iConnectionStateListener);
  void setStatsListener(IConnectionStatsListener iConnectionStatsListener);
  void setRemoteDescription(SessionDescription sessionDescription);

  void close();
  void restart();

  void setMuted(boolean on);
  void addIceCandidate(IceCandidate candidate);
  /**
   * Builds the peer connection over the given ICE servers; continualGathering keeps gathering
   * candidates after the first ones.
   */
  void addRemoteCandidates(List<WebRtcConfig.Server> candidates, boolean continualGathering);
  void setAudioEnabled(boolean enabled);
  void setVideoEnabled(boolean enabled);
  boolean isConnected();
  void setPaused(boolean paused);
  void removeIceCandidate(IceCandidate candidate);

  /**
   * iceRestart asks for a new offer that triggers an ICE restart.
   */
  void createOffer(boolean iceRestart);
  void createAnswer();

  /**
   * These are coarse connection states, matching the onConnected, onDisconnected and onRestarting
   * callbacks.
   */
  public enum ConnectionState
  {
    Connected,
    Disconnected,
    Restarting
  }
}
