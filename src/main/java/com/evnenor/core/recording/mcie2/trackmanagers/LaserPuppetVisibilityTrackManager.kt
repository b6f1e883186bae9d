/*
 * Visibility track manager for a laser-type puppet that brackets a changed range with visibility
 * keys. After the base range handling, it locates subtracks for the range start (searching Before)
 * and the range end (searching After). It then compares the first frame of each. If the start is
 * visible and the end is invisible, it inserts two one-frame subtracks: an invisible key at the
 * range start and a visible key at the range end. Both are added in range order.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ILaserPuppetVisibilityTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange
import com.evnenor.core.types.MCVersion
import com.evnenor.utility.TracksUtility

class LaserPuppetVisibilityTrackManager(puppet: IGraphicPuppet<*>) :
    VisibilityTrackManager(puppet), ILaserPuppetVisibilityTrackManager {

    override fun onRangeChanged(range: MCRange?) {
        super.onRangeChanged(range)

        // A null range gets only the base handling.
        range?.let {
            val locationBegin = TracksUtility.findFrameLocation(
                visibilityTrack,
                it.location.toLong(),
                MCTrackManager.FrameBeforeOrAfter.Before
            )
            val locationEnd = TracksUtility.findFrameLocation(
                visibilityTrack,
                (it.location + it.length).toLong(),
                MCTrackManager.FrameBeforeOrAfter.After
            )

            val frameBegin = locationBegin.subtrack?.getFrame(0)
            val frameEnd = locationEnd.subtrack?.getFrame(0)

            if (frameBegin != null && frameEnd != null) {
                // Values are truncated to Int, so 1.0 or 1.7 counts as visible, while 0.0 or 0.9
                // counts as invisible.
                if ((frameBegin as MCFloatFrame).value.toInt() == 1 && (frameEnd as MCFloatFrame).value.toInt() == 0) {
                    // Example: a range at location 20 with length 10 gets an invisible key at
                    // frame 20 here and a visible key at frame 30 below.
                    val subtrackInvisible = MCSubtrack(
                        MCFrameType.MCFrameTypeFloat,
                        MCSettingsType.MCSettingsStructTypeNone,
                        MCVersion(),
                        MCTimeRange(it.location, 1)
                    )
                    subtrackInvisible.addFrame(MCFloatFrame(0f))
                    visibilityTrack.addSubtrackWithRangeOrder(subtrackInvisible)

                    val subtrackVisible = MCSubtrack(
                        MCFrameType.MCFrameTypeFloat,
                        MCSettingsType.MCSettingsStructTypeNone,
                        MCVersion(),
                        MCTimeRange(it.location + it.length, 1)
                    )
                    subtrackVisible.addFrame(MCFloatFrame(1f))
                    visibilityTrack.addSubtrackWithRangeOrder(subtrackVisible)
                }
            }
        }
    }
}
