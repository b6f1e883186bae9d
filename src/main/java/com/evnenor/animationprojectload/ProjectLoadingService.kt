/*
 * Turns requests to open a local, template or imported project, or to create one, into a Bundle
 * that is handed to bundleConsumer. Each entry point builds a params object and an optional sync
 * object for the project or its destination folder. createBundle then packs the params under the
 * key the params supply, together with deepLinkCode when it is set and the sync object.
 * deepLinkCode must be assigned before an entry point is called for it to reach the bundle.
 * Listener registration is passed straight to the delegate observable.
 */
package com.evnenor.animationprojectload

import android.os.Bundle
import android.os.Parcelable
import com.evnenor.animationprojectload.IProjectLoadObservable.ILoadedListener
import com.evnenor.cloudservices.ResourceType
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.persistentparams.ApplicationPreferences
import java.io.File

open class ProjectLoadingService(var bundleConsumer: IProjectLoadingService.IBundleConsumer, private val delegate: IProjectLoadObservable) : IProjectLoadingService,
    IProjectLoadObservable {
    var deepLinkCode: DeepLinkCodeObject? = null

    /**
     * The project opens from its own path, and with no destination folder the sync object is built
     * for the project itself.
     */
    fun openLocalProject(projectFile: ProjectObject<*>, orientation: String?) {

        val path = projectFile.path
        val data = OpenLocalProjectBundleParams(
            path,
            orientation,
            false,
            null
        )
        val syncObject = createSyncObject(projectFile, null)
        val bundle = createBundle(data, syncObject)
        bundleConsumer.accept(bundle)
    }

    fun openTemplateProject(projectFile: ProjectObject<*>, destinationFolder: FolderObject<*>) {
        val path = projectFile.path
        // The copy target is the project name resolved inside the destination, for example folder
        // "/a/b" and name "P" give "/a/b/P"; a null name throws here.
        val fullPath = File(destinationFolder.path).resolve(projectFile.name!!).absolutePath
        val data = OpenTemplateProjectBundleParams(
            path,
            fullPath,
            false,
            null
        )
        val syncObject = createSyncObject(projectFile, destinationFolder)
        val bundle = createBundle(data, syncObject)
        bundleConsumer.accept(bundle)
    }

    /**
     * The sync object is stored even when it is null, so the "ProjectSyncObject" key is always
     * present.
     */
    fun createBundle(params: ILoadProjectBundleParams, syncObject: ISyncObject?): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(params.getBundleKey(), params)
        deepLinkCode?.also {
            bundle.putParcelable("DeepLinkCodeObject", it)
        }
        bundle.putParcelable("ProjectSyncObject", syncObject)
        return bundle
    }

    /**
     * destinationFolder, defaultTemplate and the project name must be non-null or the !! operators
     * throw, and the colors are cast unchecked to Parcelable entries.
     */
    override fun createProject(projectFile: ProjectObject<*>, destinationFolder: FolderObject<*>?, defaultTemplate: MCTemplate?, defaultOrientation: ProjectOrientationType, defaultColors: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val params = CreateProjectBundleParams(
            destinationFolder!!.path, defaultOrientation, defaultTemplate!!, projectFile.name!!, defaultColors as ArrayList<Parcelable?>?, false, null
        )
        val syncObject = createSyncObject(projectFile, destinationFolder)
        val bundle = createBundle(params, syncObject)
        bundleConsumer.accept(bundle)
    }

    override fun openImportProject(projectFile: ProjectObject<*>, destinationFolder: FolderObject<*>?, duration: Long?) {
        val fromPath = projectFile.path
        val toPath = File(destinationFolder!!.path).resolve(projectFile.name!!).absolutePath

        // A conversion source type is set only for resource types in
        // NEEDS_CONVERSION_PROJECT_RESOURCE_TYPES; for any other type null is passed.
        val importSourceType = if (ResourceType.NEEDS_CONVERSION_PROJECT_RESOURCE_TYPES.contains(projectFile.getResourceType())) {
            SupportedProjectTypes.fromResourceType(projectFile.getResourceType())
        } else null

        val data = OpenImportProjectBundleParams(
            fromPath,
            toPath,
            false,
            importSourceType,
            null
        )
        val syncObject = createSyncObject(projectFile, destinationFolder)
        val bundle = createBundle(data, syncObject)
        bundleConsumer.accept(bundle)
    }

    /**
     * All four listener methods forward to the delegate, so this service keeps no listeners of its
     * own.
     */
    override fun addLoadedListener(listener: ILoadedListener) {
        delegate.addLoadedListener(listener)
    }

    override fun removeLoadedListener(listener: ILoadedListener) {
        delegate.removeLoadedListener(listener)
    }

    override fun addListener(listener: SelfDeregisterLoadListener) {
        delegate.addListener(listener)
    }

    override fun removeListener(listener: SelfDeregisterLoadListener) {
        delegate.removeListener(listener)
    }

    companion object {
        /**
         * Creates the sync object for the project, or for its destination folder when one is given.
         * Sync is disabled on the sync object of the destination folder.
         */
        private fun createSyncObject(projectObject: ProjectObject<*>, projectFolderObject: FolderObject<*>?): ISyncObject? {
            // The elvis picks the folder when one is given; openLocalProject passes null, so the
            // project itself is synced.
            val syncedObject: FileObject<*> = projectFolderObject ?: projectObject
            val gDriveSyncEnabledPrev = ApplicationPreferences.getInstance().gDriveSyncEnabled
            // Synced to Google Drive only while Drive sync is on; the object's own source type, which
            // the directory loaders route by, is left as it is.
            val syncObject = (syncedObject as? IGDriveFileObject)?.takeIf { gDriveSyncEnabledPrev }?.createSyncObject()
            // A folder's sync object does not update an existing file: the folder receives a new save.
            if (syncObject != null && syncedObject == projectFolderObject) {
                syncObject.setUpdateExisting(false)
            }
            // Null comes back when the chosen object is not an IGDriveFileObject or when Drive
            // sync is off.
            return syncObject
        }
    }
}
