/*
 * Chooses the tracks reader for a project. A folder goes to FileTracksReader, and anything else is
 * treated as a track container read by ContainerFileTracksReader. The class itself reads nothing:
 * it returns an empty map and closing does nothing.
 */
package com.evnenor.projectstorage

import com.evnenor.core.recording.mcie2.ITracksContainer
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.utility.Filesystem
import java.io.File
import java.io.IOException
import java.util.UUID

class TracksReader : ITracksReader {

    override fun readTracks(tracksUUIDs: List<UUID>, sceneUUID: UUID): Map<UUID, MCTrack?> = emptyMap()

    override fun close() = Unit

    companion object {
        @JvmStatic
        fun createTracksReader(projectDir: File) : ITracksReader {
            return if (projectDir.isDirectory) {
                FileTracksReader(projectDir)
            } else {
                ContainerFileTracksReader(projectDir)
            }
        }

        @Throws(IOException::class)
        fun createFromItem(projectItem: Filesystem.IItem): ITracksReader {
            return if (projectItem.isDirectory()) {
                // A folder item is read only when its reader exposes a local File, and that reader
                // is closed right after. Otherwise UnsupportedOperationException is thrown.
                val dirPath = projectItem.openReader()?.use { reader -> reader.getFile() }
                dirPath?.let { FileTracksReader(it) }
                        ?: throw UnsupportedOperationException("reading from uri directoryNot supported yet")
            } else {
                val tracksContainer = ITracksContainer.openItem(projectItem, ITracksContainer.OpenMode.Read)
                ContainerFileTracksReader(tracksContainer)
            }
        }
    }

}
