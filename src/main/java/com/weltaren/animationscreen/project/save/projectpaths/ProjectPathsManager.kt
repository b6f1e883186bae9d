/*
 * Decides where a project is opened from, auto-saved to and finally saved to, and keeps that set
 * in ApplicationPreferences, so every later call reads and rewrites it there.
 * createProjectSaveFiles picks a builder by the open file's location and stores the result. The
 * rename and set methods each copy the stored set with changed paths and write it back. Until
 * createProjectSaveFiles succeeds, or after clearProjectSaveFiles, those update methods do nothing
 * because no set is stored.
 */
package com.weltaren.animationscreen.project.save.projectpaths

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.UriUtility
import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles
import com.weltaren.common.storage.projectutils.isProjectPath
import com.weltaren.common.storage.projectutils.isRecoveryPath
import com.weltaren.common.storage.projectutils.isTemplatePath
import com.weltaren.common.storage.projectutils.isTryItNowPath
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File
import java.util.UUID

class ProjectPathsManager(private val preferences: ApplicationPreferences) : IProjectPathsManager {

    override fun createProjectSaveFiles(
        openFile: IFile?,
        destinationSaveFile: IFile
    ): Result<ProjectSaveFiles?> {
        // Branch order matters: a missing open file or a content URI is checked first, so neither
        // reaches the path checks below. Project-folder paths keep the destination as given,
        // recovery paths auto-save into the opened file itself, and anything else takes the local
        // route.
        val result: Result<ProjectSaveFiles?> = when {
            openFile == null || openFile.isContentUri() -> {
                buildSaveFilesForLocalDestination(destinationSaveFile, openFile)
            }

            openFile.isCloudLocation() -> {
                buildSaveFilesFromDestination(destinationSaveFile, openFile)
            }

            openFile.isRemotePath() -> {
                buildSaveFilesInPlace(openFile, destinationSaveFile)
            }

            else -> {
                buildSaveFilesForLocalDestination(destinationSaveFile, openFile)
            }
        }

        // Only a success is stored; on failure the previously stored set remains.
        if (result.isSuccess) {
            preferences.projectSavePaths = result.getOrNull()
        }
        return result
    }

    override fun clearProjectSaveFiles() {
        preferences.projectSavePaths = null
    }

    /**
     * Swaps the last segment of the destination, the original destination and the open file for
     * name, keeping each parent folder. For example, /docs/Old.xplain with name New.xplain becomes
     * /docs/New.xplain. The auto-save path is not changed.
     */
    override fun renameProject(name: String) {
        getProjectSaveFiles()?.let { saveFiles ->
            val newDestinationPath: String = saveFiles.destinationSaveFile.parent?.asString().plus(File.separator).plus(name)
            val newOriginalDestinationPath: String = saveFiles.originalDestinationSaveFile.parent?.asString().plus(File.separator).plus(name)
            val newOpenPath: String = saveFiles.openFile?.parent?.asString().plus(File.separator).plus(name)

            val updatedSaveFiles: ProjectSaveFiles = saveFiles.copy(
                destinationSaveFile = IFile.from(newDestinationPath),
                originalDestinationSaveFile = IFile.from(newOriginalDestinationPath),
                openFile = IFile.from(newOpenPath)
            )
            preferences.projectSavePaths = updatedSaveFiles
        }
    }

    /**
     * Unlike renameProject, this leaves originalDestinationSaveFile at its old value, so
     * afterwards the two destinations can differ.
     */
    override fun setDestinationFileName(name: String) {
        getProjectSaveFiles()?.let { saveFiles ->
            val newDestinationPath: String = saveFiles.destinationSaveFile.parent?.asString().plus(File.separator).plus(name)
            val updatedSaveFiles: ProjectSaveFiles = saveFiles.copy(
                destinationSaveFile = IFile.from(newDestinationPath)
            )
            preferences.projectSavePaths = updatedSaveFiles
        }
    }

    override fun setOpenFile(openFile: IFile) {
        getProjectSaveFiles()?.let { saveFiles ->
            val newOpenPath: String = openFile.asString()
            val updatedSaveFiles: ProjectSaveFiles = saveFiles.copy(
                openFile = IFile.from(newOpenPath)
            )
            preferences.projectSavePaths = updatedSaveFiles
        }
    }

    override fun getProjectSaveFiles(): ProjectSaveFiles? = preferences.projectSavePaths

    /**
     * The destination is used unsanitized, and the name comes from its name property. A random
     * UUID suffix, as in Demo_<uuid>, gives each created auto-save file its own path under the
     * projects folder.
     */
    private fun buildSaveFilesFromDestination(
        destinationSaveFile: IFile,
        openFile: IFile?,
    ): Result<ProjectSaveFiles> {
        val projectName: String = destinationSaveFile.name
        val finalName = "${projectName}_${UUID.randomUUID()}"
        val tempSave: String = AutoSaveFileGenerator().generateAutoSaveFile(finalName).absolutePath
        return Result.success(
            ProjectSaveFiles(
                openFile = openFile,
                autoSaveFile = tempSave,
                destinationSaveFile = destinationSaveFile
            )
        )
    }

    private fun buildSaveFilesForLocalDestination(
        destinationSaveFile: IFile,
        openFile: IFile?,
    ): Result<ProjectSaveFiles> {
        // The destination is sanitized first, and the sanitized file, not the one passed in, is
        // stored, so its fullName seeds the auto-save name.
        val destinationFile = DestinationSaveFileGenerator().sanitizeDestination(destinationSaveFile)
        val finalName = "${destinationFile.fullName}_${UUID.randomUUID()}"
        val tempSave: String = AutoSaveFileGenerator().generateAutoSaveFile(finalName).absolutePath

        return Result.success(
            ProjectSaveFiles(
                openFile = openFile,
                autoSaveFile = tempSave,
                destinationSaveFile = destinationFile
            )
        )
    }

    private fun buildSaveFilesInPlace(
        openFile: IFile,
        destinationSaveFile: IFile,
    ): Result<ProjectSaveFiles> {
        // There is no separate auto-save file here: autosaves target the opened file's own path.
        return Result.success(
            ProjectSaveFiles(
                openFile = openFile,
                autoSaveFile = openFile.asString(),
                destinationSaveFile = destinationSaveFile
            )
        )
    }

}

private fun IFile.isCloudLocation(): Boolean = asString().isProjectPath()

fun IFile.isRemotePath(): Boolean = asString().isRecoveryPath()

fun IFile.isExternalPath(): Boolean = asString().isTemplatePath()

fun IFile.isSpecialPath(): Boolean = asString().isTryItNowPath()

private fun IFile.isContentUri(): Boolean = UriUtility.isContentPath(asString())
