/*
 * Logs a user in with login, password, realm and device code, after first trying to unregister a
 * device left over from an earlier session. Public login reads stored consents and calls
 * deleteDeviceIfRegisteredAndLogin. That method either runs an ExecuteLoginRunnable at once or
 * runs it once the device delete call returns, on success or failure. executeLogin puts the
 * consent list into the request body and enqueues it with a callback. The callback maps success to
 * a LoginResult, HTTP 406 to onConsentsRequired and any other failure to onError. Logout calls the
 * DELETE endpoint and runs the given runnable whatever the outcome, without changing local login
 * state.
 */
package com.evnenor.portal.webservice.api;

import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.PortalWebService;
import com.evnenor.portal.webservice.model.LoginV2RequestBodyData;
import com.evnenor.portal.webservice.registerdevice.EEDriveV2RegisterDeviceClient;

import login.LoginCallback;

import java.util.List;

import viewmodel.LoginViewModel;

import retrofit2.Call;
import retrofit2.Response;

import account.LoginResult;

import device.DeviceCodeProvider;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

public final class EEDriveV2LoginWithGoogleClient {
    /**
     * A failure with this HTTP status (406, Not Acceptable) goes to onConsentsRequired instead of
     * onError.
     */
    public static final int NO_CONSENTS_ERROR_CODE = 406;

    private final String tag = EEDriveV2LoginWithGoogleClient.class.getSimpleName();

    private final EEDriveV2LoginWithGoogleApi mApi;
    private final EEDriveV2LoginWithGoogleApi mApiLogOut;

    public EEDriveV2LoginWithGoogleClient() {
        mApi = PortalWebService.get().getNoCredentialsProviderApi(EEDriveV2LoginWithGoogleApi.class);
        mApiLogOut = PortalWebService.get().getApi(PortalWebService.Version.V2, EEDriveV2LoginWithGoogleApi.class);
    }

    /**
     * Holds every argument executeLogin needs, so the login can be deferred and handed to the
     * device delete callback as a plain Runnable.
     */
    public static final class ExecuteLoginRunnable implements Runnable {
        public final int mode;
        public final EEDriveV2LoginWithGoogleClient client;
        public final LoginCallback callback;
        public final LoginViewModel viewModel;
        public final String login;
        public final String password;
        public final String realm;
        public final LoginType loginType;
        public final String deviceCode;
        public final ConsentsObject consentsObject;

        public ExecuteLoginRunnable(int mode, EEDriveV2LoginWithGoogleClient client, LoginCallback callback, LoginViewModel viewModel, String login, String password, String realm, LoginType loginType, String deviceCode, ConsentsObject consentsObject) {
            this.mode = mode;
            this.client = client;
            this.callback = callback;
            this.viewModel = viewModel;
            this.login = login;
            this.password = password;
            this.realm = realm;
            this.loginType = loginType;
            this.deviceCode = deviceCode;
            this.consentsObject = consentsObject;
        }

        @Override
        public final void run() {
            // both known modes run the same login; any other mode is invalid
            switch (this.mode) {
                case 0:
                    this.client.executeLogin(this.callback, this.viewModel, this.login, this.password, this.realm, this.loginType, this.deviceCode, this.consentsObject);
                    return;
                case 1:
                    this.client.executeLogin(this.callback, this.viewModel, this.login, this.password, this.realm, this.loginType, this.deviceCode, this.consentsObject);
                    return;
                default:
                    // throw null raises a NullPointerException.
                    throw null;
            }
        }
    }

    /**
     * Package-private so ExecuteLoginRunnable can call it. The consents object must be non-null,
     * since its list is copied into the request body next to the credentials.
     */
    final void executeLogin(final LoginCallback callback, final LoginViewModel viewModel, final String login, final String password, final String realm, final LoginType loginType, final String deviceCode, ConsentsObject consentsObject) {

        ErrorFriendlyRestCallback<TokenObject> restCallback = getRestCallbackWithGDPRCheck(callback, viewModel, login, loginType, password);

        assert consentsObject != null;
        final List<String> consents = consentsObject.getConsents();

        LoginV2RequestBodyData.LoginData data = new LoginV2RequestBodyData.LoginData(login, password, realm, deviceCode, consents);
        LoginV2RequestBodyData requestData = new LoginV2RequestBodyData(data);
        // loginType fills the {loginType} path segment; Retrofit turns the enum into its string
        // form.
        Call<TokenObject> call = mApi.login(loginType, requestData);
        // When the API hands back no call, nothing is enqueued and the callback is never invoked.
        if (call != null) {
            call.enqueue(restCallback);
        }

    }

