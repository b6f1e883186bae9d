/*
 * Implements SdpObserver with callbacks that change no state. onSetSuccess and onCreateSuccess are
 * not final, so subclasses in this package can override only those two; the failure callbacks are
 * final.
 */
package com.evnenor.collaboration.connection;

import java.util.Objects;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

class SdpSimpleObserver implements SdpObserver
{
  public SdpSimpleObserver()
  {
  }

  @Override
  public void onSetSuccess()
  {
  }

  @Override
  public final void onSetFailure(String s)
  {
  }

  @Override
  public void onCreateSuccess(SessionDescription sessionDescription)
  {
    // A null description is tolerated here, since Objects.toString returns the text "null".
    Objects.toString(sessionDescription);
  }

  @Override
  public final void onCreateFailure(String s)
  {
  }
}
