/*
 * Graphic track manager for a laser-pointer-style puppet. It copies the puppet's visibility into
 * its visibility state before applying playback or setting a key frame, and uses
 * LaserPuppetVisibilityTrackManager for its visibility track. Visibility syncing and range-based
 * visibility updates are no-ops here.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCLaserPointerPuppetTrackManager
import com.evnenor.core.types.enums.Visibility

/**
 * This is a MCG track manager for laserpointer (and similar)
 */

open class MCLaserPointerPuppetTrackManager(laser: IGraphicPuppet<*>) :
    MCGraphicTrackManager(laser), IMCLaserPointerPuppetTrackManager {

    override fun setFrameFlag(frameNo: Long, force: Boolean) {
        val puppet: IGraphicPuppet<*> = this.puppet as IGraphicPuppet
        puppet.let {
            // The state is only written when it differs from visibility, so an already matching
            // puppet is left untouched.
            if (it.visibilityState != it.visibility) {
                it.setVisibilityState(it.visibility)
            }
        }
        applyPlayback(frameNo, force)
    }

    override fun createVisibilityManager(puppet: IGraphicPuppet<*>) {
        visibilityManager = LaserPuppetVisibilityTrackManager(puppet)
    }

    override fun syncVisibility() {}

    override fun setKeyFrame(frameNo: Long, createCurrentFrame: Boolean) {
        val puppet: IGraphicPuppet<*> = this.puppet as IGraphicPuppet
        puppet.let {
            if (it.visibilityState != it.visibility) {
                it.setVisibilityState(it.visibility)
            }
        }
        // Same state alignment as in setFrameFlag, done before the base key frame logic runs.
        super.setKeyFrame(frameNo, createCurrentFrame)
    }

    override fun setFrameVisible(frameNo: Long, visible: Boolean) {
        super.setFrameVisible(frameNo, visible)
        transformPlayer
    }

    override fun updateVisibility(start: Long, end: Map<*, *>?) {}

    override fun insertFrame(frameNo: Long) {
        super.insertFrame(frameNo)
        // A newly inserted frame is set Invisible at that same frame number, after the base insert
        // has run.
        setVisibilityAt(Visibility.Invisible, true, frameNo)
    }
}
