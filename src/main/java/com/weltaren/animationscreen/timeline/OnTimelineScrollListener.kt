/*
 * Receives timeline scroll start, movement and stop, each with a recFrame.
 */
package com.weltaren.animationscreen.timeline

interface OnTimelineScrollListener {
    fun onScrollStarted(recFrame: Long)
    fun onScrollStopped(recFrame: Long)
    fun onScrollMoved(recFrame: Long)
}