    /**
     * login and password are captured here only so the success result can carry them back to the
     * caller.
     */
    private ErrorFriendlyRestCallback<TokenObject> getRestCallbackWithGDPRCheck(LoginCallback callback, LoginViewModel viewModel, String login, LoginType loginType, String password) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onSuccess(Call<TokenObject> call, Response<TokenObject> response) {
                EEDriveV2LoginWithGoogleClient.this.getTag();
                TokenObject token = response.body();
                assert token != null;
                UserObject user = token.getUser();
                user.setSessionId(token.getJSessionId());
                // The result always records LoginType.GOG, whatever type chose the request path.
                callback.onSuccess(new LoginResult(user, login, password, LoginType.GOG,
                        token.getAccessToken(), token.getUser().getPaymentToken()));

                // The public login passes a null view model, so on that path only the callback
                // hears about success.
                if (viewModel != null) {
                    viewModel.onLoginSuccess();
                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                String errorMessage;

                try {
                    // Any exception from the parser falls back to a fixed message. For example,
                    // status 401 reaches onError with the parsed text, while 406 calls
                    // onConsentsRequired and drops the text.
                    errorMessage = EEDriveErrorsParserKt.parseErrorMessage(message);
                } catch (Exception e) {
                    errorMessage = "Error occurred";
                }

                if (statusCode == NO_CONSENTS_ERROR_CODE) {
                    EEDriveV2LoginWithGoogleClient.this.getTag();
                    callback.onConsentsRequired();
                } else {
                    callback.onError(statusCode, errorMessage);
                }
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
                callback.onError(-1, "");
            }
        };
    }

    /**
     * Unregistering is tried only when all three hold: a cached user exists, that user has a
     * device serial, and a registration code is available. For example, a cached user with a
     * serial but no registration code goes straight to login with the caller's deviceCode.
     */
    private void deleteDeviceIfRegisteredAndLogin(final LoginCallback callback, final String login, final String password, final String realm, final LoginType loginType,
                                                  final String deviceCode, final LoginViewModel viewModel, final ConsentsObject consentsObject) {

        final Runnable loginRunnable = new ExecuteLoginRunnable(1, this, callback, viewModel, login, password, realm, loginType, deviceCode, consentsObject);
        UserObject cachedUser = DiscoverUserManager.getCachedUser();
        String deviceRegistrationCode = DeviceCodeProvider.getRegistrationCode();

        // Device was registered, trying to unregister it
        if (cachedUser != null && cachedUser.getDeviceSN() != null && deviceRegistrationCode != null) {
            // On this path the login sends deviceRegistrationCode as its device code instead of
            // the caller's deviceCode.
            final Runnable deleteRegisteredDeviceAndLoginRunnable = new ExecuteLoginRunnable(0, this, callback, viewModel, login, password, realm, loginType, deviceRegistrationCode, consentsObject);
            deleteRegisteredDeviceAndLogin(deviceRegistrationCode, cachedUser.getDeviceSN(), deleteRegisteredDeviceAndLoginRunnable);
        } else {
            loginRunnable.run();
        }
    }

    /**
     * The login runnable runs from both outcomes of the delete call, so a failed unregistration
     * never blocks login.
     */
    private void deleteRegisteredDeviceAndLogin(final String deviceRegistrationCode, final String deviceSn, final Runnable loginRunnable) {
        ErrorFriendlyRestCallback<Void> callback = new ErrorFriendlyRestCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                EEDriveV2LoginWithGoogleClient.this.getTag();
                loginRunnable.run();
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                // ignore the error and try to login anyway
                EEDriveV2LoginWithGoogleClient.this.getTag();
                loginRunnable.run();
            }
        };
        EEDriveV2RegisterDeviceClient registerDeviceClient = new EEDriveV2RegisterDeviceClient();
        registerDeviceClient.delete(callback, deviceRegistrationCode, deviceSn);
    }

    public void login(final LoginCallback callback, final String login, final String password, final String realm, final LoginType loginType, final String deviceCode) {
        // No view model is passed, and consents come from DiscoverUserManager; executeLogin
        // asserts they are non-null.
        deleteDeviceIfRegisteredAndLogin(callback, login, password, realm, loginType, deviceCode, null, DiscoverUserManager.GetConsents());
    }

    /**
     * Unlike the token client's logout, this one leaves DiscoverUserManager state untouched and
     * only runs the runnable, on success or failure.
     */
    public void logout(final Runnable logoutSuccessRunnable) {

        ErrorFriendlyRestCallback<Void> restCallback = new ErrorFriendlyRestCallback<Void>() {

            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                if (logoutSuccessRunnable != null) {
                    logoutSuccessRunnable.run();
                }
            }

            @Override
            public void onFail(int statusCode, String errorMessage) {
                if (logoutSuccessRunnable != null) {
                    logoutSuccessRunnable.run();
                }
            }
        };

        Call<Void> call = mApiLogOut.logout();
        if (call != null) {
            call.enqueue(restCallback);
        }
    }

    /**
     * Returns the simple class name captured at construction.
     */
    public final String getTag() {
        return this.tag;
    }
}
