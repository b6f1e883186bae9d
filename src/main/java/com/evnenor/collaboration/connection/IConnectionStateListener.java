/*
 * Lifecycle callbacks; each passes the id of the connection that changed.
 */
package com.evnenor.collaboration.connection;

public interface IConnectionStateListener
{
  void onConnected(String id);
  void onDisconnected(String id);
  void onRestarting(String id);
  void onFailed(String id);
}
