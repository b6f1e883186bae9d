/*
 * Declares the Retrofit endpoints for listing, reading, editing, deleting, duplicating and
 * collaborating on presentations and their snapshots, plus access logging. Each method only builds
 * a Call; nothing is sent until the caller enqueues or executes it. The paths mix v1 and v2 routes
 * and identify items either by a string code or by a numeric id, so callers must pass the
 * identifier form each method declares.
 */
package com.evnenor.portal.webservice.api

import com.evnenor.portal.webservice.model.AccessLogObject
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData
import com.evnenor.portal.webservice.model.DuplicatePresentationBodyObject
import com.evnenor.portal.webservice.model.DuplicatePresentationStatusBodyObject
import com.evnenor.portal.webservice.model.MovePresentationRequestBodyObject
import com.evnenor.portal.webservice.model.PermissionObject
import com.evnenor.portal.webservice.model.PersistentCollabObject
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.SnapshotObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PresentationsApi {
    @GET("/napi/v1/me/presentations")
    fun getPresentations(): Call<List<PresentationObject>>

    /**
     * Same path as the overload above with the search text appended as a query parameter, which
     * Retrofit URL-encodes.
     */
    @GET("/napi/v1/me/presentations")
    fun getPresentations(
            @Query("search") searchText: String)
            : Call<List<PresentationObject>>

    @GET("/napi/v2/presentations/{code}")
    fun getPresentation(
            @Path("code") code: String)
            : Call<PresentationObject>

    /**
     * Shares its PATCH path with movePresentation; only the body type tells a full update, which
     * returns the updated object, from a move, which returns nothing.
     */
    @PATCH("/napi/v2/presentations/{code}")
    fun updatePresentation(
            @Path("code") code: String,
            @Body updatedObject: PresentationObject):
            Call<PresentationObject>

    @PATCH("/napi/v2/presentations/{code}")
    fun movePresentation(
            @Path("code") code: String,
            @Body body: MovePresentationRequestBodyObject)
            : Call<Void>

    /**
     * Deletion uses the v1 route with a numeric id, while reads and updates use a string code on
     * v2.
     */
    @DELETE("/napi/v1/presentations/{presentationId}")
    fun deletePresentation(
            @Path("presentationId") presentationId: Long)
            : Call<Void>

    //snapshots

    @GET("/napi/v1/presentations/{presentationId}/snapshots")
    fun getPresentationSnapshots(
            @Path("presentationId") presentationId: String)
            : Call<List<SnapshotObject>>

    @GET("/napi/v1/snapshots/{snapshotCode}")
    fun getSnapshot(
            @Path("snapshotCode") snapshotCode: String)
            : Call<SnapshotObject>

    /**
     * Snapshots are read by a code string but deleted by a numeric id.
     */
    @DELETE("/napi/v1/snapshots/{snapshotId}")
    fun deleteSnapshot(
            @Path("snapshotId") snapshotId: Long)
            : Call<Void>

    /**
     * Returns no body; the duplication outcome is read separately through
     * duplicatePresentationStatus with the same id.
     */
    @POST("/napi/v2/presentations/{id}/duplicate")
    fun duplicatePresentation(
            @Path("id") presentationId: Long,
            @Body bodyObject: DuplicatePresentationBodyObject)
            : Call<Void>

    @POST("/napi/v1/presentations/{presentationIdentifier}/collaboration")
    fun joinLivePresentation(
            @Path("presentationIdentifier") presentationAccessString: String)
            : Call<PersistentCollabObject>

    /**
     * Same POST path as joinLivePresentation; this variant adds a CollaborationRequestBodyData
     * body.
     */
    @POST("/napi/v1/presentations/{presentationIdentifier}/collaboration")
    fun joinLivePresentationFromTemplate(
            @Path("presentationIdentifier") presentationAccessString: String,
            @Body body: CollaborationRequestBodyData
    ) : Call<PersistentCollabObject>

    /**
     * Starts a collaboration from a template id; joinNewProjectBlankTemplate below does the same
     * without a template, on a fixed blank path.
     */
    @POST("/napi/v1/presentations/templates/{id}/collaboration")
    fun joinNewProject(
        @Path("id") templateId: Long,
        @Body body: CollaborationRequestBodyData
    ) : Call<PersistentCollabObject>

    @POST("/napi/v1/presentations/blank/collaboration")
    fun joinNewProjectBlankTemplate(
        @Body body: CollaborationRequestBodyData
    ) : Call<PersistentCollabObject>

    @POST("/napi/v1/presentations/{presentationIdentifier}/accessLog")
    fun sendPresentationAccessLog(
            @Path("presentationIdentifier") presentationIdentifier: String,
            @Body body: AccessLogObject
    ) : Call<Void>

    /**
     * Presentation and snapshot access logs share the AccessLogObject body and differ only in the
     * path prefix.
     */
    @POST("/napi/v1/snapshots/{presentationIdentifier}/accessLog")
    fun sendSnapshotAccessLog(
            @Path("presentationIdentifier") presentationIdentifier: String,
            @Body body: AccessLogObject
    ) : Call<Void>

    @GET("/napi/v2/presentations/{id}/duplicate/status")
    fun duplicatePresentationStatus(
            @Path("id") presentationId: Long)
            : Call<DuplicatePresentationStatusBodyObject>

    /**
     * Looks up one user's extended permission on a presentation by its code; Retrofit URL-encodes
     * both path values before substitution.
     */
    @GET("/napi/v2/presentations/{code}/userExtendedPermission/{userId}")
    fun getUserExtendedPermission(
            @Path("code") code: String,
            @Path("userId") userId: String
    ) : Call<PermissionObject>

    /**
     * Returns one page of presentations shared with the organisation, chosen by pageNum.
     */
    @GET("/napi/v2/presentations/sharedWithOrganisation")
    fun getSharedWithOrganisationProjects(
        @Query("pageNum") pageNum: Int
    ) : Call<List<PresentationObject>>
}
