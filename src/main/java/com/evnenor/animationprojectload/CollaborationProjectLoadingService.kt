/*
 * Decorates a ProjectLoadingService so that opening an import or creating a project also sets the
 * collaboration-after-load flag and folder id in the load params. Listener registration passes
 * straight through to the delegate. For the two load calls it saves the delegate's current
 * bundleConsumer, installs an intercepting consumer that edits the params found in the bundle and
 * forwards it, runs the delegate's call, then puts the saved consumer back.
 */
package com.evnenor.animationprojectload

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType

class CollaborationProjectLoadingService(private val delegate: ProjectLoadingService) : IProjectLoadingService {

    override fun addListener(listener: SelfDeregisterLoadListener) {
        delegate.addListener(listener)
    }

    override fun removeListener(listener: SelfDeregisterLoadListener) {
        delegate.removeListener(listener)
    }

    override fun addLoadedListener(listener: IProjectLoadObservable.ILoadedListener) {
        delegate.addLoadedListener(listener)
    }

    override fun removeLoadedListener(listener: IProjectLoadObservable.ILoadedListener) {
        delegate.removeLoadedListener(listener)
    }

    override fun openImportProject(projectMetaData: ProjectObject<*>, safFolderUri: FolderObject<*>?, collaborationFolderId: Long?) {
        // Captured before the swap so the interceptor can forward to it and so it can be restored
        // afterwards.
        val nextConsumer = delegate.bundleConsumer

        // Marks the load params for collaboration before passing the bundle on to the previous consumer
        val customBundleConsumer = object : IProjectLoadingService.IBundleConsumer {
            override fun accept(bundle: Bundle) {
                // Null when the bundle holds nothing of this type under PARAMS_KEY; then nothing
                // is flagged and null is written back under the key.
                val params = BundleCompat.getParcelable(
                    bundle,
                    OpenImportProjectBundleParams.PARAMS_KEY,
                    OpenImportProjectBundleParams::class.java
                )
                params?.let {
                    it.enableCollaborationAfterLoad()
                    it.setStartCollaborationFolderId(collaborationFolderId)
                }
                bundle.putParcelable(OpenImportProjectBundleParams.PARAMS_KEY, params)
                nextConsumer.accept(bundle)
            }
        }

        // Only bundles the delegate hands to bundleConsumer before openImportProject returns are
        // intercepted; anything later goes to the restored consumer.
        delegate.bundleConsumer = customBundleConsumer

        delegate.openImportProject(projectMetaData, safFolderUri, collaborationFolderId)

        delegate.bundleConsumer = nextConsumer
    }

    override fun createProject(
        project: ProjectObject<*>,
        safFolderUri: FolderObject<*>?,
        projectTemplate: MCTemplate?,
        orientation: ProjectOrientationType,
        projectsToImport: ArrayList<*>?
    ) {
        val nextConsumer = delegate.bundleConsumer

        // Only a MyDriveFolderObject yields an id; any other folder type or a null folder leaves
        // folderId null, which then overwrites any id already in the params.
        val folderId = (safFolderUri as? MyDriveFolderObject)?.getFolderId()

        val customBundleConsumer = object : IProjectLoadingService.IBundleConsumer {
            override fun accept(bundle: Bundle) {
                val params = BundleCompat.getParcelable(
                    bundle,
                    CreateProjectBundleParams.PARAMS_KEY,
                    CreateProjectBundleParams::class.java
                )
                params?.let {
                    it.enableCollaborationAfterLoad()
                    it.setStartCollaborationFolderId(folderId)
                }
                bundle.putParcelable(CreateProjectBundleParams.PARAMS_KEY, params)

                nextConsumer.accept(bundle)
            }
        }

        delegate.bundleConsumer = customBundleConsumer

        delegate.createProject(project, safFolderUri, projectTemplate, orientation, projectsToImport)

        delegate.bundleConsumer = nextConsumer
    }
}
