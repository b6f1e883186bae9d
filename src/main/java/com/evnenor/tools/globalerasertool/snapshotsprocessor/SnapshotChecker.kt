/*
 * Reports whether a snapshot is among the known ones, comparing by uniqueID instead of object
 * identity; an empty set always answers false.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.EraserSnapshotObject

internal class SnapshotChecker(val snapshots: HashSet<EraserSnapshotObject>) : ISnapshotChecker {

    override fun check(snapshot: EraserSnapshotObject): Boolean {
        return snapshots.isNotEmpty() && snapshots.any { it.uniqueID == snapshot.uniqueID }
    }
}
