/*
 * Sends byte payloads with a completion callback and reports open or closed transitions.
 * OnBufferOverFlowListener declares no methods.
 */
package com.evnenor.collaboration.connection;

import splitToolbarController.SendCallback;

public interface IDataChannel
{
  void setStateListener(IStateListener listener);
  void send(byte[] data, SendCallback callback);

  public interface IMessageListener
  {
    void handleData(byte[] data);
  }

  public interface OnBufferOverFlowListener
  {
  }

  public interface IStateListener
  {
    void onStateChanged(final boolean open);
  }

}
