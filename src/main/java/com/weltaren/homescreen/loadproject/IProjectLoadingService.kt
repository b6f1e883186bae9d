/*
 * Declares how a project is prepared for opening: new with files, existing, with a template, or
 * with a custom autosave path. Each call hands back its result as a Bundle through the
 * onProjectReadyToOpen callback rather than as a return value. A deep link code held by the
 * service is set and read through its own pair of calls.
 */
package com.weltaren.homescreen.loadproject

import android.os.Bundle
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.utility.FileTypeMapper
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation

interface IProjectLoadingService {
    /**
     * Both the file list and defaultTemplate are nullable.
     */
    fun createProjectWithFiles(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        defaultTemplate: MCTemplate?,
        orientation: ProjectOrientation,
        resolution: Size,
        files: List<FileTypeMapper.FileToImport>?,
        startCollaboration: StartCollaborationData,
        onProjectReadyToOpen: (Bundle) -> Unit
    )

    fun openProject(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaborationData: StartCollaborationData,
        onProjectReadyToOpen: (Bundle) -> Unit
    )

    fun openProjectWithTemplate(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaboration: StartCollaborationData,
        defaultTemplate: MCTemplate?,
        onProjectReadyToOpen: (Bundle) -> Unit,
    )

    /**
     * customAutoSavePath is nullable, and unlike the other open calls no destination folder or
     * collaboration data is passed.
     */
    fun openProjectWithAutoSavePath(
        project: ProjectObject<*>,
        customAutoSavePath: String?,
        onProjectReadyToOpen: (Bundle) -> Unit
    )

    /**
     * A deep link code set here goes into every bundle built until it is cleared with null.
     */
    fun setDeepLinkCodeObject(deepLinkCodeObject: DeepLinkCodeObject?)

    fun getDeepLinkCodeObject(): DeepLinkCodeObject?
}
