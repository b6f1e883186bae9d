/*
 * Visibility track manager for the eraser. During playback it looks up the recorded visibility
 * value for the frame after the one just applied and reports it to an optional listener. Applying
 * a visibility frame first marks that frame enabled, then runs the base behaviour.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IEraserVisibilityTrackManager
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IonNextFrameVisibilityListener

class EraserVisibilityTrackManager(puppet: IGraphicPuppet<*>) : VisibilityTrackManager(puppet),
    IEraserVisibilityTrackManager {

    private var playingListener: IonNextFrameVisibilityListener? = null

    override fun setPlayingListener(listener: IonNextFrameVisibilityListener?) {
        this.playingListener = listener
    }

    override fun onVisibilityApplied(frameNo: Long) {
        val track = visibilityTrack ?: throw IllegalArgumentException("track == null")

        // Looks one frame ahead: after frame 9 is applied, the value stored for frame 10 is what
        // gets reported.
        val realPlayingFrameNo = frameNo + 1
        // subtracks are ordered by offset; look for the one covering the frame
        var visibilityFrame: MCFloatFrame? = null
        for (i in 0 until track.subtracksCount) {
            val subtrack = track.getSubtrack(i)
            val offset = subtrack.range.offset
            // Subtracks are scanned in offset order, so once one starts past the target frame, no
            // later one can cover it.
            if (offset > realPlayingFrameNo) break
            if (realPlayingFrameNo < subtrack.range.duration + offset) {
                visibilityFrame = subtrack.getFrame(realPlayingFrameNo.toInt() - offset) as MCFloatFrame
                break
            }
        }
        visibilityFrame?.let {
            // Only an exact 1.0 counts as visible; any other value, such as 0.5, reports
            // Invisible. If no subtrack covers the frame, the listener is not called.
            val visibility = if (it.value == 1.0f) Visibility.Visible else Visibility.Invisible
            this.playingListener?.onReachVisibility(visibility)
        }
    }

    override fun applyVisibilityFrame(frameNo: Long) {
        setFrameEnabled(frameNo, true)
        super.applyVisibilityFrame(frameNo)
    }
}
