/*
 * Holds a WebRTC PeerConnectionFactory and AudioSource in public fields; both are null until
 * assigned.
 */
package com.evnenor.collaboration.connection;

import org.webrtc.AudioSource;
import org.webrtc.PeerConnectionFactory;

public class RTCConnectionFactory
{
  public AudioSource audioSource;
  public PeerConnectionFactory peerConnectionFactory;
}
