/*
 * Checks the my-templates limit by loading the templates folder and handing its entries to a
 * ProjectsCounter. check() creates the loader if there is none and builds a fresh counter, which
 * reports to the caller's listener through CheckProjectCounterListener. It then starts loading the
 * loader's current folder, with this object as the folder listener. Both the loaded and the failed
 * callbacks feed the counter, then release and drop the loader, so the next check starts with a
 * new one.
 */
package com.evnenor.freemiumLimits.limitsCheckCommands

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.LoadingState
import com.evnenor.cloudservices.dirLoaders.MyTemplatesDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.freemiumLimits.ProjectsCounter
import com.evnenor.freemiumLimits.limits.ILimitCheckListener
import com.evnenor.freemiumLimits.limits.Limits

/**
 * Class can check if limit for my templates number was reached or not.
 */
class MyTemplatesCountCheckCommand : ILimitCheckCommand, IDirectoryLoader.FolderLoadListener {

    private var projectsCounter: ProjectsCounter? = null

    private var templatesLoader: MyTemplatesDirectoryLoader? = null

    /**
     * Checks limit for my templates number and reports the result to listener.
     * */
    override fun check(limits: Limits, listener: ILimitCheckListener) {
        if(templatesLoader == null) {
            templatesLoader = MyTemplatesDirectoryLoader("")
        }
        // A null templatesCount becomes a limit of 0, and each call replaces the previous counter
        // and its listener.
        projectsCounter = ProjectsCounter(limits.templatesCount ?: 0)
            .also {
                it.listener = CheckProjectCounterListener(this, listener)
        }

        //start loading my templates directory
        templatesLoader?.let { it.loadFolderWithListener(it.currentFolder, this) }
    }

    override
    /**
     * Partial updates are ignored; only the loaded or failed callback feeds the counter.
     */
    fun onFolderContentsUpdated(files: List<FileObject<*>>) {

    }

    override
    fun onFolderLoadFailed(folderObject: FolderObject<*>, error: LoadingState) {
        // Even on failure, the counter receives whatever children the folder object holds.
        projectsCounter?.setProjects(folderObject.children)

        templatesLoader?.release()
        templatesLoader = null
    }

    override
    fun onFolderContentsLoaded(folders: List<FileObject<*>>) {
        projectsCounter?.setProjects(folders)

        templatesLoader?.release()
        templatesLoader = null
    }
}
