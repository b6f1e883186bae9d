package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.sources.rest.model.NapiErrorObject;

import fo.i;

import oq.b;
import oq.n;

import zb.d_2;

/**
 * Checks the current subscription with the portal and reports either b(true) or a(message).
 */
public final class EEDriveV2ValidateSubscriptionClient {
    private final EEDriveV2ValidateSubscriptionApi mApi;

    public EEDriveV2ValidateSubscriptionClient() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2ValidateSubscriptionApi.class);
        i.d(api, "PortalWebService.get().g\u2026scriptionApi::class.java)");
        this.mApi = (EEDriveV2ValidateSubscriptionApi) api;
    }

    private final d_2<TokenObject> getRestCallback(final h4.d_2 callback) {
        return new d_2<TokenObject>() {
            @Override
            public void onCanceled(n<TokenObject> response) {
                super.onCanceled(response);
                callback.a("Canceled");
            }

            @Override
            public void onFail(int code, NapiErrorObject error) {
                i.e(error, "error");
                super.onFail(code, error);
                callback.a(error.getMsg());
            }

            // String-form failures are deliberately not forwarded, so in this path the callback
            // receives nothing.
            @Override
            public void onFail(int code, String message) {
                i.e(message, "message");
            }

            @Override
            public void onNetworkError(String message) {
                super.onNetworkError(message);
                callback.a(message);
            }

            @Override
            public void onSuccess(b<TokenObject> call, n<TokenObject> response) {
                i.e(call, "call");
                i.e(response, "response");
                // Only true is ever passed; a failed validation arrives through a(message)
                // instead.
                callback.b(true);
            }
        };
    }

    public final void validateSubscription(h4.d_2 callback) {
        i.e(callback, "callback");
        b<TokenObject> call = this.mApi.validateSubscription();
        // If no call is created, the callback is never invoked.
        if (call != null) {
            call.x(getRestCallback(callback));
        }
    }
}
