package com.evnenor.core.recording.mcie2

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.utility.Filesystem
import java.io.File
import java.util.UUID

/**
 * Helper class that provides ability of [ITracksContainer] class to be opened by an [Filesystem.IItem].
 */
internal class FileItemTracksContainer(private val itemReader: Filesystem.IItemReader?) : ITracksContainer {

    /**
     * Uses the reader's file first, then its file descriptor. A null reader, or one offering
     * neither, falls through to the last branch.
     */
    private val tracksContainer: ITracksContainer = itemReader?.getFile()?.let {
        TracksContainer(it)
    } ?: itemReader?.getFileDescriptor()?.let {
        val fileHandle = TracksContainer.createFileHandle(it)
        TracksContainer(fileHandle)
    } ?: run {
        // Neither a file nor a descriptor: falls back to an empty path
        TracksContainer(File(""))
    }

    override fun open(mode: ITracksContainer.OpenMode): Boolean {
        return tracksContainer.open(mode)
    }

    override fun readTracks(uuids: List<UUID>): Map<UUID, MCITrack?> = tracksContainer.readTracks(uuids)

    override fun writeTracks(tracks: LinkedHashMap<String, MCITrack?>) = tracksContainer.writeTracks(tracks)

    /**
     * Closes the item reader first, then destroys the native handle.
     */
    override fun close() {
        itemReader?.close()
        tracksContainer.close()
    }
}
