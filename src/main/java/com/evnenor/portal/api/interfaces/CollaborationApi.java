/*
 * Retrofit interface for collaboration: start POSTs to /collaboration/{presentationId}/start with
 * the id substituted into the path, and because it returns void and takes a trailing callback, the
 * call runs asynchronously.
 */
package com.evnenor.portal.api.interfaces;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.model.PersistentCollabObject;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CollaborationApi {

    @POST("/collaboration/{presentationId}/start")
    void start(@Path("presentationId") long presentationId, @Body Object body, BaseCallback<PersistentCollabObject> callback);
}
