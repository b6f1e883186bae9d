/*
 * Builds composite loaders in which the first loader serves as the root and the others are added
 * in argument order. createDefaultLoader assembles the standard set from the device, drive and
 * shared sources.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.ResourceType
import com.evnenor.evnenor.R
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.ExplainApplication

object CompositeDirectoryLoaderFactory {
    /**
     * rootLoader is passed to the constructor, and the remaining loaders are then added in the
     * order given.
     */
    fun create(rootLoader: IDirectoryLoader, vararg loaders: IDirectoryLoader): CompositeDirectoryLoader {
        return CompositeDirectoryLoader(rootLoader).apply {
            loaders.forEach {
                addLoader(it)
            }
        }
    }

    fun createDefaultLoader(): CompositeDirectoryLoader {
        val deviceDirectoryLoader: DirectoryLoader = LocalDirectoryLoader()
        // Root folder names come from string resources, so the application object must already be
        // available.
        val myDriveDirectoryLoader: DirectoryLoader = MyDriveDirectoryLoader(ExplainApplication.getApplication().getResources().getString(R.string.my_drive))
        val sharedWithMeDirectoryLoader: DirectoryLoader = SharedWithMeDirectoryLoader(ExplainApplication.getApplication().getResources().getString(R.string.shared_with_me))
        val sharedWithOrganisationDirectoryLoader: DirectoryLoader = SharedWithOrganisationDirectoryLoader(ExplainApplication.getApplication().getResources().getString(R.string.shared_with_organisation))
        // On supported devices only, the Google Drive loader is placed between the drive loader
        // and the shared loaders, limited to folders and Explain resources.
        if (DeviceUtility.isGoogleDriveSupported()) {
            return create(deviceDirectoryLoader , myDriveDirectoryLoader , GDriveDirectoryLoader().apply {
                setResourceTypes(ResourceType.Folder, ResourceType.Explain)
            }, sharedWithMeDirectoryLoader, sharedWithOrganisationDirectoryLoader)
        } else {
            return create(deviceDirectoryLoader , myDriveDirectoryLoader , sharedWithMeDirectoryLoader, sharedWithOrganisationDirectoryLoader)
        }
    }
}
