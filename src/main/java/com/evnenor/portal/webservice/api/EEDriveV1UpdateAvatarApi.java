/*
 * Retrofit multipart upload: each map entry becomes one named part. The leading slash makes the
 * path absolute, so it replaces any path in the base URL.
 */
package com.evnenor.portal.webservice.api;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import okhttp3.RequestBody;

public interface EEDriveV1UpdateAvatarApi {

    @Multipart
    @POST("/napi/v1/me/avatar")
    Call<Void> updateAvatar(@PartMap Map<String, RequestBody> file);
}
