/*
 * Sends a new presentation upload through a singleton: get() returns the one instance the nested
 * holder creates, and upload() builds a new client on every call and returns that client's
 * cancellable request so the caller can abort it.
 */
package com.evnenor.portal.upload;

import com.evnenor.portal.webservice.api.SharePresentationClient;

import java.util.Collections;

import retrofit2.Callback;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PortalUploadService {

    private PortalUploadService() {
    }

    public static PortalUploadService get() {
        return PortalUploadService.InstanceHolder.INSTANCE;
    }

    // Holds the lazily created singleton instance.
    public static class InstanceHolder {

        public static final PortalUploadService INSTANCE = new PortalUploadService();
    }

    public SharePresentationClient.ICancellableRequest upload(String title, RequestBody requestBody, final Callback<ResponseBody> onComplete) {
        final SharePresentationClient client = new SharePresentationClient();
        // The body goes in a one-entry map keyed "stream", and onComplete is passed straight
        // through to the client.
        final SharePresentationClient.ICancellableRequest request = client.uploadNewPresentation(title, Collections.singletonMap("stream", requestBody), onComplete);
        return request;
    }
}
