/*
 * Logs a user in by posting a single token to the v2 auth endpoint, with the login type's string
 * as the path segment. The response is turned into a LoginSession and handed to the LoginCallback.
 * Logout deletes the server token and then marks the local user as logged out. All calls are
 * enqueued, so results arrive later through ErrorFriendlyRestCallback overrides rather than as
 * return values.
 */
package com.evnenor.portal.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.model.LoginV2WithDkTubeRequestBodyData;

import session.LoginSession;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

import login.LoginCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class EEDriveV2LoginWithDkTubeClient {

    /**
     * Built once in the constructor from the V2 service and then reused for both login and logout.
     */
    @NonNull
    private final EEDriveV2LoginWithDkTubeApi mApi;
    
    public EEDriveV2LoginWithDkTubeClient() {
        mApi = (EEDriveV2LoginWithDkTubeApi) PortalWebService.get().getApi(PortalWebService.Version.V2,
                EEDriveV2LoginWithDkTubeApi.class);
    }

    /**
     * Maps each outcome of the login call onto the LoginCallback, which gets exactly one onError
     * or onSuccess for whichever of these overrides fires.
     */
    @NonNull
    private ErrorFriendlyRestCallback<TokenObject> getRestCallback(final LoginCallback callback, final LoginType loginType)
    {
        return new ErrorFriendlyRestCallback<TokenObject>()
            {
                @Override
                public void onCanceled(@Nullable Response<TokenObject> response)
                {
                    super.onCanceled(response);
                    // A cancelled call is reported as an error with an empty message.
                    callback.onError("");
                }

                @Override
                public void onFail(int errorCode, @NonNull String errorMessage)
                {
                    // This fallback text is kept if the parser throws, so a body that cannot be
                    // parsed still yields a readable error.
                    String errorResult = "Error occurred";
                    try
                    {
                        errorResult = EEDriveErrorsParserKt.parseErrorMessage(errorMessage);
                    }
                    catch (Exception ex)
                    {
                    }

                    callback.onError(errorResult);
                }

                @Override
                public void onNetworkError(String message)
                {
                    super.onNetworkError(message);
                    // The raw network message is passed through without parsing.
                    callback.onError(message);
                }

                @Override
                public void onSuccess(@NonNull Call<TokenObject> call, @NonNull Response<TokenObject> response)
                {
                    final TokenObject tokenObject = response.body();
                    final UserObject user = tokenObject.getUser();
                    // The session id travels in the token response and not in the user, so it is
                    // copied onto the user before the session is built.
                    user.setSessionId(tokenObject.getJSessionId());
                    // This flow has no login or password to keep, so the session gets nulls there
                    // and the login type as its last argument.
                    callback.onSuccess(new LoginSession(user, null, null, loginType));
                }
            };
    }

    private void loginCodeInternal(@NonNull final LoginCallback callback,
                                   @NonNull final String token, @NonNull final LoginType loginType) {

        final ErrorFriendlyRestCallback<TokenObject> restCallback = getRestCallback(callback, loginType);

        // The token is the only credential sent; it is wrapped in LoginData inside the request
        // body.
        final LoginV2WithDkTubeRequestBodyData bodyData = new LoginV2WithDkTubeRequestBodyData(new LoginV2WithDkTubeRequestBodyData.LoginData(token));

        // The login type's toString() becomes the {dkSource} path segment, so the enum's string
        // form decides which endpoint is hit.
        final Call<TokenObject> tokenObjectCall = mApi.login(loginType.toString(), bodyData);
        tokenObjectCall.enqueue(restCallback);
    }

    /**
     * Public entry point; it delegates straight to loginCodeInternal and returns before the server
     * answers.
     */
    public void login(@NonNull final LoginCallback callback,
                      @NonNull final String token, @NonNull final LoginType type) {

        loginCodeInternal(callback, token, type);
    }

    public void logout(@Nullable Runnable runnable) {
        // Success and server failure both clear the local login and then run the optional
        // runnable, so a rejected logout still logs the user out locally.
        final ErrorFriendlyRestCallback<Void> errorFriendlyRestCallback = new ErrorFriendlyRestCallback<Void>() {
            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                DiscoverUserManager.setLoggedOut();

                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onSuccess(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                DiscoverUserManager.setLoggedOut();

                if (runnable != null) {
                    runnable.run();
                }
            }
        };

        final Call<Void> logout = mApi.logout();
        logout.enqueue(errorFriendlyRestCallback);
    }
}
