/*
 * Base for flat shared listings that have only a root folder. Opening the root restarts paging at
 * page zero, and each refresh asks the subclass for the next page while pages remain. Subclasses
 * implement doLoadNextPage and must set isLoading, advance currentPage and update totalPages
 * themselves.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.portal.webservice.api.PresentationsClient

internal abstract class SharedWithBaseDirectoryLoader(rootFolderName: String) : DirectoryLoader() {

    abstract override fun getSourceType(): SourceType

    /**
     * The root name and source type are fixed at construction, and getSourceType is called before
     * subclass fields are initialized.
     */
    private val rootFolder = FolderObject<FileObject<*>>().apply {
        name = rootFolderName
        this.setSourceType(this@SharedWithBaseDirectoryLoader.getSourceType())
    }

    protected val presentationsClient: PresentationsClient = PresentationsClient()

    protected var currentPage: Int = 0

    protected var totalPages: Int = 1

    protected var isLoading: Boolean = false

    override fun getSortingTypes(): Collection<ISortingType> {
        return ArrayList()
    }

    override fun getRootFolder(): FolderObject<*> = rootFolder

    /**
     * There are no subfolders, so the current folder is always the root.
     */
    override fun getCurrentFolder(): FolderObject<*> = rootFolder

    override fun refresh() {
        if (!isLoading) {
            loadNextPage()
        }
    }

    override fun doLoadFolder(parentFolder: FolderObject<*>, searchQuery: String) {
    }

    override fun doOpenFolder(folder: FolderObject<*>) {
        // The folder argument is not used; the root listing restarts from page zero with one
        // assumed page.
        currentPage = 0
        totalPages = 1
        loadNextPage()
    }

    // should be overridden by the implementing classes
    protected abstract fun doLoadNextPage()

    private fun loadNextPage() {
        // Stops once all pages have been fetched. With totalPages 2 and currentPage 2, nothing is
        // requested.
        if (currentPage >= totalPages) {
            return
        }

        doLoadNextPage()
    }

    override fun release() {

    }

    override fun cancelLoading() {

    }

    override fun doLoadFile(fileObject: FileObject<*>) {
        throw IllegalStateException(javaClass.name + " cannot open files!")
    }
}
