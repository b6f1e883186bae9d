/*
 * Holds the ScheduledFuture of a ping task; it is null until assigned.
 */
package com.evnenor.collaboration.session;

import java.util.concurrent.ScheduledFuture;

class PingSignaling
{
  public ScheduledFuture pingTask;
}
