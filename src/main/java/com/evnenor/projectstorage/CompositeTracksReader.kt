package com.evnenor.projectstorage

import java.util.UUID

/**
 * Wraps a list of `ITracksReader` instances and reads
 * track data from each one sequentially.
 *
 * Tracks are returned using the following logic:
 * 1. Track UUID is searched in the first internal reader. If present, track data is returned.
 * 2. If track UUID is missing from the first reader, the second one is check (chain continues...).
 */
internal class CompositeTracksReader(private val impls: List<ITracksReader>) : ITracksReader {

    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, Any?> {
        val tracks = mutableMapOf<UUID, Any?>()
        // Earlier readers win: a UUID already filled by a previous reader is never overwritten, so
        // list order sets priority.
        impls.forEach { reader ->
            reader.readTracks(tracksUUIDs, sceneUUID).forEach { (uuid, data) ->
                if (tracks[uuid] == null) {
                    tracks[uuid] = data
                }
            }
        }
        return tracks
    }

    /**
     * Closes every wrapped reader in list order.
     */
    override fun close() {
        impls.forEach { reader ->
            reader.close()
        }
    }
}
