package com.evnenor.cloudservices.dirLoaders

import com.evnenor.projectstorage.ProjectStorageHandler
import java.io.File

/**
 * Ignores the file it is asked to load and lists the cached templates directory instead.
 */
class MyTemplatesDirectoryLoader(inputPath: String) : LocalDirectoryLoader(inputPath) {

    // Always loads the cached templates directory instead of the given file
    override fun initRoot(rootFolderName: String?, fileToLoad: File?) {

        super.initRoot(rootFolderName, ProjectStorageHandler.getMyCachedTemplatesProjectsDirectory())
    }
}
