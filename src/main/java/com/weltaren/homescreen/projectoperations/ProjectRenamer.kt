/*
 * Renames a project file or directory. It picks a unique destination, writes the matching name
 * into the project's metadata and project json, and then moves the file. The stored name comes
 * from the unique destination, so the json name matches what ends up on disk even when uniqueFile
 * had to alter the suggestion.
 */
package com.weltaren.homescreen.projectoperations

import com.evnenor.projectstorage.ModifyProjectJsonWriter
import com.evnenor.projectstorage.ProjectJSONReader
import com.weltaren.common.storage.fileutils.renameFile
import com.weltaren.common.storage.fileutils.uniqueFile
import unnamed.CrashTrigger
import java.io.File

class ProjectRenamer(
    private val project: File
) {
    fun renameProject(suggestedName: String, newParent: File?): File? {
        val params = buildRenameParams(
            target = project,
            newParent = newParent,
            newName = suggestedName
        )

        // The json is written while the project is still at its old path, because both the reader
        // and the writer are given that path.
        writeProjectName(target = project, newName = params.dstName)

        val writeOperationResult = renameFile(src = project, dst = params.dstFile)

        // A false result triggers CrashTrigger and returns null; any other result returns the
        // destination.
        return if(writeOperationResult == false) {
            CrashTrigger.trigger("failed to perform file rename")
            null
        } else params.dstFile
    }

    /**
     * Converts an input file and desired new name into a unique destination file and the project name matching it.
     *
     * This method calls [uniqueFile] in both cases.
     */
    private fun buildRenameParams(
        target: File,
        newParent: File?,
        newName: String
    ): RenameParams {
        // A null newParent keeps the project in its current folder.
        val parent = newParent ?: target.parentFile

        return if(target.isDirectory) {
            // Directories use the suggested name as-is and store the unique folder name as the
            // project name.
            val newFile = uniqueFile(
                parent.resolve(newName)
            )

            RenameParams(
                dstFile = newFile,
                dstName = newFile.name
            )
        } else {
            // Files get .explain appended. The stored name drops the extension, so "Deck.explain"
            // stores "Deck".
            val dstFile = uniqueFile(
                parent.resolve("$newName.explain")
            )
            val dstName = dstFile.nameWithoutExtension

            RenameParams(
                dstFile = dstFile,
                dstName = dstName
            )
        }
    }

    /**
     *  calls [writeProjectNameExtracted]
     */
    private fun writeProjectName(target: File, newName: String) {
        // CrashTrigger fires whenever the extracted write yields null, which includes either json
        // being unreadable.
        writeProjectNameExtracted(target = target, newName = newName)
            ?: CrashTrigger.trigger("failed to set project name in json")
    }

    /**
     * Sets the name in both the metadata and the project json and writes them back;
     * returns null when either of them could not be read.
     */
    @Throws(Throwable::class)
    private fun writeProjectNameExtracted(target: File, newName: String) = ProjectJSONReader(target, null)
        .let { reader ->
            val metadataJsonModel = reader
                .readMetadataJson()
                ?.also { it.name = newName }

            val projectJsonModel = reader
                .readProjectJson()
                ?.also { it.title = newName }

            // Both models must be read before either is written, so a project where only one json
            // can be read gets no write at all.
            if(metadataJsonModel != null && projectJsonModel != null) {
                ModifyProjectJsonWriter(
                    projectFile = target
                )
                    .run {
                        writeMetadata(metadataJsonModel)
                        writeProject(json = projectJsonModel)
                    }
            } else null
        }

    /**
     * Pairs the destination file with the name to store in the json.
     */
    data class RenameParams(
        val dstFile: File,
        val dstName: String
    )
}
