package com.evnenor.events

import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import java.util.UUID

class GetDrawingSnapshotUserInfo(internal val drawingPuppetUuid: UUID) : IUserInfo {

    /**
     * Stays null until filled in, and while null, getMap leaves the "Snapshot" key out.
     */
    var snapshot: DrawingSnapshot? = null

    override fun getMap(withDetails: Boolean) = linkedMapOf<String, Any>().apply {
        this["ObjectID"] = drawingPuppetUuid.toString()
        snapshot?.let {
            this["Snapshot"] = it.getMap(withDetails)
        }
    }
}
