package com.evnenor.animationthumbnail

import com.evnenor.projectstorage.ProjectPathNames
import com.evnenor.projectstorage.ProjectStorageHandler
import java.io.File
import java.util.UUID

/**
 * Maps a slide UUID to a PNG file under a Thumbnails folder inside the given base directory. For
 * example, a UUID u resolves to baseDir/Thumbnails/u.png.
 */
class SlideThumbnailFileResolver(
        private val thumbnailsDir: File = ProjectStorageHandler.baseDir
) {
    fun getThumbnailFile(slideUUID: UUID): File {
        val relativePath = ProjectPathNames.getFullPath(slideUUID.toString())
        return thumbnailsDir.resolve(relativePath)
    }

    private companion object {
        /**
         * This is a private extension on ProjectPathNames' companion, visible only inside this
         * class.
         */
        private fun ProjectPathNames.Companion.getFullPath(fileName: String): String {
            // File.resolve joins the parts with the platform separator.
            return File("Thumbnails").resolve(fileName.withPng()).path
        }

        private fun String.withPng(): String {
            return "$this.png"
        }
    }
}
