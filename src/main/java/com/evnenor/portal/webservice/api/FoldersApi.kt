/*
 * Declares the Retrofit endpoints for folders: create, read, update, delete, member listing and
 * removal, joining by id or code, regenerating a folder's code and paged listing. Every path
 * begins with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * the base URL has. The v2 or v3 prefix written here is therefore what the server receives.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.CreateFolderRequestBodyObject
import com.evnenor.portal.webservice.model.DriveFolderObject
import com.evnenor.portal.webservice.model.IDriveContentItem
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject
import com.evnenor.portal.webservice.model.UserObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FoldersApi {
    @POST("/napi/v2/folders")
    fun createFolder(@Body req : CreateFolderRequestBodyObject) : Call<DriveFolderObject>

    @DELETE("/napi/v3/folders/{id}")
    fun deleteFolder(@Path("id") folderId : Long) : Call<Void>

    /**
     * folderId is a String here but a Long in deleteFolder, updateFolder and regenerateCode.
     */
    @DELETE("/napi/v2/folders/{folderId}/members/{memberUserId}")
    fun deleteMember(@Path("folderId") folderId : String, @Path("memberUserId") userId : Long) : Call<Void>

    @DELETE("/napi/v2/folders/shortcuts/{id}")
    fun deleteSharedWithMeFolder(@Path("id") folderId: Long) : Call<Void>

    @GET("/napi/v2/folders/{idOrCode}")
    fun getFolder(@Path("idOrCode") folderIdOrCode: String?) : Call<DriveFolderObject>

    @GET("/napi/v2/folders/{folderId}/members")
    fun getMembers(@Path("folderId") folderId : String) : Call<List<UserObject>>

    /**
     * Adds the calling user as a member by posting to the fixed "me" segment, so no user id is
     * sent.
     */
    @POST("/napi/v2/folders/{idOrCode}/members/me")
    fun joinFolder(@Path("idOrCode")folderIdOrCode: String) : Call<Void>

    /**
     * Retrofit repeats the query name once per element of a List, e.g. listOf("FOLDER", "PROJECT")
     * gives type[]=FOLDER&type[]=PROJECT. A null list leaves the parameter out.
     */
    @GET("/napi/v3/me/folders/{rootOrId}/listing")
    fun listFolder(@Path("rootOrId") folderOrId : String,
                   @Query("pageNum")pageNum : Int,
                   @Query("sort")sort : String,
                   @Query("order")order : String,
                   @Query("type[]")type : List<String>?,
                   @Query("pageSize")pageSize : Int)
                   : Call<List<IDriveContentItem>>

    @PUT("/napi/v2/folders/{id}/code")
    fun regenerateCode(@Path("id") folderId : Long) : Call<DriveFolderObject>

    @PATCH("/napi/v2/folders/{id}")
    fun updateFolder(@Path("id") folderId: Long,
                     @Body updateFolder: UpdateFolderRequestBodyObject) : Call<Void>
}
