/*
 * A closeable source of track data keyed by track UUID for a scene.
 */
package com.evnenor.projectstorage

import java.io.Closeable
import java.util.UUID

interface ITracksReader : Closeable {
    fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, Any?>
}
