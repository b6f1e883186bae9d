/*
 * Contract for a track container: open it in read or read-write mode, read tracks by UUID or write
 * named tracks, then close it. The factory helpers open a container from a Filesystem item or from
 * a File. When opening fails, they close the container and return null.
 */
package com.evnenor.core.recording.mcie2

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.utility.Filesystem
import java.io.Closeable
import java.io.File
import java.util.UUID

internal interface ITracksContainer : Closeable {

    fun open(mode: OpenMode): Boolean

    fun readTracks(uuids: List<UUID>): Map<UUID, MCITrack?>

    fun writeTracks(tracks: LinkedHashMap<String, MCITrack?>): Result<Unit>

    enum class OpenMode {
        Read,
        ReadWrite,
    }

    companion object {

        fun openItem(item: Filesystem.IItem, mode: OpenMode): ITracksContainer? {
            val tracksContainer = FileItemTracksContainer(item.openReader())
            // Closing on failure releases the item reader and the native handle before null is
            // returned.
            if (!tracksContainer.open(mode)) {
                tracksContainer.close()
                return null
            }
            return tracksContainer
        }

        fun openFile(file: File, mode: OpenMode): ITracksContainer? {
            val tracksContainer = TracksContainer(file)
            if (!tracksContainer.open(mode)) {
                tracksContainer.close()
                return null
            }
            return tracksContainer
        }
    }

    class WriteException(message: String): Exception(message)
}
