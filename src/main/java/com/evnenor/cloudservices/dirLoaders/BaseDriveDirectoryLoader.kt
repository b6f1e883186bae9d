/*
 * Browses a paged remote folder tree. Opening a folder resets paging and requests its first page,
 * and each refresh requests the next page until the server's page count is reached. Every request
 * goes through requestFolderPage, whose callback reads the pagination header into totalPages and
 * passes folders and presentations to a listener that either replaces or appends the target
 * folder's children. The root and ordinary folders take separate paths because listeners are
 * notified differently for each, and all of them share isLoading, currentPage, totalPages and
 * currentFolder. Subclasses supply the source type and the item type names sent with every
 * request.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveMainFolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.SortingType
import com.evnenor.portal.webservice.api.FoldersClient
import com.evnenor.portal.webservice.model.DriveFolderObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.IDriveContentItem
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.toFoldersAndPresentationsObject
import retrofit2.Call
import retrofit2.Response

internal abstract class BaseDriveDirectoryLoader(rootFolderName: String) : DirectoryLoader() {
    companion object {
        /**
         * Parent id given to the root folder, which has no parent.
         */
        private val NO_PARENT_ID: Long? = null

        /**
         * Base unit of the page size: requests ask for PAGE_SIZE * 3, that is 24 items per page.
         */
        const val PAGE_SIZE = 8
    }

    /**
     * Folder whose children were last loaded. It only changes when a response arrives, so an open
     * request that fails leaves the previous folder current.
     */
    private var currentFolder: MyDriveFolderObject

    override fun getCurrentFolder(): MyDriveFolderObject = currentFolder

    interface IOnFoldersAndPresentationsListener {
        fun onError(code: Int, message: String)

        /**
         * Both lists are read with unchecked casts, so folders must hold DriveFolderObject
         * elements and presentations must hold PresentationObject elements.
         */
        fun onResult(folders: List<Any?>?, presentations: List<Any?>?)
    }

    abstract override fun getSourceType(): SourceType

    /**
     * getSourceType is called here while the base class is still being constructed, so overrides
     * must return a value that does not depend on subclass fields.
     */
    private val rootFolder: MyDriveMainFolderObject = MyDriveMainFolderObject(rootFolderName).apply {
        setSourceType(this@BaseDriveDirectoryLoader.getSourceType())
        setParentId(NO_PARENT_ID)
    }

    /**
     * Set before each request and cleared in its callbacks; refresh ignores calls while it is set
     * so that the same page is not requested twice.
     */
    private var isLoading = false

    /**
     * Zero-based index of the page to request. doOpenFolder resets it, and a failed request steps
     * it back so that a later refresh retries the same page.
     */
    private var currentPage = 0

    /**
     * Page count from the last response, or 1 when the header is absent.
     */
    private var totalPages = 1

    internal abstract fun getSortingTypeNames(): List<String>

    override fun getSortingTypes(): Collection<ISortingType> {
        return SortingType.entries
    }

    override fun getRootFolder(): MyDriveMainFolderObject = rootFolder

    private val foldersClient = FoldersClient()

    init {
        // Runs after the rootFolder initializer above because Kotlin initializes members in
        // declaration order, so rootFolder is already built.
        currentFolder = rootFolder
    }

    override fun doLoadFolder(parentFolder: FolderObject<*>, searchQuery: String) {
    }

    override fun doOpenFolder(folder: FolderObject<*>) {
        // Throws before any paging state changes if the folder came from another loader.
        checkFileBelongsToLoader(folder)
        currentPage = 0

        loadFolderOrRoot(folder)
    }

    override fun refresh() {
        if (!isLoading) {
             // Pre-increments the page and loads only while it stays below totalPages. With 3
             // pages, refreshes request pages 1 and 2, and the next refresh requests nothing.
             if (++currentPage < totalPages) {
                loadFolderOrRoot(currentFolder)
            }
        }
    }

    override fun release() {

    }

    override fun cancelLoading() {
        // do nothing
    }

    private fun checkFileBelongsToLoader(fileObject: FileObject<*>) {
        if (fileObject.getSourceType() != getSourceType()) {
            throw RuntimeException("DirectoryLoader error, the FileObject ${fileObject.name} has been passed to the wrong Loader!")
        }
    }

    private fun loadFolderOrRoot(folder: FolderObject<*>) {
        // The root has its own request path. Any other folder must be a MyDriveFolderObject, or
        // the cast throws ClassCastException.
        if (folder is IDirectoryLoader.IMainFolder) {
            loadRootFolder(folder.getSortingType())
        } else {
            loadFolder(folder as MyDriveFolderObject)
        }
    }

    private fun loadFolder(folder: MyDriveFolderObject) {
        isLoading = true

        val folderId = folder.getFolderId().toString()
        val sortingType = folder.getSortingType()
        requestFolderPage(folderId, currentPage, sortingType, object : IOnFoldersAndPresentationsListener {
            override fun onError(code: Int, message: String) {
                // Undoes the page step taken by refresh so that a later refresh asks for the same
                // page again.
                if (currentPage > 0) currentPage--
                notifyFolderState(rootFolder, LoadingState.UnknownError)
                isLoading = false
            }

            override fun onResult(folders: List<Any?>?, presentations: List<Any?>?) {
                // Set before merging because addFolders makes currentFolder the parent of each new
                // subfolder.
                currentFolder = folder
                val loadItems = mergeFoldersAndPresentations(folders, presentations)

                // The first page replaces the children and later pages are appended. Either way,
                // listeners receive the full child list.
                if (currentPage == 0) {
                    currentFolder.setChildren(loadItems)
                } else {
                    currentFolder.addChildren(loadItems)
                }

                isLoading = false
                notifyFolderLoaded(currentFolder.getChildren())
            }
        })
    }

    private fun requestFolderPage(folderId: String, pageNumber: Int, sortingType: ISortingType, listener: IOnFoldersAndPresentationsListener) {

        // The folder id, page index, sorting type subtitle and title, the subclass item type names
        // and a page size of 24 are sent together.
        foldersClient.listFolder(folderId, pageNumber, sortingType.subtitle,
            sortingType.title, getSortingTypeNames(),
            PAGE_SIZE * 3, object : ErrorFriendlyRestCallback<List<IDriveContentItem>>() {
                public override fun onFail(code: Int, message: String) {
                    listener.onError(code, message)
                }

                public override fun onSuccess(call: Call<List<IDriveContentItem>>, response: Response<List<IDriveContentItem>>) {
                    val data = response.body() as List<IDriveContentItem>?
                    if (data != null) {
                        val result = data.toFoldersAndPresentationsObject()
                        // Updated before the listener runs so that the next refresh check sees the
                        // new count; a missing header means a single page.
                        totalPages = response.headers().get("X-Pagination-Pages")?.toInt() ?: 1
                        listener.onResult(result.folders, result.projects)
                    }
                }
            })
    }

    private fun loadRootFolder(sortingType: ISortingType) {
        isLoading = true

        // Uses the literal id root in place of a numeric folder id.
        requestFolderPage("root", currentPage, sortingType, object : IOnFoldersAndPresentationsListener {
            override fun onError(code: Int, message: String) {
                if (currentPage > 0) currentPage--
                notifyFolderState(rootFolder, LoadingState.UnknownError)
                isLoading = false
            }

            override fun onResult(folders: List<Any?>?, presentations: List<Any?>?) {
                currentFolder = rootFolder
                val loadItems = mergeFoldersAndPresentations(folders, presentations)

                if (currentPage == 0) {
                    rootFolder.setChildren(loadItems)
                    notifyFolderLoaded(rootFolder.getChildren())
                } else {
                    rootFolder.addChildren(loadItems)
                    val allFiles = rootFolder.getChildren()
                    // Only the newly added tail is sent. With 24 existing children and 24 new
                    // ones, subList(24, 48) is passed to notifyFolderUpdated.
                    notifyFolderUpdated(allFiles.subList(allFiles.size - loadItems.size, allFiles.size))
                }
                isLoading = false
            }
        })
    }

    /**
     * Folders come first in the result, followed by presentations. A null list adds nothing, so
     * two nulls give an empty list.
     */
    private fun mergeFoldersAndPresentations(folders: List<Any?>?, presentations: List<Any?>?): ArrayList<FileObject<*>> {
        val list = ArrayList<FileObject<*>>()
        if (folders != null) {
            addFolders(folders, list)
        }

        if (presentations != null) {
            addPresentations(presentations, list)
        }
        return list
    }

    private fun addFolders(folders: List<Any?>, loadResult: MutableList<FileObject<*>>) {
        for (folderObject in folders as List<DriveFolderObject>) {
            // Each subfolder is tagged with this loader's source type so that it passes
            // checkFileBelongsToLoader when it is opened.
            val item: FileObject<MyDriveFolderObject> = MyDriveFolderObject(folderObject).apply {
                setSourceType(this@BaseDriveDirectoryLoader.getSourceType())
                setParent(currentFolder)
            }
            loadResult.add(item)
        }
    }

    private fun addPresentations(presentations: List<Any?>, loadResult: MutableList<FileObject<*>>) {
        for (presentationObject in presentations as List<PresentationObject>) {
            // Presentations are wrapped as they are; no parent or source type is set here.
            loadResult.add(MyDriveProjectObject(presentationObject))
        }
    }
}
