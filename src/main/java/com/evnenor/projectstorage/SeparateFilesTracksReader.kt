/*
 * Reads the tracks of a folder project, where each track is its own ".track" file in the Tracks
 * folder, named by the track's UUID. The folder is scanned once at construction, and readTracks
 * parses only the files requested.
 */
package com.evnenor.projectstorage

import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import java.io.File
import java.util.UUID

internal class SeparateFilesTracksReader(projectDir: File) : ITracksReader {

    val trackFiles = readTrackFiles(projectDir, "track")


    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, MCTrack?> {
        val almostS4UTracksReadResult = mutableMapOf<UUID, MCTrack?>()

        // Every requested UUID gets a key. The value is null when no file exists or when the
        // parsed track's uniqueID differs from the file name; sceneUUID does not affect the
        // result.
        for (uuid in tracksUUIDs) {
            val trackFile = trackFiles[uuid]
            val readTrack = if (trackFile == null) {
                null
            } else {
                val track = MCTrack()
                track.readTrack(trackFile)
                if (track.uniqueID == uuid) {
                    track
                } else {
                    null
                }
            }

            almostS4UTracksReadResult[uuid] = readTrack
        }

        return almostS4UTracksReadResult
    }

    override fun close() = Unit

}
