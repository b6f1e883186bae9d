/*
 * Defines project-relative paths for the asset folders, scene and track files, and the thumbnail
 * placeholder. They are built with File, so the platform separator is used.
 */
package com.evnenor.projectstorage

import java.io.File

class ProjectPathNames private constructor() {
    companion object {
        val imagesDir: String = getAssetsPath("Images")
        val vectorDir: String = getAssetsPath("Vector")
        val thumbnailDir: String = getAssetsPath("Thumbnail")
        val documentsDir: String = getAssetsPath("Documents")
        val videoDir: String = getAssetsPath("Video")
        val audioDir: String = getAssetsPath("Audio")
        val placeholderPath: String = File("Thumbnails").resolve("placeholder.png").path

        fun getScenePath(uuid: String): String {
            return File("Scenes").resolve(uuid + ".json").path
        }

        fun getTrackPath(uuid: String): String {
            // For example, getTrackPath("abc") gives Tracks/abc.ctracks, the container name the
            // packer factory recognizes by its ctracks ending.
            return File("Tracks").resolve(uuid + ".ctracks").path
        }

        private fun getAssetsPath(type: String): String {
            return File("Assets").resolve(type).path
        }
    }
}
