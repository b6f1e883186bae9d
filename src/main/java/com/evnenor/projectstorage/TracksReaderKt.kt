/*
 * Maps track UUIDs to files in a project's Tracks folder. It keeps files whose extension matches
 * exactly and whose base name parses as a UUID.
 */
@file:JvmName("TracksReaderKt")

package com.evnenor.projectstorage

import java.io.File
import java.util.UUID

fun readTrackFiles(projectDir: File, extension: String): LinkedHashMap<UUID, File> {
    val trackFiles = linkedMapOf<UUID, File>()
    val tracksDir = projectDir.resolve("Tracks")
    // A missing or unlistable Tracks folder gives an empty map. The map keeps the order listFiles
    // returns, which is unspecified.
    val files = tracksDir.listFiles()
    if (files != null) {

        for (trackFile in (files.filter { it.name.substringAfterLast('.', "") == extension })) {
            try {
                // For "<uuid>.track" the base name is the UUID. A name that fails to parse is
                // skipped.
                val trackId = UUID.fromString(trackFile.nameWithoutExtension)
                trackFiles[trackId] = trackFile
            } catch (ex: Exception) {
                // skip files whose name is not a track UUID
            }
        }
    }

    return trackFiles
}
