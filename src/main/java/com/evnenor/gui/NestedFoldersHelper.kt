/*
 * Implements INestedFoldersHelper by forwarding each call to one FoldersClient and adapting its
 * ErrorFriendlyRestCallback to the caller's lambdas. On failure, each operation builds an
 * ErrorData with its own KnownError and a message that joins a fixed label with the server's error
 * text. The HTTP status code from onFail is never passed on. On success, the response body, which
 * may be null, goes through unchanged. The helper holds no state besides the client, so calls need
 * no particular order.
 */
package com.evnenor.gui

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.portal.webservice.api.FoldersClient
import com.evnenor.portal.webservice.model.CreateFolderRequestBodyObject
import com.evnenor.portal.webservice.model.DriveFolderObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.IDriveContentItem
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject
import retrofit2.Call
import retrofit2.Response

class NestedFoldersHelper : INestedFoldersHelper {
    /**
     * A single client, created with the helper, serves all four operations.
     */
    private val foldersClient = FoldersClient()

    override fun getNestedFolder(
        folderId: String,
        onSuccess: (DriveFolderObject?) -> Unit,
        onFailure: (ErrorData) -> Unit
    ) {
        foldersClient.getFolder(folderId, object :
            ErrorFriendlyRestCallback<DriveFolderObject>() {
            // Reading a folder reports SharingStateOrNameUpdateFailed, the same KnownError as
            // updating. Only the label suffix, 1 here and 2 there, tells the two apart.
            override fun onFail(code: Int, error: String) {
                onFailure(
                    ErrorData(
                        KnownError.SharingStateOrNameUpdateFailed,
                        null,
                        null,
                        "",
                        "MyDiscoverFolderEditFragment 1: $error"
                    )
                )
            }

            override fun onSuccess(
                call: Call<DriveFolderObject>,
                response: Response<DriveFolderObject>
            ) {
                // The body is passed through without a null check, so callers must handle null.
                onSuccess(response.body())
            }
        })
    }

    override fun listFolder(
        parentId: String,
        page: Int,
        sortColumn: String,
        sortOrder: String,
        itemTypes: List<String>?,
        perPage: Int,
        onSuccess: (List<IDriveContentItem>?, String?) -> Unit,
        onFailure: (ErrorData) -> Unit
    ) {
        foldersClient.listFolder(
            parentId,
            page,
            sortColumn,
            sortOrder,
            itemTypes,
            perPage,
            object : ErrorFriendlyRestCallback<List<IDriveContentItem>>() {
                override fun onFail(code: Int, error: String) {
                    onFailure(
                        ErrorData(
                            KnownError.SourceContentQueryFailed,
                            null,
                            null,
                            "",
                            "MyDiscoverSelectFolderDialog: $error"
                        )
                    )
                }

                override fun onSuccess(
                    call: Call<List<IDriveContentItem>>,
                    response: Response<List<IDriveContentItem>>
                ) {
                    // The page count reaches the caller as a header string, which is null when the
                    // header is absent. The caller must parse it.
                    onSuccess(response.body(), response.headers()["X-Pagination-Pages"])
                }
            })
    }

    override fun updateNestedFolder(
        folderId: Long,
        share: Boolean,
        folderName: String,
        parentFolderId: Long?,
        onSuccess: () -> Unit,
        onFailure: (ErrorData) -> Unit
    ) {
        // Sharing state, name and parent travel in one request body, and a null parentFolderId is
        // passed through as given.
        foldersClient.updateFolder(
            folderId,
            UpdateFolderRequestBodyObject(share, folderName, parentFolderId),
            object : ErrorFriendlyRestCallback<Void>() {
                override fun onFail(code: Int, error: String) {
                    onFailure(
                        ErrorData(
                            KnownError.SharingStateOrNameUpdateFailed,
                            null,
                            null,
                            "",
                            "MyDiscoverFolderEditFragment 2: $error"
                        )
                    )
                }

                // The response is typed Void, so success only signals completion and carries no
                // data.
                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    onSuccess()
                }
            })
    }

    override fun createNestedFolder(
        folderName: String,
        parentFolderId: Long?,
        onSuccess: (folder: DriveFolderObject?) -> Unit,
        onFailure: (ErrorData) -> Unit
    ) {
        // The new folder's parent may be null, and the request body receives it unchanged.
        foldersClient.createFolder(
            CreateFolderRequestBodyObject(folderName, parentFolderId),
            object : ErrorFriendlyRestCallback<DriveFolderObject>() {
                // Creation failures get their own KnownError, FolderCreationFailed, separate from
                // the other operations.
                override fun onFail(code: Int, error: String) {
                    onFailure(
                        ErrorData(
                            KnownError.FolderCreationFailed,
                            null,
                            null,
                            "",
                            "NewFolderDialog: $error"
                        )
                    )
                }

                override fun onSuccess(
                    call: Call<DriveFolderObject>,
                    response: Response<DriveFolderObject>
                ) {
                    onSuccess(response.body())
                }
            })
    }
}
