/*
 * Converts ProjectSaveFiles to and from a string map whose keys match the property names. A null
 * open file is written as an empty string and read back as null. The other three entries must be
 * present as strings, or the casts throw. Unlike the constructor, reading gives
 * originalDestinationSaveFile no default.
 */
@file:JvmName("ProjectSaveFilesKt")

package com.weltaren.animationscreen.project.save.projectpaths.data

import com.weltaren.whiteboard.sdk.api.filesystem.IFile

fun ProjectSaveFiles.toMap(): Map<String, String> = mapOf(
    "openFile" to (openFile?.asString().orEmpty()),
    "autoSaveFile" to autoSaveFile,
    "destinationSaveFile" to destinationSaveFile.asString(),
    "originalDestinationSaveFile" to originalDestinationSaveFile.asString()
)

fun Map<String, Any?>.toProjectSaveFiles(): ProjectSaveFiles {
    return ProjectSaveFiles(
        openFile = (this["openFile"] as String?)?.ifEmpty { null }?.let { path ->
            IFile.from(path)
        },
        autoSaveFile = this["autoSaveFile"] as String,
        destinationSaveFile = IFile.from(this["destinationSaveFile"] as String),
        originalDestinationSaveFile = IFile.from(this["originalDestinationSaveFile"] as String)
    )
}
