/*
 * Holds the fixed password passed to both native handle creation calls.
 */
package com.evnenor.core.recording.mcie2

internal const val PASSWORD = "track"
