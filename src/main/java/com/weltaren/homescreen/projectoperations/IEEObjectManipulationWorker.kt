/*
 * Defines the contract for renaming, duplicating and merging file objects. Rename and duplicate
 * report start, success and failure through one registered listener, while merge is a suspend call
 * that reports only through the completion and error callbacks passed to it.
 */
package com.weltaren.homescreen.projectoperations

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject

interface IEEObjectManipulationWorker {

    fun rename(fileObject: FileObject<*>, newName: String)

    fun duplicate(projectObject: FileObject<*>, folderId: Long, suggestedNameSuffix: String)

    fun setListener(listener: ProjectManipulationListener)

    suspend fun mergeProjects(
        projects: List<ProjectObject<*>>,
        mergedProjectName: String,
        onComplete: () -> Unit,
        onError: (MergeProjectsErrorType) -> Unit
    )

    interface ProjectManipulationListener {
        fun onRenaming(fileObject: FileObject<*>)
        fun onRenamed(fileObject: FileObject<*>)
        fun onRenameError(message: String?)

        fun onDuplicateStarting(fileObject: FileObject<*>)
        fun onDuplicated(fileObject: FileObject<*>?)
        fun onDuplicateError(message: String?)
    }
}
