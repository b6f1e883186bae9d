/*
 * Holds a session id and a sequence number as public mutable fields.
 */
package com.evnenor.operations;

public class OperationUIDGenerator
{
  public int sessionId;
  public int sequence;
}
