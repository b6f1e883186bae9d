/*
 * Lists the states of a duplication, including an error outcome.
 */
package com.evnenor.legacytypes;

public enum DuplicatingState
{
  IN_PROGRESS,
  FINISHED,
  ERROR;
}
