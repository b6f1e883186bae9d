/*
 * Copies the loaded project's paths into the shared OpenedProjectPaths and mirrors the root and
 * autosave paths into ProjectStorageHandler. onFinished is then called on the same thread.
 */
package com.evnenor.animationprojectload.postloadcommands

import com.evnenor.animationprojectload.loadproject.IProcessProjectCommand
import com.evnenor.core.interfaces.IProject
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.Filesystem
import java.io.File

class ApplyProjectPathsCommand(
    private val projectPaths: OpenedProjectPaths,
    private val projectItem: Filesystem.IItem?,
    private val projectDirectory: File?,
    private val autoSaveFile: File
) : IProcessProjectCommand {

    override fun process(project: IProject, onFinished: () -> Unit) {
        // currentPath is always overwritten, and becomes null when there is no project item.
        val newProjectPath: String? = projectItem?.getPath()
        projectPaths.currentPath = newProjectPath
        val newRootPath = projectDirectory?.absolutePath
        // ProjectStorageHandler is touched only when a path differs from the stored one. A null
        // directory clears the root path, and setRootPath then receives null.
        if (projectPaths.rootPath != newRootPath) {
            projectPaths.rootPath = newRootPath
            ProjectStorageHandler.setRootPath(newRootPath?.let { File(it) })
        }
        val newLastPath = autoSaveFile.absolutePath
        if (projectPaths.lastPath != newLastPath) {
            projectPaths.lastPath = newLastPath
            ProjectStorageHandler.baseDirPath = File(newLastPath).absolutePath
        }
        onFinished()
    }
}
