/*
 * Logs a user in with login, password, device token, device name and consents. The login may first
 * delete a device registration. If a cached user has a device serial number and a registration
 * code exists, the device is deleted on the server first. The login then runs whether the delete
 * succeeds or fails, with the registration code sent as the device name. A 406 reply is routed to
 * onConsentsRequired instead of onError, and a successful session keeps the credentials. Logout
 * mirrors the other login client: it clears the local state whether the server accepts or rejects
 * the call.
 */
package com.evnenor.portal.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.EEDriveErrorsParserKt;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.model.ConsentsObject;
import com.evnenor.portal.model.TokenObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.model.LoginV2RequestBodyData;
import com.evnenor.portal.webservice.registerdevice.EEDriveV2RegisterDeviceClient;

import session.LoginSession;

import device.DeviceRegistration;

import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;

import java.util.List;

import terms.TermsListener;

import login.LoginCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class EEDriveV2LoginWithGoogleClient {

    @NonNull
    private final String tag = EEDriveV2LoginWithGoogleClient.class.getSimpleName();

    @NonNull
    private final EEDriveV2LoginWithGoogleApi mApi;

    public EEDriveV2LoginWithGoogleClient() {
        mApi = (EEDriveV2LoginWithGoogleApi) PortalWebService.get().getApi(PortalWebService.Version.V2,
                EEDriveV2LoginWithGoogleApi.class);
    }

    private void deleteDeviceIfRegisteredAndLogin(final LoginCallback callback, final String login, final String password, String deviceToken, final LoginType loginType, String deviceName, final TermsListener termsListener, ConsentsObject consentsObject) {
        // Default path: log in with the caller's device name.
        final Runnable loginRunnable = new LoginRunnable(this, callback, termsListener, login, password, deviceToken, loginType, deviceName, consentsObject);

        final UserObject cachedUser = DiscoverUserManager.getCachedUser();
        final String deviceRegistrationCode = DeviceRegistration.getRegistrationCode();

        // All three values must be present before a delete is tried; if any is null, login runs at
        // once with the original device name.
        if (cachedUser != null && cachedUser.getDeviceSN() != null && deviceRegistrationCode != null) {
            // the registration code takes the place of the device name
            final Runnable loginWithCodeRunnable = new LoginRunnable(this, callback, termsListener, login, password, deviceToken, loginType, deviceRegistrationCode, consentsObject);

            // The login is deferred until the delete call reports back.
            deleteRegisteredDeviceAndLogin(deviceRegistrationCode, cachedUser.getDeviceSN(), loginWithCodeRunnable);
        } else {

            // Runs on the caller's thread, since nothing is scheduled here.
            loginRunnable.run();
            return;
        }
    }

    /**
     * Both callbacks run the login, so a failed delete never blocks the login itself.
     */
    private void deleteRegisteredDeviceAndLogin(@Nullable String serializedHash, String serialNumber, final Runnable loginRunnable) {
        final EEDriveV2RegisterDeviceClient deviceClient = new EEDriveV2RegisterDeviceClient();
        final ErrorFriendlyRestCallback<Void> objectRestCallback = new ErrorFriendlyRestCallback<Void>() {
            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                getTag();

                loginRunnable.run();
            }

            @Override
            public void onSuccess(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                getTag();

                loginRunnable.run();
            }
        };

        // The serializedHash passed here is the device registration code from the branch above.
        deviceClient.delete(objectRestCallback, serializedHash, serialNumber);

    }

    /**
     * HTTP 406 (Not Acceptable) is what this client treats as "consents must be given first".
     */
    public static final int NO_CONSENTS_ERROR_CODE = 406;

    /**
     * Package-private so that LoginRunnable can call it.
     */
    void executeLogin(@NonNull final LoginCallback callback, @Nullable final TermsListener termsListener,
                              @NonNull final String login, @NonNull final String password, String deviceToken, final LoginType loginType,
                              String deviceName, ConsentsObject consentsObject) {

        final ErrorFriendlyRestCallback<TokenObject> restCallback = getRestCallbackWithGDPRCheck(callback, termsListener, login, loginType, password);
        // consentsObject is dereferenced here, so it must be non-null.
        final List<String> consents = consentsObject.getConsents();
        final LoginV2RequestBodyData bodyData = new LoginV2RequestBodyData(new LoginV2RequestBodyData.LoginData(login, password, deviceToken, deviceName, consents));

        final Call<TokenObject> tokenObjectCall = mApi.login(loginType, bodyData);
        // If Retrofit returns no call, nothing is enqueued and the callback is never invoked.
        if (tokenObjectCall != null) {
            tokenObjectCall.enqueue(restCallback);
        }
    }

    @NonNull
    private ErrorFriendlyRestCallback<TokenObject> getRestCallbackWithGDPRCheck(final LoginCallback callback,
                                                                   @Nullable final TermsListener termsListener, final String login, final LoginType loginType, final String password) {
        return new ErrorFriendlyRestCallback<TokenObject>() {
            @Override
            public void onCanceled(@Nullable Response<TokenObject> response) {

                super.onCanceled(response);

                callback.onError("");
            }

            @Override
            public void onFail(int errorCode, @NonNull String errorMessage) {
                // Keeps a generic message when the error parser throws.
                String errorResult = "Error occurred";
                try {
                    errorResult = EEDriveErrorsParserKt.parseErrorMessage(errorMessage);
                } catch (Exception ignored) {
                }
                // A 406 goes to onConsentsRequired, and the parsed message is discarded; every
                // other code becomes onError.
                if (errorCode == NO_CONSENTS_ERROR_CODE) {
                    getTag();
                    callback.onConsentsRequired();
                } else {
                    callback.onError(errorResult);
                }
            }

            @Override
            public void onNetworkError(String message) {
                super.onNetworkError(message);

                callback.onError(message);
            }

            @Override
            public void onSuccess(@NonNull Call<TokenObject> call, @NonNull Response<TokenObject> response) {
                getTag();

                final TokenObject tokenObject = response.body();
                final UserObject user = tokenObject.getUser();
                user.setSessionId(tokenObject.getJSessionId());
                // Unlike the token-based client, this session keeps the login and password, and it
                // takes the account domain from the returned user.
                callback.onSuccess(new LoginSession(user, login, password, user.getAccountDomain()));

                // Runs only after the LoginCallback has received the session; the public login
                // passes null here, so that path never notifies a terms listener.
                if (termsListener != null) {
                    termsListener.onLoginCompleted();
                }
            }
        };
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    public void login(@NonNull final LoginCallback callback,
                      @NonNull final String login, @NonNull final String password, final String deviceToken, @NonNull final LoginType loginType,
                      String deviceName) {
        // Consents come from DiscoverUserManager.GetConsents(), and no terms listener is passed.
        deleteDeviceIfRegisteredAndLogin(callback, login, password, deviceToken, loginType, deviceName, null, DiscoverUserManager.GetConsents());
    }

    public void logout(@Nullable final Runnable runnable) {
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
        // A null call is skipped, which means the runnable never runs and the local state is not
        // cleared.
        if(logout != null) {
            logout.enqueue(errorFriendlyRestCallback);
        }
    }
}
