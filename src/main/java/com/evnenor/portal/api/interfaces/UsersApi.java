/*
 * Declares the asynchronous Retrofit calls for users: registering with a code, fetching and
 * updating by id, and the two avatar calls.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.AvatarObject;
import com.evnenor.portal.model.UserObject;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface UsersApi {

    /**
     * The token argument fills the path segment named code in the URL template.
     */
    @POST("/users/{code}")
    void registerUsingCode(@Path("code") String token, @Body UserObject user, BaseCallback<UserObject> callback);

    /**
     * The TypedFile is sent as raw bytes with its own mime type, and uploadId travels as the id
     * query parameter.
     */
    @POST("/upload")
    void uploadAvatar(@Query("id") String uploadId, @Body TypedFile avatar, BaseCallback<Void> cb);

    @POST("/users/avatar")
    void getUploadId(@Body AvatarObject avatar, BaseCallback<AvatarObject> cb);

    @PUT("/users/{id}")
    void updateUser(@Path("id") long id, @Body UserObject user, BaseCallback<UserObject> cb);

    @GET("/users/{id}")
    void getUser(@Path("id") long id, BaseCallback<UserObject> cb);
}
