/*
 * Contract for a timeline view that takes its current frame and recording length in frames,
 * scrolls to a frame, and receives zoom, scroll offset and size settings.
 */
package com.weltaren.animationscreen.timeline.interfaces

interface ITimelineView {

    fun setCurrentFrame(currentFrame: Long)

    fun setRecordingLength(recLengthInFrames: Long)

    fun scrollToFrame(
        currentFrame: Long, noOnScrollChangeAction: Boolean, updateView: Boolean,
    )

    fun setZoomLevel(zoomLevel: Float)

    fun setScrollOffset(scrollOffsetPx: Int)

    fun setTimelineHeight(timelineHeight: Int)

    fun setLabelWidth(newLabelWidth: Int)

    fun setTrackHeight(trackHeight: Int)
}
