/*
 * Notified when one snapshot index changes, or when a puppet's whole list of snapshot frame
 * indexes changes.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.puppets.IGraphicPuppet

interface ISnapshotsObserver {
    fun onSnapshotChanged(puppet: IGraphicPuppet<*>, snapshotIndex: Int)
    fun onSnapshotsChanged(puppet: IGraphicPuppet<*>, snapshotFrameIndexes: List<*>)
}
