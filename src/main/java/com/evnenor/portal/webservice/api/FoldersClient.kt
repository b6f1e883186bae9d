/*
 * Wraps FoldersApi so that each folder operation is one asynchronous call. Every method builds the
 * interface from the v2 or v3 base of AbstractApiClient, enqueues the request with the caller's
 * ErrorFriendlyRestCallback and returns nothing. Only deleteFolder and listFolder use the v3
 * builder; the rest use v2. The companion holds constants for listings: the root id, type filter
 * values, a page size, a tag and a pagination header name.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.CreateFolderRequestBodyObject
import com.evnenor.portal.webservice.model.DriveFolderObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.IDriveContentItem
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject

class FoldersClient: AbstractApiClient() {
    fun createFolder(folder: CreateFolderRequestBodyObject, callback: ErrorFriendlyRestCallback<DriveFolderObject>){
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.createFolder(folder).enqueue(callback)
    }

    fun deleteFolder(folderId : Long, callback: ErrorFriendlyRestCallback<Void>) {
        // The v3 builder matches the v3 path that FoldersApi declares for deletion.
        val apiInterface = getV3Api(FoldersApi::class.java)
        apiInterface.deleteFolder(folderId).enqueue(callback)
    }

    fun deleteMember(folderId: String, userId: Long, callback: ErrorFriendlyRestCallback<Void>) {
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.deleteMember(folderId, userId).enqueue(callback)
    }

    fun deleteSharedWithMeFolder(folderId: Long, callback: ErrorFriendlyRestCallback<Void>){
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.deleteSharedWithMeFolder(folderId).enqueue(callback)
    }

    fun getFolder(folderOrCode: String, callback: ErrorFriendlyRestCallback<DriveFolderObject>){
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.getFolder(folderOrCode).enqueue(callback)
    }

    fun getMembers(folderId : String, callback: ErrorFriendlyRestCallback<List<UserObject>>){
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.getMembers(folderId).enqueue(callback)
    }

    fun joinFolder(folderOrCode: String, callback: ErrorFriendlyRestCallback<Void>){
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.joinFolder(folderOrCode).enqueue(callback)
    }

    /**
     * pageNum and pageSize pass through unchanged, and types may be null to send no type filter.
     * For example, folderOrId = ROOT_FOLDER_ID, pageNum = 1, pageSize = PAGE_SIZE and types =
     * listOf(QUERY_TYPE_FOLDER) request
     * .../me/folders/root/listing?pageNum=1&...&type[]=FOLDER&pageSize=24.
     */
    fun listFolder(folderOrId : String,
                   pageNum : Int,
                   sortQuery : String,
                   orderQuery : String,
                   types: List<String>?,
                   pageSize : Int,
                   callback: ErrorFriendlyRestCallback<List<IDriveContentItem>>
    ) {

        val apiInterface = getV3Api(FoldersApi::class.java)
        apiInterface.listFolder(folderOrId, pageNum, sortQuery, orderQuery, types, pageSize).enqueue(callback)
    }

    /**
     * Regenerate code of current folder
     */
    fun regenerateCode(folderId: Long, callback: ErrorFriendlyRestCallback<DriveFolderObject>) {
        val apiInterface = getV2Api(FoldersApi::class.java)
        apiInterface.regenerateCode(folderId).enqueue(callback)
    }

    fun updateFolder(folderId: Long, body: UpdateFolderRequestBodyObject, callback: ErrorFriendlyRestCallback<Void>){
        // Only a callback result tells the caller that the update was applied, since the response
        // type is Void.
        val apiClient = getV2Api(FoldersApi::class.java)
        apiClient.updateFolder(folderId,body).enqueue(callback)
    }



    /**
     * ROOT_FOLDER_ID is a literal path segment accepted in place of a numeric id. The QUERY_TYPE_
     * values are strings of the kind listFolder sends as type[] entries.
     */
    companion object{
        const val ROOT_FOLDER_ID = "root"
        const val QUERY_TYPE_FOLDER = "FOLDER"
        const val QUERY_TYPE_PROJECT = "PROJECT"
        const val QUERY_TYPE_SHARED_FOLDER = "SHARED_FOLDER"
        const val QUERY_TYPE_SHARED_PROJECT = "SHARED_PROJECT"
        /**
         * This default is not applied by listFolder; callers must pass it as pageSize themselves.
         */
        const val PAGE_SIZE = 24
        const val tag: String = "FoldersClient"
        const val pagesHeaderKey = "X-Pagination-Pages"
    }
}
