/*
 * Reads a project's tracks first from per-scene container files, then from separate track files. A
 * track that has data from the first reader is not replaced by the second.
 */
package com.evnenor.projectstorage

import java.io.File
import java.util.UUID

/**
 * Uses combination of [MultiContainerFilesTracksReader] and [SeparateFilesTracksReader]
 * to read tracks data.
 */
internal class FileTracksReader(file: File) : ITracksReader {

    /**
     * The list order sets precedence: container data wins over separate files.
     */
    private val compositeReader = CompositeTracksReader(
        listOf(
            MultiContainerFilesTracksReader(file),
            SeparateFilesTracksReader(file),
        )
    )

    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, Any?> {
        return compositeReader.readTracks(tracksUUIDs, sceneUUID)
    }

    override fun close() {
        compositeReader.close()
    }
}
