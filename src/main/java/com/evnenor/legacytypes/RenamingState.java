/*
 * Progress of a rename; unlike duplication, it has no error state.
 */
package com.evnenor.legacytypes;

public enum RenamingState
{
  IN_PROGRESS,
  FINISHED;
}
