/*
 * Wraps the callback-based nested folder helper so that each create, load, list and update result
 * reaches the view as a one-shot event. Public methods start a helper call. Private handlers turn
 * the helper's success or error callback into the matching event, and skip null results. Every
 * non-null error goes through showError, which both emits it and reports it to the user error
 * service. Listing also toggles loadingEvent: it is set true before the request and false on both
 * the success path and the error path.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.gui.INestedFoldersHelper
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.webservice.model.DriveFolderObject

class NestedFoldersViewModel: ViewModel,
    INestFoldersViewModel {

    private val nestedFoldersHelper: INestedFoldersHelper
    private val userErrorService: IUserErrorService
    /**
     * Receives every non-null error from any helper call.
     */
    val errorEvent = LiveEvent<ErrorData>()
    val folderNameEvent = LiveEvent<String>()
    val loadingEvent = LiveEvent<Boolean>()
    val folderEvent = LiveEvent<DriveFolderObject>()
    val folderIdEvent = LiveEvent<Long>()
    val selectedFolderEvent = LiveEvent<DriveFolderObject>()
    val foldersEvent = LiveEvent<MutableList<DriveFolderObject>>()

    constructor(
        nestedFoldersHelper: INestedFoldersHelper,
        userErrorService: IUserErrorService
    ) : super() {
        this.nestedFoldersHelper = nestedFoldersHelper
        this.userErrorService = userErrorService
    }

    /**
     * A null error is ignored, so nothing is shown or reported.
     */
    private fun onCreateFolderError(error: ErrorData?) {
        if (error != null) {
            showError(error)
        }
    }

    private fun onLoadFolderError(error: ErrorData?) {
        if (error != null) {
            showError(error)
        }
    }

    private fun onFolderLoaded(folder: DriveFolderObject?) {
        if (folder != null) {
            selectedFolderEvent.setValue(folder)
        }
    }

    /**
     * The folder list and path text are passed on even when null. Loading is cleared last, after
     * the view has the new data.
     */
    private fun onFoldersLoaded(folders: MutableList<DriveFolderObject>?, pathFormatted: String?) {
        folderNameEvent.setValue(pathFormatted)
        foldersEvent.setValue(folders)
        loadingEvent.setValue(false)
    }

    /**
     * Loading is cleared before the null check, so the loading state ends even when the helper
     * reports a failure without error data.
     */
    private fun onFoldersLoadError(error: ErrorData?) {
        loadingEvent.setValue(false)
        if (error != null) {
            showError(error)
        }
    }

    /**
     * Emits the error to the view and also sends it to the user error service, so each shown error
     * is reported once.
     */
    private fun showError(error : ErrorData?){
        if (error != null){
            errorEvent.setValue(error)
            userErrorService.reportError(error)
        }
    }

    private fun onUpdateFolderError(error: ErrorData?) {
        if (error != null) {
            showError(error)
        }
    }

    private fun onFolderCreated(newFolder: DriveFolderObject?) {
        if (newFolder != null) {
            folderEvent.setValue(newFolder)
        }
    }

    /**
     * The id comes from updateFolder's own argument, because the helper's success callback carries
     * no folder.
     */
    private fun onFolderUpdated(folderId: Long) {
        folderIdEvent.setValue(folderId)
    }

    /**
     * A null parentId is handed to the helper unchanged.
     */
    fun createFolder(newName: String, parentId: Long?) {
        nestedFoldersHelper.createNestedFolder(newName, parentId, {
                newFolder -> onFolderCreated(newFolder)
        }, {
                error -> onCreateFolderError(error)
        })
    }

    fun loadFolder(folderId: String) {
        nestedFoldersHelper.getNestedFolder(folderId, {
                newFolder -> onFolderLoaded(newFolder)
        }, {
                error -> onLoadFolderError(error)
        })
    }

    fun loadFoldersPage(
        parentFolderId: String,
        pageNum: Int,
        sortField: String,
        sortOrder: String,
        folderObjectCategories: MutableList<String>?,
        pageSize: Int
    ) {
        // Set before the request so the view shows loading until onFoldersLoaded or
        // onFoldersLoadError clears it.
        loadingEvent.setValue(true)
        // The helper's results are narrowed with filterIsInstance, so items that are not
        // DriveFolderObject are dropped. For example, three items of which one has another type
        // reach foldersEvent as two. A null list stays null.
        nestedFoldersHelper.listFolder(
            parentFolderId,
            pageNum,
            sortField,
            sortOrder,
            folderObjectCategories,
            pageSize,
            { folders, pathFormatted ->
                onFoldersLoaded(folders?.filterIsInstance<DriveFolderObject>()?.toMutableList(), pathFormatted)
            },
            { error ->
                onFoldersLoadError(error)
            }
        )
    }

    fun updateFolder(
        folderId: Long,
        active: Boolean,
        newName: String,
        newParentId: Long?
    ) {
        nestedFoldersHelper.updateNestedFolder(
            folderId,
            active,
            newName,
            newParentId,
            {
                // The success callback ignores its argument and emits the id that was updated.
                onFolderUpdated(folderId)
            },
            { error ->
                onUpdateFolderError(error)
            }
        )
    }
}
