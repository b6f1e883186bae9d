package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.EraserSnapshotObject

internal class SnapshotChecker(private val objects: HashSet<EraserSnapshotObject>) : ISnapshotChecker {

    override fun check(snapshot: EraserSnapshotObject): Boolean {
        // Matches by uniqueID rather than object identity. An empty set always gives false.
        return objects.isNotEmpty() && objects.any { it.uniqueID == snapshot.uniqueID }
    }
}
