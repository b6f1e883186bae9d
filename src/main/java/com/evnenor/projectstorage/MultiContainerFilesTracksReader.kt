package com.evnenor.projectstorage

import java.io.File
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Reads track data from container files (.ctracks).
 */
internal class MultiContainerFilesTracksReader(projectDir: File) : ITracksReader {

    // Index of scene UUID to container file.
    private val fileIndex: LinkedHashMap<UUID, File> = readTrackFiles(projectDir, "ctracks")

    /**
     * A container is opened for each call and closed right after, so this reader holds nothing
     * open.
     */
    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, Any?> {
        // A scene with no indexed container file yields an empty map.
        return fileIndex[sceneUUID]?.let { containerFile ->
            ContainerFileTracksReader(containerFile).use { reader ->
                reader.readTracks(tracksUUIDs, sceneUUID)
            }
        } ?: mapOf()
    }

    /**
     * Nothing is kept open between reads.
     */
    override fun close() {}
}
