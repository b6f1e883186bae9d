/*
 * Retrofit interface that patches the current user's consents at an absolute path, ignoring the
 * reply body.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.webservice.model.UpdateConsentsRequestBodyData;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.PATCH;

public interface EEDriveV1UpdateConsentsApi {

    @PATCH("/napi/v1/me/consents")
    Call<Void> updateConsents(@Body UpdateConsentsRequestBodyData body);
}
