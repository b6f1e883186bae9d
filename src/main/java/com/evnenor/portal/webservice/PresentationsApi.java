/*
 * Retrofit interface for presentation and snapshot endpoints: listing, paging, snapshots, extended
 * permissions, collaboration joins, access logs and deletes. PresentationsClient calls it through
 * the v1 base for every method except getUserExtendedPermission, which it sends to V2.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.PermissionObject;
import com.evnenor.portal.model.PersistentCollabObject;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.webservice.model.PresentationObjectNapi;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface PresentationsApi {

    @PUT("presentations/{id}") Call<PresentationObject> updatePresentation(@Path("id") long presentationId, @Body PresentationObject updatedPresentation);

    @GET("me/presentations") Call<List<PresentationObjectNapi>> getPresentations();

    /**
     * pageNum selects one page; the returned chunk's isItTheLastChunk tells the caller when to
     * stop asking for more.
     */
    @GET("presentations/sharedWithMe") Call<SharedWithMeProjectsChunk> getSharedWithMeProjects(@Query("pageNum") int pageNum);

    @GET("presentations/{presentationId}/snapshots") Call<List<SnapshotObject>> getPresentationSnapshots(@Path("presentationId") String presenationIdentifier);

    @GET("snapshots/{snapshotCode}") Call<SnapshotObject> getSnapshot(@Path("snapshotCode") String snapshotCode);

    @GET("presentations/{presentationId}/userExtendedPermission/{userId}")
    Call<PermissionObject> getUserExtendedPermission(@Path("presentationId") String presentationIdentifier,
            @Path("userId") long userId);

    /**
     * These three POSTs start a collaboration and return a PersistentCollabObject: from a template
     * id, from the blank template, or for an existing presentation.
     */
    @POST("presentations/templates/{id}/collaboration") Call<PersistentCollabObject> joinNewProject(@Path("id") long presentationTemplateId);

    @POST("presentations/blank/collaboration") Call<PersistentCollabObject> joinNewProjectBlankTemplate();

    @POST("presentations/{presentationIdentifier}/collaboration") Call<PersistentCollabObject> joinLivePresentation(
            @Path("presentationIdentifier") String presentationIdentifier);

    /**
     * Call<Void> discards any response body, so only success or failure reaches the callback.
     */
    @POST("presentations/{presentationIdentifier}/accessLog") Call<Void> sendPresentationAccessLog(
            @Path("presentationIdentifier") String presentationIdentifier, @Body AccessLogObject accessLog);

    @POST("snapshots/{presentationIdentifier}/accessLog") Call<Void> sendSnapshotAccessLog(@Path("presentationIdentifier") String presentationIdentifier,
            @Body AccessLogObject accessLog);

    /**
     * Takes a long id, while SharePresentationApi deletes snapshots on the same path with an int
     * id.
     */
    @DELETE("snapshots/{snapshotId}") Call<Void> deleteSnapshot(@Path("snapshotId") long snapshotId);

    @DELETE("presentations/{id}") Call<ResponseBody> deletePresentation(@Path("id") long projectId);
}
