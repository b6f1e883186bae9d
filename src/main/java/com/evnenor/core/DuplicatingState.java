/*
 * Three states: still in progress, finished, or ended with an error.
 */
package com.evnenor.core;

public enum DuplicatingState
{
    IN_PROGRESS,
    FINISHED,
    ERROR
}
