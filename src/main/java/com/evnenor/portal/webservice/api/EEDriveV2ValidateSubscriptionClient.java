/*
 * Asks the version 2 API to validate the current Google Play subscription and reports to an h4.d_2
 * listener. validateSubscription enqueues the GET with a callback from getRestCallback. That
 * callback calls b(true) on success and sends a text to a for a cancel, a structured server error
 * or a network error.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.sources.rest.model.NapiErrorObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2ValidateSubscriptionClient {
    private final EEDriveV2ValidateSubscriptionApi mApi;

    public EEDriveV2ValidateSubscriptionClient() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2ValidateSubscriptionApi.class);
        // Throws on a null proxy, so mApi is never null afterwards.
        Intrinsics.checkNotNullExpressionValue(api, "PortalWebService.get().g\u2026scriptionApi::class.java)");
        this.mApi = (EEDriveV2ValidateSubscriptionApi) api;
    }

    private final ErrorFriendlyRestCallback<TokenObject> getRestCallback(final h4.d_2 callback) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onCanceled(Response<TokenObject> response) {
                super.onCanceled(response);
                // A cancel is reported as the fixed text "Canceled" through the same a method that
                // receives error messages.
                callback.a("Canceled");
            }

            @Override
            public void onFail(int code, NapiErrorObject error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // The base handling runs first, and then the listener gets the msg field of the
                // parsed NapiErrorObject.
                super.onFail(code, error);
                callback.a(error.getMsg());
            }

            @Override
            public void onFail(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }

            @Override
            public void onNetworkError(String message) {
                super.onNetworkError(message);
                callback.a(message);
            }

            @Override
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The response body is ignored; reaching success alone is reported as true.
                callback.b(true);
            }
        };
    }

    public final void validateSubscription(h4.d_2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Call<TokenObject> call = this.mApi.validateSubscription();
        // Without a Call from the API, nothing is enqueued and the listener is never called.
        if (call != null) {
            call.enqueue(getRestCallback(callback));
        }
    }
}
