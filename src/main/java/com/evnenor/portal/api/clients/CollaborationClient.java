/*
 * Wraps a Retrofit-generated CollaborationApi in one lazily created shared instance whose start
 * call begins collaboration on a presentation and reports back through the caller's callback.
 */
package com.evnenor.portal.api.clients;

import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.api.RestClient;
import com.evnenor.portal.api.interfaces.CollaborationApi;
import com.evnenor.portal.model.PersistentCollabObject;

public class CollaborationClient {
    private final CollaborationApi mApi;

    CollaborationClient() {
        mApi = RestClient.getRestAdapter()
                        .create(CollaborationApi.class);
    }

    /**
     * Holder class: the JVM initializes it, and so builds INSTANCE, only on the first getClient
     * call.
     */
    private final static class Callback2
    {
        private final static CollaborationClient INSTANCE = new CollaborationClient();
    }

    public static CollaborationClient getClient()
    {
        return Callback2.INSTANCE;
    }

    public void start(long presentationID, BaseCallback<PersistentCollabObject> callback) {
        // A fresh empty Object fills the request body that the POST method requires.
        mApi.start(presentationID, new Object(), callback);
    }
}
