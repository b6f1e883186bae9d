/*
 * Collects the files that make up a project directory: fixed top-level files plus everything under
 * the known subfolders. Each file is keyed by its path relative to the project directory.
 */
package com.evnenor.projectstorage

import com.evnenor.utility.zip.listFilesRecursively
import java.io.File

class ProjectChildFilesProvider(private val projectDir: File) :
    IProjectChildFilesProvider {

    private val directoryNames = listOf(
        "Scenes",
        "Tracks",
        "Assets",
        "Thumbnails"
    )

    private val fileNames = listOf(
        "assets.json",
        "project.json",
        "metadata.json"
    )

    override fun getChildFiles(): Map<String, File> {
        val result = mutableMapOf<String, File>()

        // Top-level files are listed whether or not they exist on disk.
        fileNames.associateWithTo(result) { name -> projectDir.resolve(name) }

        val files = directoryNames.flatMap { projectDir.resolve(it).listFilesRecursively() }

        result.putAll(files.associateBy { it.relativeTo(projectDir).path })

        return result
    }
}
