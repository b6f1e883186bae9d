/*
 * Declares one session-event callback plus the JoinRequestAction choices for a join request.
 */
package com.evnenor.collaboration.session;

public interface ISessionListener
{
  void onSessionEvent();

  public static enum JoinRequestAction
  {
    Skip,
    AudioOnly,
    DataAndMedia
  }
}
