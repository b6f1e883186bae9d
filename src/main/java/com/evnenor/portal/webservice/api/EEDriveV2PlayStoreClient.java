/*
 * Sends a store purchase, given as a product id and a purchase token, to the portal's version 2
 * API and passes the outcome to an h4.a listener. The constructor gets the API proxy once from the
 * PortalWebService singleton. Each registerPurchase call wraps its arguments in a request body,
 * enqueues the request, and attaches a new callback from getRestCallback. That callback calls a()
 * on success and b with a text on cancel, failure or network error.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyObject;

import kotlin.jvm.internal.Intrinsics;

import h4.a;

import retrofit2.Call;
import retrofit2.Response;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2PlayStoreClient {
    private final EEDriveV2PlayStoreApi mApi;

    public EEDriveV2PlayStoreClient() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2PlayStoreApi.class);
        // The check throws when getApi returns null, so mApi only ever holds a non-null proxy.
        Intrinsics.checkNotNullExpressionValue(api, "PortalWebService.get().g\u2026PlayStoreApi::class.java)");
        this.mApi = (EEDriveV2PlayStoreApi) api;
    }

    /**
     * Building a callback per request ties each response to the listener passed with that same
     * request.
     */
    private final ErrorFriendlyRestCallback<TokenObject> getRestCallback(final a callback) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onCanceled(Response<TokenObject> response) {
                super.onCanceled(response);
                callback.b("Canceled");
            }

            @Override
            public void onFail(int code, String errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                // This default text stays when parseErrorMessage throws, so a malformed error body
                // still reaches the listener instead of escaping the callback.
                String string = "Error occurred";
                try {
                    string = EEDriveErrorsParserKt.parseErrorMessage(errorMessage);
                } catch (Exception unused) {
                }
                callback.b(string);
            }

            @Override
            public void onNetworkError(String message) {
                super.onNetworkError(message);
                callback.b(message);
            }

            @Override
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The TokenObject body is ignored; reaching this method is the only success
                // signal.
                callback.a();
            }
        };
    }

    public final void registerPurchase(String productId, String purchaseToken, a callback) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Call<TokenObject> call = mApi.registerPurchase(new RegisterPurchaseTokenBodyObject(productId, purchaseToken));
        // When the API returns no Call, nothing is enqueued and the listener never hears back.
        if (call != null) {
            call.enqueue(getRestCallback(callback));
        }
    }
}
