/*
 * Retrofit interface for the V1 user endpoints: one fetches a short user profile by id, the other
 * patches the current user's marketing consents.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.UserObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface UserApi {

    @GET("users/{id}/short")
    Call<UserObject> getUserShort(@Path("id") long id);

    /**
     * The reply is kept as a raw ResponseBody, so the caller decides whether and how to read it.
     */
    @PATCH("me/consents")
    Call<ResponseBody> updateConsents(@Body MarketingConsentObject body);

}
