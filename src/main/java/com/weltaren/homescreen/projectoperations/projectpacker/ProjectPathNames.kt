/*
 * Builds relative asset and thumbnail paths once, when the companion is first used, joining names
 * with the platform's file separator.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

import java.io.File

class ProjectPathNames {
    companion object {
        val imagesPath = resolveAssetDir("Images")

        val vectorPath = resolveAssetDir("Vector")

        val thumbnailPath = resolveAssetDir("Thumbnail")

        val documentsPath = resolveAssetDir("Documents")

        val videoPath = resolveAssetDir("Video")

        val audioPath = resolveAssetDir("Audio")

        val placeholderPath: String = File("Thumbnails").resolve("placeholder.png").path

        /**
         * Joins Assets with a type folder; for example, Images gives Assets/Images where the
         * separator is a slash.
         */
        private fun resolveAssetDir(typeDir: String): String {
            return File("Assets").resolve(typeDir).path
        }
    }
}
