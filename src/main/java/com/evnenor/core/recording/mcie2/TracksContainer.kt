/*
 * Wraps a native track file handle. The constructors create the handle from a path or a file
 * descriptor with the shared PASSWORD, and open selects read or read-write mode. readTracks and
 * writeTracks pass flat arrays to native code, and close destroys the handle, so the instance
 * should not be used afterwards. The native library is loaded when the companion initializes,
 * before any external function is called.
 */
package com.evnenor.core.recording.mcie2

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.utility.jni.JError
import java.io.File
import java.util.UUID

/**
 * The instance owns nativeHandle, and close hands it to destroyNative.
 */
internal class TracksContainer(private val nativeHandle: Long) : ITracksContainer {

    //region override ITracksContainer

    override fun open(mode: ITracksContainer.OpenMode): Boolean {
        val trackFileHandle = nativeHandle
        // Picks the native open call by mode. A failed attempt is retried once with the same
        // handle, so at most two native open calls happen.
        if (if (mode == ITracksContainer.OpenMode.Read) openRead(trackFileHandle) else openReadWrite(trackFileHandle)) {
            return true
        } else {
            // Try again
            if (if (mode == ITracksContainer.OpenMode.Read) openRead(trackFileHandle) else openReadWrite(trackFileHandle)) {
                return true
            }
            return false
        }
    }

    override fun readTracks(uuids: List<UUID>): Map<UUID, MCITrack?> {
        // Holds one empty MCTrack per requested UUID, passed to native code in the same order as
        // the UUIDs.
        val mcTracks = Array(uuids.size) { MCTrack() }
        // Flattens each UUID into two longs, most significant bits first. For example, two UUIDs
        // give a LongArray of four.
        val trackUUIDS = uuids.fold(mutableListOf<Long>()) { list, uuid ->
            list.add(uuid.mostSignificantBits)
            list.add(uuid.leastSignificantBits)
            list
        }.toLongArray()
        val ok = readTracksNative(nativeHandle, trackUUIDS, mcTracks)
        val tracks: List<MCITrack?> = mcTracks.toList()
        // Pairs each UUID with the track at its index. Duplicate UUIDs collapse into one key, and
        // the last pairing wins.
        val keys = uuids.zip(tracks).toMap()
        val oOrder = keys.toMutableMap()
        // When the native read fails, any entry whose track uniqueID differs from the requested
        // UUID becomes null, so only matching tracks remain. When it succeeds, every entry is
        // returned as read.
        if (!ok) {
            oOrder.entries.forEach { entry ->
                if (entry.key != entry.value?.uniqueID) {
                    entry.setValue(null)
                }
            }
        }
        return oOrder
    }

    override fun writeTracks(tracks: LinkedHashMap<String, MCITrack?>): Result<Unit> {
        val error = JError()
        // Names and tracks come from the same LinkedHashMap, so index i of each array refers to
        // the same entry.
        val tracksObjects = tracks.values.toTypedArray()
        val tracksNames = tracks.keys.toTypedArray()
        writeTracksNative(nativeHandle, tracksObjects, tracksNames, error)
        // Invoking JError checks for a reported error; its message becomes the text of the
        // WriteException inside a failed Result.
        if (error()) {
            val errorCode = error.getMessage()
            return Result.failure(ITracksContainer.WriteException(errorCode))
        } else {
            return Result.success(Unit)
        }
    }

    override fun close() {
        destroyNative(nativeHandle)
    }

    //endregion

    companion object {
        // opens track file for reading
        @JvmStatic
        private external fun openReadNative(nativeHandle: Long): Boolean

        // opens track file for reading and writing
        @JvmStatic
        private external fun openReadWriteNative(nativeHandle: Long): Boolean

        // trackUUIDS is 2x bigger than tracks (most and least significant bits of each UUID)
        @JvmStatic
        private external fun readTracksNative(nativeHandle: Long, trackUUIDS: LongArray, tracks: Array<MCTrack>): Boolean

        // tracks and tracksEmptyUUID are paired by index
        @JvmStatic
        private external fun writeTracksNative(nativeHandle: Long, tracks: Array<MCITrack?>, tracksEmptyUUID: Array<String>, error: JError?)

        // create a track file handle from path name
        @JvmStatic
        private external fun createNative(pathName: String, password: String?): Long

        // create a track file handle from fd
        @JvmStatic
        private external fun createNativeFD(fd: Int, password: String?): Long

        // destroys track file handle
        @JvmStatic
        private external fun destroyNative(nativeHandle: Long)
        /**
         * Returns the native open-for-read result unchanged.
         */
        private fun openRead(nativeHandle: Long): Boolean {
            val ok = openReadNative(nativeHandle)
            return ok
        }

        private fun openReadWrite(nativeHandle: Long): Boolean {
            val ok = openReadWriteNative(nativeHandle)
            return ok
        }

        /**
         * Builds a handle from an open file descriptor, using the shared PASSWORD.
         */
        fun createFileHandle(fd: Int): Long {
            return createNativeFD(fd, PASSWORD)
        }

        /**
         * Loads the projectstorage library once, when the companion initializes; every external
         * function here depends on it.
         */
        init {
            System.loadLibrary("projectstorage")
        }
    }

    /**
     * Creates the native handle from the file's absolute path with PASSWORD before the primary
     * constructor runs; no check that the file exists happens here.
     */
    constructor(file: File): this(createNative(file.absolutePath, PASSWORD))
}
