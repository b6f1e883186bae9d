/*
 * Callback-based contract for reading, listing, updating and creating drive folders. Results come
 * back through the onSuccess and onFailure lambdas instead of return values. Folder ids are
 * Strings for reading and listing but Longs for updating and parents.
 */
package com.evnenor.gui

import com.evnenor.analytics.ErrorData
import com.evnenor.portal.webservice.model.DriveFolderObject
import com.evnenor.portal.webservice.model.IDriveContentItem

interface INestedFoldersHelper {
    fun getNestedFolder(
        folderId: String,
        onSuccess: (DriveFolderObject?) -> Unit,
        onFailure: (ErrorData) -> Unit
    )

    /**
     * In NestedFoldersHelper, the second success value is the raw X-Pagination-Pages header text,
     * which may be null.
     */
    fun listFolder(
        parentId: String,
        page: Int,
        sortColumn: String,
        sortOrder: String,
        itemTypes: List<String>?,
        itemsPerPage: Int,
        onSuccess: (List<IDriveContentItem>?, String?) -> Unit,
        onFailure: (ErrorData) -> Unit
    )

    fun updateNestedFolder(
        folderId: Long,
        share: Boolean,
        folderName: String,
        parentFolderId: Long?,
        onSuccess: () -> Unit,
        onFailure: (ErrorData) -> Unit
    )

    fun createNestedFolder(
        folderName: String,
        parentFolderId: Long?,
        onSuccess: (folder: DriveFolderObject?) -> Unit,
        onFailure: (ErrorData) -> Unit
    )
}
