/*
 * Renames a project, either a folder or a packed .explain file, to a fresh name under a parent
 * folder. It writes that name into the metadata name and the project title before moving the file.
 * The destination is chosen first, so the JSONs receive the final name, including any suffix added
 * for uniqueness. It throws if either JSON is missing or the move fails.
 */
package com.evnenor.projectstorage.manipulation

import com.evnenor.projectstorage.ModifyProjectJsonWriter
import com.evnenor.projectstorage.ProjectJSONReader
import com.evnenor.utility.FileUtility
import java.io.File

class ProjectRenamer(private val project: File) {

    fun rename(parentFolder: File?, suggestedName: String): File {
        // With no parent given, the project's own parent is used, and the project must have one.
        val projectParentFolder = parentFolder ?: project.parentFile!!

        val renameParams = if (project.isDirectory) {
            // The stored name comes from the file returned by createUniqueFile, so any change it
            // makes to the suggested name also reaches the JSON.
            val renamedProjectFolder = FileUtility.createUniqueFile(projectParentFolder.resolve(suggestedName), "_")!!
            RenameParams(
                renamedProjectFolder,renamedProjectFolder.name
            )
        } else {
            //add unique suffix to the name to avoid collisions
            val folderProject = FileUtility.createUniqueFile(projectParentFolder.resolve(suggestedName + ".explain"), "_")!!
            // For a packed file the extension is dropped from the stored name, so "Trip.explain"
            // stores "Trip".
            RenameParams(folderProject, folderProject.nameWithoutExtension)
        }
        val modifiedJsons = ProjectJSONReader(project, null).let { reader ->
            reader.readMetadataJson()?.also {
                it.name = renameParams.dstName
            } to reader.readProjectJson()?.also {
                it.title = renameParams.dstName
            }
        }.takeIf {
            // Both JSONs must be read; if either is null, nothing is written.
            it.first != null && it.second != null
        }
        if (modifiedJsons == null) {
            //nothing to flush
            throw RuntimeException("failed to set project name in json")
        }

        // Both JSONs are written into the project at its current path, before the move.
        ModifyProjectJsonWriter(project).let { jsonWriter ->
            jsonWriter.writeMetadata(modifiedJsons.first!!)
            return@let jsonWriter.writeProject(modifiedJsons.second!!)
        }

        // If the move fails, the JSON edits already written stay in the project.
        if (FileUtility.renameWithRetry(project, renameParams.dstFile)) {
            return renameParams.dstFile
        }
        else
        {
            throw RuntimeException("failed to perform file rename")
        }
    }

    data class RenameParams(val dstFile: File, val dstName: String)
}
