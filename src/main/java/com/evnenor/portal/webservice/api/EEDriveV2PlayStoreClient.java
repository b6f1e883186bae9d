package com.evnenor.portal.webservice.api;

import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.RegisterPurchaseTokenBodyData;

import fo.i;

import h4.a;

import oq.b;
import oq.n;

import zb.d_2;

/**
 * Registers a Play Store purchase token with the V2 portal API and reports the outcome through the
 * supplied callback.
 */
public final class EEDriveV2PlayStoreClient {
    private final EEDriveV2PlayStoreApi mApi;

    public EEDriveV2PlayStoreClient() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2PlayStoreApi.class);
        i.d(api, "PortalWebService.get().g\u2026PlayStoreApi::class.java)");
        this.mApi = (EEDriveV2PlayStoreApi) api;
    }

    /**
     * Every outcome ends in exactly one callback call: a() on success, b(message) on cancel,
     * failure or network error.
     */
    private final d_2<TokenObject> getRestCallback(final a callback) {
        return new d_2<TokenObject>() {
            @Override
            public void onCanceled(n<TokenObject> response) {
                super.onCanceled(response);
                callback.b("Canceled");
            }

            @Override
            public void onFail(int code, String errorMessage) {
                i.e(errorMessage, "errorMessage");
                // Fallback text used when the error body cannot be parsed, so the callback never
                // receives a parser exception.
                String string = "Error occurred";
                try {
                    // Any exception from parsing is swallowed on purpose; the caller still gets a
                    // message.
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
            public void onSuccess(b<TokenObject> call, n<TokenObject> response) {
                i.e(call, "call");
                i.e(response, "response");
                // The response body is ignored here; success only signals that the server accepted
                // the token.
                callback.a();
            }
        };
    }

    public final void registerPurchase(String productId, String purchaseToken, a callback) {
        i.e(productId, "productId");
        i.e(purchaseToken, "purchaseToken");
        i.e(callback, "callback");
        b<TokenObject> call = mApi.registerPurchase(new RegisterPurchaseTokenBodyData(productId, purchaseToken));
        // A null call means no request was made, and then the callback is never invoked.
        if (call != null) {
            call.x(getRestCallback(callback));
        }
    }
}
