package com.evnenor.legacytypes;

/**
 * Marker interface with no members.
 */
public interface IByteObject
{
  // empty interface
}
