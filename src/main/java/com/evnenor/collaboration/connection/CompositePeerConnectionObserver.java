/*
 * Fans each PeerConnection.Observer callback out to every entry of the observers list. Delivery
 * follows list order and runs synchronously on the thread that raised the callback. With an empty
 * list, every callback does nothing. An exception thrown by one observer stops delivery to the
 * observers after it. Each method walks the list with an ArrayList iterator, so adding or removing
 * observers from inside a callback throws ConcurrentModificationException. Registration and
 * removal must therefore happen outside dispatch.
 */
package com.evnenor.collaboration.connection;

import java.util.ArrayList;
import java.util.Iterator;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;

class CompositePeerConnectionObserver implements PeerConnection.Observer
{
  /**
   * The list is raw, so any object can be added. Each entry is cast to PeerConnection.Observer
   * only when an event is dispatched, so a wrong type fails at that point with ClassCastException.
   * An observer added twice receives every event twice.
   */
  public final ArrayList       observers  = new ArrayList();

  public CompositePeerConnectionObserver()
  {
  }

  @Override
  public final void onAddStream(MediaStream stream)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onAddStream(stream);
    }
  }

  /**
   * Every observer receives the same streams array instance, so a change one observer makes to it
   * is visible to the observers after it.
   */
  @Override
  public final void onAddTrack(RtpReceiver receiver, MediaStream[] streams)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onAddTrack(receiver, streams);
    }
  }

  @Override
  public final void onDataChannel(org.webrtc.DataChannel dataChannel)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onDataChannel(dataChannel);
    }
  }

  @Override
  public final void onIceCandidate(IceCandidate candidate)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onIceCandidate(candidate);
    }
  }

  /**
   * As in onAddTrack, every observer receives one shared candidates array.
   */
  @Override
  public final void onIceCandidatesRemoved(IceCandidate[] candidates)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onIceCandidatesRemoved(candidates);
    }
  }

  /**
   * An observer later in the list sees a state change only after all earlier observers have
   * returned from handling it.
   */
  @Override
  public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onIceConnectionChange(iceConnectionState);
    }
  }

  @Override
  public final void onIceConnectionReceivingChange(boolean changed)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onIceConnectionReceivingChange(changed);
    }
  }

  @Override
  public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onIceGatheringChange(iceGatheringState);
    }
  }

  @Override
  public final void onRemoveStream(MediaStream stream)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onRemoveStream(stream);
    }
  }

  /**
   * Because the call is synchronous, an observer that renegotiates here does so before the
   * remaining observers are notified.
   */
  @Override
  public final void onRenegotiationNeeded()
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onRenegotiationNeeded();
    }
  }

  @Override
  public final void onSignalingChange(PeerConnection.SignalingState signalingState)
  {
    Iterator iterator = observers.iterator();

    while (iterator.hasNext())
    {
      PeerConnection.Observer next = (PeerConnection.Observer)iterator.next();
      next.onSignalingChange(signalingState);
    }
  }

}
