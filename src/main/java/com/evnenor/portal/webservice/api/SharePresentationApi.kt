/*
 * Retrofit interface for sharing options, permissions, user search, uploads, and snapshot
 * creation, update and deletion. Its paths have no leading slash, so Retrofit appends them to the
 * base URL path of whichever API getter builds it, unlike the absolute /napi paths elsewhere in
 * this package. Path ids vary in type: some are Long, some are String, and deleteSnapshot takes an
 * Int.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.CreateEmptyPresentationBody
import com.evnenor.portal.webservice.model.CreateSnapshotBody
import com.evnenor.portal.webservice.model.EmptyMyDrivePresentation
import com.evnenor.portal.webservice.model.InvitableUserObject
import com.evnenor.portal.webservice.model.PermissionBatchItem
import com.evnenor.portal.webservice.model.PresSharingOptionsObject
import com.evnenor.portal.webservice.model.PresentationPermissionObject
import com.evnenor.portal.webservice.model.PresentationPermissionResponseObjectData
import com.evnenor.portal.webservice.model.SnapshotCreationParametersObject
import com.evnenor.portal.webservice.model.SnapshotForUploadResponse
import com.evnenor.portal.webservice.model.SnapshotFragmentCreationParametersObject
import com.evnenor.portal.webservice.model.SnapshotObject
import com.evnenor.portal.webservice.model.UpdatedSnapshotObject
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SharePresentationApi {
    /**
     * The PUT replaces the presentation's sharing options with updatedInfo, and the server's
     * version comes back as the same type.
     */
    @PUT("presentations/{presentationId}")
    fun updatePresentation(
            @Path("presentationId") presentationId: Long,
            @Body updatedInfo: PresSharingOptionsObject
    ): Call<PresSharingOptionsObject>

    /**
     * The path variable is named code while the Kotlin parameter is presentationId. Retrofit binds
     * by the annotation name, so whatever string is passed fills {code}.
     */
    @GET("presentations/{code}")
    fun getPresentationInfo(
            @Path("code") presentationId: String
    ): Call<PresSharingOptionsObject>

    @POST("presentations/{presentationId}/permissions/batch")
    fun updateSpecificUsersPermissions(
            @Path("presentationId") presentationId: Long,
            @Body updatedPermissions: List<@JvmSuppressWildcards PermissionBatchItem>
    ): Call<List<PresentationPermissionResponseObjectData>>

    @GET("presentations/{presentationId}/permissions")
    fun getPermissionsForPresentation(@Path("presentationId") presentationId: String): Call<PresentationPermissionObject>

    @GET("users")
    fun getUserByNameOrEmail(
            @Query("search") query3CharsMin: String,
            @Query("filter") filter: String?,
            @Query("presentationId") presentationId: Long
    ): Call<List<InvitableUserObject>>

    @Multipart
    @POST("presentations/uploads/{uploadId}")
    fun uploadNewPresentation(
            @Path("uploadId") uploadId: String,
            @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Call<ResponseBody>

    @POST("presentations")
    fun createEmptyPresentation(
            @Body parameters: CreateEmptyPresentationBody
    ): Call<EmptyMyDrivePresentation>

    /**
     * This method and the next both POST to snapshots and differ only in body type; Retrofit
     * serialises whichever object is passed.
     */
    @POST("snapshots")
    fun createEmptyPresentationWithSnapshot(
            @Body parameters: SnapshotCreationParametersObject
    ): Call<SnapshotForUploadResponse>

    @POST("snapshots")
    fun createEmptyPresentationWithSnapshotFragment(
            @Body parameters: SnapshotFragmentCreationParametersObject
    ): Call<SnapshotForUploadResponse>

    /**
     * The reply is kept as a raw ResponseBody, so no converter parses it.
     */
    @PATCH("snapshots/{id}")
    fun updateSnapshot(
            @Path("id") snapshotId: String,
            @Body updateContent: UpdatedSnapshotObject
    ): Call<ResponseBody>

    @POST("presentations/{id}/snapshots")
    fun createNewSnapshot(
            @Path("id") presentationId: String,
            @Body body: CreateSnapshotBody
    ): Call<SnapshotObject>

    @DELETE("presentations/{presentationId}")
    fun deletePresentation(@Path("presentationId") presentationId: Long): Call<ResponseBody>

    /**
     * The snapshot id is an Int here, whereas updateSnapshot takes it as a String.
     */
    @DELETE("snapshots/{id}")
    fun deleteSnapshot(@Path("id") snapshotId: Int): Call<ResponseBody>

}
