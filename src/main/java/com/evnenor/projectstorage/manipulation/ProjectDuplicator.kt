/*
 * Duplicates a project by first making a packed copy in the temp folder and then renaming that
 * copy into the source's parent folder under a suffixed name. A folder project is zipped from its
 * child files, and a packed file is copied byte for byte.
 */
package com.evnenor.projectstorage.manipulation

import com.evnenor.projectstorage.ProjectChildFilesProvider
import com.evnenor.projectstorage.ProjectJSONReader
import com.evnenor.projectstorage.ProjectZipPacker
import com.evnenor.utility.FileUtility
import com.evnenor.utility.copyFile
import java.io.File

class ProjectDuplicator(val sourceProject: File, val tempFolder: File) {

    fun duplicate(nameSuffix: String) {

        val copiedPackedProject = tempFolder.resolve("copied.explain")

        val copyResult = if (sourceProject.isDirectory) {
            ProjectZipPacker(copiedPackedProject).use { packer ->
                val childFiles = ProjectChildFilesProvider(sourceProject).getChildFiles()
                packer.packFiles(childFiles) { false }
            }
        } else {
            sourceProject.copyFile(copiedPackedProject)
        }
        // A failed pack or copy throws here, so no rename is attempted.
        copyResult.getOrThrow()

        val renamer = ProjectRenamer(copiedPackedProject)

        // The name is read from the source project, not from the copy.
        val reader = ProjectJSONReader(sourceProject, null)

        // The name falls back from the metadata name to the project title, then to the folder name
        // or the stripped file name. For example, if neither JSON is found, "Trip" with suffix "
        // copy" gives "Trip copy".
        val suggestedProjectName = (reader.readMetadataJson()?.name ?: reader.readProjectJson()?.title ?: (if (sourceProject.isDirectory
        ) sourceProject.name else File(
            FileUtility.stripExplainExtension(sourceProject.absolutePath)
        ).name)) + nameSuffix

        renamer.rename(sourceProject.parentFile, suggestedProjectName)
    }
}
