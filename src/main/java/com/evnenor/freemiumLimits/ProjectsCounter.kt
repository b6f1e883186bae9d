/*
 * Counts projects in a directory listing against a fixed limit and tells a registered listener
 * whether the limit is reached. Folder-load callbacks pass their content to setProjects and then
 * release the loader. setProjects adds one for each project and the folder's own project count for
 * each folder outside the store folder. It stops early once the limit is met. File-level callbacks
 * do nothing.
 */
package com.evnenor.freemiumLimits

import com.evnenor.cloudservices.dirLoaders.IDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.LoadingState
import com.evnenor.cloudservices.dirLoaders.LocalDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.weltaren.homescreen.recoverproject.isInStoreFolder

class ProjectsCounter(private val limit: Int) : IDirectoryLoader.FolderLoadListener, IProjectsCounter, IDirectoryLoader.FileLoadListener {

    interface ProjectCounterListener {
        fun onLimitStateChanged(reachedLimit: Boolean)
    }

    /**
     * Never reset, so each setProjects call adds to the totals from earlier calls.
     */
    private var counter = 0
    internal var listener: ProjectCounterListener? = null
    private var loader: LocalDirectoryLoader? = null

    override fun registerListener(listener: ProjectCounterListener) {
        this.listener = listener
    }

    /**
     * Items that are neither projects nor folders are skipped. Example with limit 3 and content
     * [project, folder holding 2 projects, project]: the counter goes to 1, then 3, the loop
     * breaks, and the listener gets true.
     */
    override fun setProjects(content: List<*>) {
        for (file in content) {
            when (file) {
                is ProjectObject<*> -> counter++
                is FolderObject<*> -> {
                    if (!isInStoreFolder(file))
                        counter += file.getProjectsCount()
                }
            }
            if (reachedLimit(counter))
                break
        }
        // The listener is notified once per call, whether or not the limit was reached.
        listener?.onLimitStateChanged(reachedLimit(counter))
    }

    /**
     * With a limit of 0, this is true even when no projects exist.
     */
    fun reachedLimit(counter: Int) = counter >= limit

    private fun releaseLoader() {
        loader?.release()
        loader = null
    }

    override fun onFolderContentsLoaded(content: List<FileObject<*>>) {
        setProjects(content)
        releaseLoader()
    }

    /**
     * On failure, the children the folder already holds are counted instead.
     */
    override fun onFolderLoadFailed(folderObject: FolderObject<*>, error: LoadingState) {
        setProjects(folderObject.getChildren())
        releaseLoader()
    }

    override fun onFolderContentsUpdated(addedFiles: List<FileObject<*>>) {
    }

    override fun onFileLoadStarted(fileObject: FileObject<*>?) {
    }

    override fun onFileProgress(fileObject: FileObject<*>?, percent: Int) {
    }

    override fun onFileLoaded(fileObject: FileObject<*>?) {
    }

    override fun onFileLoadError(fileObject: FileObject<*>?, error: LoadingState?, message: String?) {
    }
}
