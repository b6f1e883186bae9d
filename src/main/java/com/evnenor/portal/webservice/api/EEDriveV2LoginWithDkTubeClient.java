/*
 * Logs a user in with a token for a chosen LoginType and reports the outcome to a LoginCallback,
 * and logs out by deleting the server token. login hands off to loginCodeInternal, which wraps the
 * token in the nested request body, sends it with the login type's string form as the path value,
 * and enqueues the adapter from getRestCallback. That adapter turns the TokenObject into a
 * LoginResult, or reports failures as errors. Logout clears local login state through
 * DiscoverUserManager whether the server call succeeds or fails.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.LoginV2WithDkTubeRequestBodyData;
import com.evnenor.sources.rest.model.NapiErrorObject;

import login.LoginCallback;

import retrofit2.Call;
import retrofit2.Response;

import account.LoginResult;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2LoginWithDkTubeClient {

    /**
     * Obtained through getNoCredentialsProviderApi and used only for the login request.
     */
    private final EEDriveV2LoginWithDkTubeApi mApi;
    /**
     * Obtained through getApi for Version.V2, unlike mApi, and used only for the DELETE logout
     * endpoint declared on the Google login interface.
     */
    private final EEDriveV2LoginWithGoogleApi mApiLogOut;

    public EEDriveV2LoginWithDkTubeClient() {
        mApi = PortalWebService.get().getNoCredentialsProviderApi(EEDriveV2LoginWithDkTubeApi.class);
        mApiLogOut = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2LoginWithGoogleApi.class);
    }

    /**
     * The adapter's login and password slots in LoginResult are null, since this flow carries only
     * a token; the payment token comes from the user inside the TokenObject.
     */
    private ErrorFriendlyRestCallback<TokenObject> getRestCallback(LoginCallback callback, LoginType loginType) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                TokenObject token = response.body();
                UserObject user = token.getUser();
                // The session id comes from the token, not the user, so it is copied onto the user
                // before the user is handed to the callback.
                user.setSessionId(token.getJSessionId());
                callback.onSuccess(new LoginResult(user, null, null, loginType, token.getAccessToken(),
                        token.getUser().getPaymentToken()));
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {

            }

            @Override
            public void onFail(int statusCode, NapiErrorObject error) {
                super.onFail(statusCode, error);
                // Server errors parsed into a NapiErrorObject pass their HTTP status and message
                // straight through.
                callback.onError(statusCode, error.getMsg());
            }

            @Override
            public void onNetworkError(String msg) {
                super.onNetworkError(msg);
                // -1 stands in for the status code when no HTTP response exists.
                callback.onError(-1, msg);
            }

            @Override
            public void onCanceled(Response<TokenObject> response) {
                super.onCanceled(response);
                // Cancellation is reported as error -1 with an empty message, so the code alone
                // does not tell it apart from a network error.
                callback.onError(-1, "");
            }
        };
    }

    private void loginCodeInternal(final LoginCallback callback, String token, final LoginType loginType) {
        ErrorFriendlyRestCallback<TokenObject> restCallback = getRestCallback(callback, loginType);

        LoginV2WithDkTubeRequestBodyData.LoginData data = new LoginV2WithDkTubeRequestBodyData.LoginData(token);
        LoginV2WithDkTubeRequestBodyData requestData = new LoginV2WithDkTubeRequestBodyData(data);
        // The login type becomes the path value through toString().
        Call<TokenObject> call = mApi.login(loginType.toString(), requestData);
        assert call != null;
        call.enqueue(restCallback);
    }

    public void login(final LoginCallback callback, String token, final LoginType type) {
        loginCodeInternal(callback, token, type);
    }

    /**
     * Success and failure run the same two steps, so the local logged-out state and the optional
     * runnable follow even when the server rejects the request.
     */
    public void logout(final Runnable logoutSuccessRunnable) {

        ErrorFriendlyRestCallback<Void> restCallback = new ErrorFriendlyRestCallback<Void>() {

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                DiscoverUserManager.setLoggedOut();
                if (logoutSuccessRunnable != null) {
                    logoutSuccessRunnable.run();
                }
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                DiscoverUserManager.setLoggedOut();
                if (logoutSuccessRunnable != null) {
                    logoutSuccessRunnable.run();
                }
            }
        };

        Call<Void> call = mApiLogOut.logout();
        assert call != null;
        call.enqueue(restCallback);
    }
}
