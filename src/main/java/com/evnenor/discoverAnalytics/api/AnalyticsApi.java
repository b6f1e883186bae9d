/*
 * Declares a Retrofit endpoint that posts an array of activity records as the JSON request body
 * and delivers the parsed reply asynchronously through a BaseCallback.
 */
package com.evnenor.discoverAnalytics.api;

import com.evnenor.discoverAnalytics.model.ActivityObject;
import com.evnenor.discoverAnalytics.model.ResponseObject;

import retrofit.http.Body;
import retrofit.http.POST;

public interface AnalyticsApi
{
    @POST("/ws_stts4")
    public void sendUserActivity(@Body ActivityObject[] activityData, BaseCallback<ResponseObject> callback);
}
