package com.evnenor.portal.webservice.api;

import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.CreateShuUserBodyData;

import fo.i;

import h4.e;

import oq.b;
import oq.n;

import u4.l;

import zb.d_2;

/**
 * Creates a shadow user and turns the returned token into the account object handed to the
 * callback.
 */
public final class EEDriveV2UsersClientShadowUser {
    private final EEDriveV2UsersApi mApi;

    public EEDriveV2UsersClientShadowUser() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2UsersApi.class);
        i.d(api, "PortalWebService.get().g\u2026veV2UsersApi::class.java)");
        this.mApi = (EEDriveV2UsersApi) api;
    }

    private final d_2<TokenObject> getRestCallback(final e callback) {
        return new d_2<TokenObject>() {
            @Override
            public void onCanceled(n<TokenObject> response) {
                super.onCanceled(response);
                // Cancellation is reported with a null argument rather than a message.
                callback.c(null);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                i.e(errorMessage, "errorMessage");
                // Used when the error body cannot be parsed; the HTTP code is still passed on.
                String string = "Error occurred";
                try {
                    string = EEDriveErrorsParserKt.parseErrorMessage(errorMessage);
                } catch (Exception unused) {
                }
                callback.e(code, string);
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
                TokenObject tokenObject = response.b;
                // Success assumes a non-empty body; a null body makes this check throw instead of
                // calling the callback.
                i.c(tokenObject);
                UserObject user = tokenObject.getUser();
                i.d(user, "user");
                // The session id lives on the token, so it is copied onto the user before the user
                // is handed on.
                user.setSessionId(tokenObject.getJSessionId());
                callback.d(new l(user, user.getDisplayName(), user.getPassword(), user.getAccountDomain(), tokenObject.getAccessToken(), tokenObject.getUser().getPaymentToken()));
            }
        };
    }

    public final void createShadowUser(CreateShuUserBodyData user, e callback) {
        i.e(user, "user");
        i.e(callback, "callback");
        b<TokenObject> call = this.mApi.createShadowUser(user);
        // No request was built, so no callback will ever fire for this call.
        if (call != null) {
            call.x(getRestCallback(callback));
        }
    }
}
