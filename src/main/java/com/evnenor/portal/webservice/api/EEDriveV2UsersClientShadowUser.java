/*
 * Creates a shadow user through the version 2 users API and reports the result to an h4.e
 * listener. createShadowUser enqueues the POST with a per-request callback from getRestCallback.
 * On success, that callback copies the session id into the returned user and passes the user
 * together with its credentials and tokens, packed into a u4.l, to d. Cancels go to c(null),
 * server failures go to e with the HTTP code and a parsed message, and network errors go to a.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.CreateShuUserBodyData;

import kotlin.jvm.internal.Intrinsics;

import h4.e;

import retrofit2.Call;
import retrofit2.Response;

import u4.l;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2UsersClientShadowUser {
    private final EEDriveV2UsersApi mApi;

    public EEDriveV2UsersClientShadowUser() {
        Object api = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2UsersApi.class);
        // Throws if getApi returns null, so mApi is never null after construction.
        Intrinsics.checkNotNullExpressionValue(api, "PortalWebService.get().g\u2026veV2UsersApi::class.java)");
        this.mApi = (EEDriveV2UsersApi) api;
    }

    private final ErrorFriendlyRestCallback<TokenObject> getRestCallback(final e callback) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onCanceled(Response<TokenObject> response) {
                super.onCanceled(response);
                // A cancel carries no detail, so the listener receives null here rather than a
                // message.
                callback.c(null);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
                // Kept when parseErrorMessage throws, so the listener always gets some text along
                // with the HTTP code.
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
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                TokenObject tokenObject = response.body();
                // Throws if the success response has no body, before any listener call, so d is
                // only reached with a parsed token.
                Intrinsics.checkNotNull(tokenObject);
                UserObject user = tokenObject.getUser();
                // The token's user must also be present; a body without one fails here.
                Intrinsics.checkNotNullExpressionValue(user, "user");
                // The session id arrives on the token, not the user, so it is copied onto the user
                // before the user is handed on.
                user.setSessionId(tokenObject.getJSessionId());
                // Display name, password and account domain come from the user, while the access
                // token comes from the token object itself.
                callback.d(new l(user, user.getDisplayName(), user.getPassword(), user.getAccountDomain(), tokenObject.getAccessToken(), tokenObject.getUser().getPaymentToken()));
            }
        };
    }

    public final void createShadowUser(CreateShuUserBodyData user, e callback) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Call<TokenObject> call = this.mApi.createShadowUser(user);
        // With no Call from the API, nothing is sent and no listener method runs.
        if (call != null) {
            call.enqueue(getRestCallback(callback));
        }
    }
}
