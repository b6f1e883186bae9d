/*
 * Duplicates a local project beside the original. It copies the project into the temp folder under
 * a fixed name, then derives the new name from the original's stored name plus a suffix. Finally
 * it renames the copy into the original's parent folder.
 */
package com.weltaren.homescreen.projectoperations

import com.evnenor.projectstorage.ProjectJSONReader
import com.weltaren.common.storage.fileutils.withExtension
import java.io.File

class ProjectDuplicator(
    private val project: File,
    private val tempFolder: File
) {
    fun duplicate(nameSuffix: String): File? {
        val copy = ProjectCopier(
            project = project
        )
            .copyInto(newParent = tempFolder)
            .getOrThrow()

        val newName = run {
            val baseName = readProjectName(project = project)

            "$baseName$nameSuffix"
        }

        // Returns null when the final rename fails; otherwise returns the unique destination that
        // ProjectRenamer chose.
        return ProjectRenamer(
            project = copy
        )
            .renameProject(
                suggestedName = newName,
                newParent = project.parentFile
            )
    }

    /**
     * Prefers the metadata name, then the project json title, then the file's own name.
     */
    private fun readProjectName(project: File): String = ProjectJSONReader(project, null)
        .let { reader ->
            reader
                .readMetadataJson()
                ?.name
                ?: reader
                    .readProjectJson()
                    ?.title
        }
        ?: if(project.isDirectory) {
            project.name
        } else {
            project
                .withExtension("explain")
                .name
        }
}
