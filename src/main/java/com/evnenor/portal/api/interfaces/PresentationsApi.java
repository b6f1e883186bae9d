/*
 * Declares the asynchronous Retrofit calls on presentations: update, fetch by id or code, delete,
 * progress, code regeneration and activation, like and dislike, a per-user listing and a download
 * counter. Results arrive through each callback, typed Void where no content is read.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.ListResponse;
import com.evnenor.portal.model.PresentationObject;
import com.evnenor.portal.model.ProgressObject;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PresentationsApi {

    /**
     * Both a body and an embed query are sent, so the returned presentation can carry the
     * requested embedded parts.
     */
    @PUT("/presentations/{id}")
    void updatePresentation(@Path("id") final long id,
                            @Body final PresentationObject presentation,
                            @Query("embed") final String[] embeds,
                            BaseCallback<PresentationObject> cb);

    /**
     * withUserLike is a Boolean so callers can pass null, which leaves that query parameter out; a
     * null code likewise drops thecode.
     */
    @GET("/presentations/{presentationId}")
    void getPresentation(@Path("presentationId") final long presentationId,
                         @Query("withUserLike") /*nullable param*/ Boolean withUserLike,
                         @Query("embed") String[] embeds,
                         @Query("thecode") String code,
                         BaseCallback<PresentationObject> cb);

    @GET("/presentations/code")
    void getPresentationByCode(@Query("code") String code,
                               @Query("embed") String[] embeds,
                               BaseCallback<PresentationObject> cb);

    @DELETE("/presentations/{id}")
    void deletePresentation(@Path("id") long id, BaseCallback<Void> cb);

    @GET("/presentations/{id}/progress")
    void getProgress(@Path("id") long id, BaseCallback<ProgressObject> cb);

    @POST("/presentations/{id}/regeneratecode")
    void regenerateCode(final @Path("id") long id, @Body String noBody, 
                        BaseCallback<PresentationObject> cb);

    @POST("/presentations/{id}/activate")
    void activeCode(@Path("id") long presId, @Body String noBody,
                    BaseCallback<PresentationObject> cb);
    @PUT("/presentations/{id}/like")
    void likePresentation(final @Path("id") long id, @Body String noBody,
                  BaseCallback<Void> cb);

    @PUT("/presentations/{id}/dislike")
    void dislikePresentation(final @Path("id") long id, @Body String noBody,
                  BaseCallback<Void> cb);
    
    /**
     * Served under the users path although declared here; searchText is left out when null.
     */
    @GET("/users/{userId}/presentations")
    void getPresentationsForUser(@Path("userId") long userId, @Query("searchText") String serachText,
                                 @Query("embed") String[] embeds, BaseCallback<ListResponse<PresentationObject>> cb);

    /**
     * Uses GET for the count increase, so no body parameter is needed.
     */
    @GET("/presentations/{id}/increaseDownloadCount")
    void increaseDownloadCount(@Path("id") long id, BaseCallback<Void> cb);
}
