/*
 * Contract for controlling a timeline: reset, refresh, width, visibility and interaction, plus
 * selection-mode and expansion queries.
 */
package com.weltaren.animationscreen.timeline.interfaces

interface ITimelineController {

    fun resetTimeline()

    fun isSelectionMode(): Boolean

    fun isTimelineExpanded(): Boolean

    fun setTimelineWidth(newTimelineWidth: Int)

    fun refreshTimeline()

    fun setTimelineVisibility(visibility: Int)

    fun setInteractionEnabled(enabled: Boolean)
}
