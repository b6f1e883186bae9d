/*
 * Looks up a code with an asynchronous GET, the code string filling the {code} path segment.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.CodeObject;

import retrofit.http.GET;
import retrofit.http.Path;

public interface CodeApi {
    @GET("/code/{code}")
    void getCode(@Path("code") String code, BaseCallback<CodeObject> cb);
}
