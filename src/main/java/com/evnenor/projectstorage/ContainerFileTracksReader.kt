/*
 * Reads tracks from one opened track container and returns an empty map when no container is held.
 * Reads and close share the instance lock, so they cannot interleave.
 */
package com.evnenor.projectstorage

import com.evnenor.core.recording.mcie2.ITracksContainer
import java.io.File
import java.util.UUID

/**
 * Reads track data from container file (in .ctracks format).
 */
internal class ContainerFileTracksReader(private val container: ITracksContainer?) : ITracksReader {

    constructor(containerFile: File) : this(
        ITracksContainer.openFile(containerFile, ITracksContainer.OpenMode.Read)
    )

    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, Any?> {
        return synchronized(this) {
            // sceneUUID is ignored here; only the track UUIDs reach the container.
            container?.readTracks(tracksUUIDs)
        } ?: mapOf()
    }

    override fun close() {
        synchronized(this) {
            container?.close()
        }
    }
}
