/*
 * Load entry points for opening an imported project or creating one, plus the listener
 * registration inherited from IProjectLoadObservable.
 */
package com.evnenor.animationprojectload

import android.os.Bundle
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType

interface IProjectLoadingService : IProjectLoadObservable {
    fun openImportProject(projectMetaData: ProjectObject<*>, safFolderUri: FolderObject<*>?, collaborationFolderId: Long?)

    fun createProject(project: ProjectObject<*>,
                      safFolderUri: FolderObject<*>?,
                      projectTemplate: MCTemplate?,
                      orientation: ProjectOrientationType,
                      projectsToImport: ArrayList<*>?
    )

    /**
     * Receives bundles built for a load; CollaborationProjectLoadingService swaps in its own to
     * edit params before forwarding.
     */
    interface IBundleConsumer {
        fun accept(bundle: Bundle)
    }
}
