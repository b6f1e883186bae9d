package com.evnenor.core;

/**
 * Enum describing renaming state.
 */
public enum RenamingState
{
    /**
     * Renaming has started but not ended.
     */
    IN_PROGRESS,
    /**
     * Renaming is complete.
     */
    FINISHED
}
