/*
 * Thin wrapper that builds UserApi from the portal web service's V1 Retrofit setup and enqueues
 * each request asynchronously, delivering the outcome to the supplied RestCallback.
 */
package com.evnenor.portal.webservice;

import com.evnenor.portal.model.UserObject;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import com.evnenor.sources.rest.RestCallback;

public final class UserClient {

    public final void getUserShort(long id, RestCallback<UserObject> callback) {

        // Throws straight away when the callback is null, before any request is built or sent.
        Intrinsics.checkNotNullParameter(callback, "callback");
        PortalWebService.get().getV1Api(UserApi.class).getUserShort(id).enqueue(callback);
    }

    public final void updateMarketingConsent(boolean consent, RestCallback<ResponseBody> callback) {

        Intrinsics.checkNotNullParameter(callback, "callback");
        // Wraps the single boolean in a MarketingConsentObject, which becomes the PATCH body.
        PortalWebService.get().getV1Api(UserApi.class).updateConsents(new MarketingConsentObject(consent)).enqueue(callback);
    }
}
