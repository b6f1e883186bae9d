/*
 * Declares the operations to create, read, clear and update a project's save-file set: the opened
 * file, the auto-save path and the destination.
 */
package com.weltaren.animationscreen.project.save.projectpaths

import com.weltaren.animationscreen.project.save.projectpaths.data.ProjectSaveFiles
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

interface IProjectPathsManager {

    fun createProjectSaveFiles(openFile: IFile?, destinationSaveFile: IFile): Result<ProjectSaveFiles?>

    fun clearProjectSaveFiles()

    fun renameProject(name: String)

    fun setDestinationFileName(name: String)

    fun setOpenFile(openFile: IFile)

    fun getProjectSaveFiles(): ProjectSaveFiles?
}
