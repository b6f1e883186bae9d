/*
 * Retrofit interface that posts a TokenRequest as the JSON body to the token endpoint and parses
 * the reply into a TokenObject.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.TokenRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenApi {
	@POST("token")
	Call<TokenObject> getToken(@Body TokenRequest tokenRequest);
}
