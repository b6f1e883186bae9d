/*
 * Retrofit interface for sharing and snapshot creation: user search, presentation lookup,
 * permission listing and batch updates, sharing settings, snapshot create, update and delete, and
 * multipart uploads. A snapshot POST returns an upload id that uploadNewPresentation can take as
 * its path value.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.webservice.model.CreateEmptyPresentationBody;
import com.evnenor.portal.api.interfaces.EmptyMyDrivePresentation;
import com.evnenor.portal.model.PresentationObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface SharePresentationApi
{
    @GET("users") Call<List<InvitableUserObject>> getUserByNameOrEmail(@Query("search") final String userNamePrefix,
            @Query("filter") final String locationFilter, @Query("presentationId") final long presentationId);

    /**
     * Retrofit repeats the embed query parameter once per array element; getPresentationInfo hits
     * the same path but parses into PresSharingOptions.
     */
    @GET("presentations/{code}") Call<PresentationObject> getPresentationByCode(@Path("code") final String presentationCode, @Query("embed") final String[] embed);

    @GET("presentations/{presentationId}/permissions") Call<List<PresentationPermission>> getPermissionsForPresentation(
            @Path("presentationId") final String presentationId);

    @PUT("presentations/{presentationId}") Call<PresSharingOptions> updatePresentation(@Path("presentationId") final long presentationId,
            @Body final PresSharingOptions presSharingOptions);

    /**
     * Takes List<Object> so one batch can mix the insertable, edited and removed body models, each
     * tagged by its method field.
     */
    @POST("presentations/{presentationId}/permissions/batch") Call<ResponseBody> updateSpecificUsersPermissions(@Path("presentationId") final long presentationId,
            @Body final List<Object> permissionsBatch);

    @POST("presentations/{id}/snapshots") Call<SnapshotObject> createNewSnapshot(@Path("id") final String presenationId);

    /**
     * Multipart request whose parts come from the map, keyed by part name.
     */
    @Multipart @POST("presentations/uploads/{uploadId}") Call<ResponseBody> uploadNewPresentation(@Path("uploadId") final String uploadId,
            @PartMap final Map<String, RequestBody> xplPart);

    /**
     * Snapshot ids here are int, unlike the long id in PresentationsApi.deleteSnapshot.
     */
    @DELETE("snapshots/{id}") Call<ResponseBody> deleteSnapshot(@Path("id") final int snapshotId);

    @PATCH("snapshots/{id}") Call<ResponseBody> updateSnapshot(@Path("id") final int snapshotId, @Body final UpdatedSnapshotObject updatedSnapshot);

    /**
     * Both methods POST to snapshots; in the fragment variant Gson also writes
     * compressOnlyFragment next to name and xplSize.
     */
    @POST("snapshots") Call<SnapshotForUploadResponse> createEmptyPresentationWithSnapshot(@Body final SnapshotCreationParameters snapshotParams);

    @POST("snapshots") Call<SnapshotForUploadResponse> createEmptyPresentationWithSnapshotFragment(@Body final SnapshotFragmentCreationParameters snapshotParams);

    @GET("presentations/{code}") Call<PresSharingOptions> getPresentationInfo(@Path("code") final String presentationCode);

    @POST("presentations") Call<EmptyMyDrivePresentation> createEmptyPresentation(@Body CreateEmptyPresentationBody body);
}
