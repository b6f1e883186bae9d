/*
 * Fetches the full list of target audiences with one parameterless asynchronous GET, delivered to
 * the callback.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.TargetAudienceObject;

import java.util.List;

import retrofit.http.GET;

public interface TargetAudienceApi {

    @GET("/targetAudience")
    void getTargetAudiences(BaseCallback<List<TargetAudienceObject>> cb);

}
