/*
 * Declares a closeable extractor that unpacks a project archive's JSON files and named folders
 * into a target directory, plus factories that build one from a filesystem item or a file.
 */
package com.evnenor.projectstorage

import com.evnenor.utility.Filesystem
import java.io.Closeable
import java.io.File

interface IProjectZipExtractor : Closeable {
    fun getUncompressedSize(): Long
    fun extractProjectJson(targetDir: File)
    fun extractSlidesJson(targetDir: File)
    fun extractPuppetsJson(targetDir: File)
    fun extractMetadataJson(targetDir: File)
    fun extractFolder(targetDir: File, folderPathName: String): Result<Unit>

    companion object {
        fun create(item: Filesystem.IItem): IProjectZipExtractor? = fromItem(item)

        // Takes the file from the item's reader and closes that reader; a missing reader or file
        // gives null.
        fun fromItem(item: Filesystem.IItem): IProjectZipExtractor? =
            item.openReader()?.use { reader -> reader.getFile() }?.let { fromFile(it) }

        // Any exception while constructing ZipFileProjectExtractor becomes null instead of
        // propagating.
        fun fromFile(zipFile: File): IProjectZipExtractor? =
            runCatching { ZipFileProjectExtractor(zipFile) }.getOrNull()
    }
}
