package com.weltaren.homescreen.loadproject

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation

interface IProjectLoadingService {
    /**
     * Results come through onProjectReadyToOpen rather than a return value, so callers must not
     * assume the project is ready when the call returns.
     */
    fun createProjectWithFiles(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        defaultTemplate: MCTemplate,
        orientation: ProjectOrientation,
        size: Size,
        files: List<IFileToImport>,
        startCollaboration: StartCollaborationData,
        onProjectReadyToOpen: (IOpenProjectBundleParams) -> Unit
    )

    /**
     * Opens an existing project without a template.
     */
    fun openProject(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaborationData: StartCollaborationData,
        onProjectReadyToOpen: (IOpenProjectBundleParams) -> Unit
    )

    /**
     * Opens a project, supplying defaultTemplate for use where the project needs one.
     */
    fun openProjectWithTemplate(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaboration: StartCollaborationData,
        defaultTemplate: MCTemplate,
        onProjectReadyToOpen: (IOpenProjectBundleParams) -> Unit,
    )

    /**
     * Takes a custom auto-save path in place of a destination folder and carries no collaboration
     * data.
     */
    fun openProjectWithAutoSavePath(
        project: ProjectObject<*>,
        customAutoSavePath: String,
        onProjectReadyToOpen: (IOpenProjectBundleParams) -> Unit
    )
}
