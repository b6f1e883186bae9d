/*
 * Sends login and logout requests through a shared REST interface and wraps the caller's callback
 * to handle terms consent. A login builds a UserObject from the credentials, sets the email or the
 * display name and reuses the cached device serial, then sends it. If the returned user has not
 * accepted the terms, the user is stored as logged in and a consent dialog opens. Accepting there
 * updates the consents on the server and repeats the same login with the new consents, through a
 * ConsentCallback that each login variant creates. Logout closes provider sessions, marks the user
 * logged out locally and then calls the server.
 */
package com.evnenor.portal.api.clients;

import dialogs.RegistrationTermsDialog;
import dialogs.ConsentDialog;

import android.app.Activity;
import android.util.Patterns;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.gui.activities.HomeScreenActivity;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.api.BaseCallback;
import com.evnenor.portal.api.ErrorResponse;
import com.evnenor.portal.api.RestClient;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.api.interfaces.LogInOutApi;
import com.evnenor.portal.model.ConsentsObject;
import com.evnenor.portal.model.UserObject;
import com.evnenor.portal.webservice.EEDriveV2LoginWithDkTubeClient;
import com.evnenor.portal.webservice.EEDriveV2LoginWithGoogleClient;

import com.evnenor.core.ActivityInterfaceProvider;

import login.LoginSession;

import com.evnenor.persistentparams.ApplicationPreferences;

import androidx.fragment.app.FragmentManager;

import subscription.SubscriptionStateManager;

import auth.SubscriptionListener;
import auth.SubscriptionManager;

import viewmodel.ViewModelProviderHelper;

import session.SecondarySessionRegistry;
import session.SessionHandle;
import session.SessionRegistry;

import consents.DiscoverConsentsViewModel;
import consents.RegistrationViewModel;
import consents.TermsListener;

import retrofit.RetrofitError;
import retrofit.client.Response;

import util.FeatureFlags;
import util.RunnableWrapper;

public class LogInOutClient {

    /**
     * Created on the first getClient call and reused by all later calls.
     */
    public static LogInOutClient logInOutClient;

    public final LogInOutApi client;

    public LogInOutClient() {
        client = RestClient.getRestAdapter().create(LogInOutApi.class);
    }

    public static LogInOutClient getClient() {
        if (logInOutClient == null)
            logInOutClient = new LogInOutClient();
        return logInOutClient;
    }

    /**
     * Lets the consent wrapper restart the login variant that created it, passing the next terms
     * listener and the consents to send.
     */
    public interface ConsentCallback {
        void accept(TermsListener nextListener, ConsentsObject nextConsents);
    }

    /**
     * Starts with no terms listener and with the consents held by DiscoverUserManager.
     */
    public void login(BaseCallback<UserObject> basecallback, final String userName, final String pass, final LoginType loginType) {
        loginInternal(basecallback, userName, pass, loginType, null, DiscoverUserManager.GetConsents());
    }

    /**
     * Same flow as the password login, but the extra code is also sent to the server.
     */
    public void login(BaseCallback<UserObject> basecallback, final String userName, final String pass, String code, final LoginType loginType) {
        loginCodeInternal(basecallback, userName, pass, code, loginType, null, DiscoverUserManager.GetConsents());
    }

    /**
     * The caller's callback sees success only once the returned user has accepted the terms. A
     * user without accepted terms triggers the consent flow instead, and a registration error
     * about missing terms opens the registration terms dialog; both end by calling consentCallback
     * to log in again.
     */
    private BaseCallback<UserObject> getBasecallbackWithGDPRCheck(BaseCallback<UserObject> callback, TermsListener termsListener, String userName, String pass, LoginType loginType, ConsentCallback consentCallback) {
        return new BaseCallback<UserObject>(ActivityInterfaceProvider.getInstance().getActivity(), ActivityInterfaceProvider.getInstance().getSupportFragmentManager(), null) {
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // After the base handling runs, the failure is also passed on to the caller.
                callback.failure(error);
            }

            @Override
            public void onLoginFailure() {
                callback.onLoginFailure();
            }

            @Override
            public void onOtherErrorExecute(RetrofitError error, ErrorResponse errorResponse) {
                // Any other error reaches the caller as a plain failure.
                callback.failure(error);
            }

            @Override
            public void onSuccess(UserObject user) {
            }

            @Override
            public void success(UserObject user, Response response) {
                super.success(user, response);
                ConsentsObject consents = user.getConsents();
                // On a repeated login, termsListener is the consent view model handed back through
                // consentCallback, so it is told once the server reports the terms as accepted.
                if (consents.isTerms()) {
                    callback.success(user, response);
                    if (termsListener != null) {
                        termsListener.onTermsAccepted();
                    }
                } else {
                    // The user is stored as logged in while the terms are still pending; on this
                    // path the caller's callback is not called until a repeated login succeeds.
                    cacheUserAndSetLoggedIn(user, userName, pass, loginType);

                    ConsentDialog consentDialog = ConsentDialog.showDialog(ActivityInterfaceProvider.getInstance().getSupportFragmentManager(), null);
                    DiscoverConsentsViewModel viewModel = ViewModelProviderHelper.of((FragmentActivity) ActivityInterfaceProvider.getInstance().getActivity()).a(DiscoverConsentsViewModel.class);
                    viewModel.termsAccepted.e(consentDialog, aBoolean -> {
                        if (aBoolean) {
                            // A true value first updates the consents on the server; only after
                            // that succeeds is the login sent again.
                            updateDiscoverConsentsAndInformTermsAccepted(user.getId(), viewModel, consentCallback);
                        }
                    });
                    viewModel.closeRequested.e(consentDialog, aBoolean -> {
                        if (aBoolean) {
                            consentDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onUserRegistrationAgeConsentNotAccepted() {
            }

            @Override
            public void onUserRegistrationNoTermsAccepted() {
                super.onUserRegistrationNoTermsAccepted();
                // Falls back to the stored login type when the call passed none.
                LoginType theLoginType = loginType != null ? loginType : DiscoverUserManager.getUserLoginType();
                FragmentManager fragmentManager = ActivityInterfaceProvider.getInstance().getSupportFragmentManager();
                RegistrationTermsDialog termsDialog = new RegistrationTermsDialog();
                termsDialog.setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen);
                termsDialog.loginType = theLoginType;
                // An exception from show is swallowed, and the observers below are still
                // registered on the dialog.
                try {
                    termsDialog.show(fragmentManager, null);
                } catch (Exception ignore) {
                    ignore.getMessage();
                }
                RegistrationViewModel viewModel = ViewModelProviderHelper.of((FragmentActivity) ActivityInterfaceProvider.getInstance().getActivity()).a(RegistrationViewModel.class);
                viewModel.termsAccepted.e(termsDialog, aBoolean -> {
                    if (aBoolean) {
                        // Sends the login again with the current consents, passing the
                        // registration view model as the next terms listener.
                        if (consentCallback != null) {
                            consentCallback.accept(viewModel, DiscoverUserManager.GetConsents());
                        }
                    }
                });

                viewModel.closeRequested.e(termsDialog, aBoolean -> {
                    if (aBoolean) {
                        termsDialog.dismiss();
                    }
                });
            }
        };
    }

    private void cacheUserAndSetLoggedIn(UserObject user, String userName, String pass, LoginType loginType) {
        LoginSession loginData = new LoginSession(user, userName, pass, loginType);
        DiscoverUserManager.setLoggedIn(loginData);
        DiscoverUserManager.setPaymentToken(user.getPaymentToken());
    }

    private void loginInternal(BaseCallback<UserObject> basecallback, final String userName, final String pass, final LoginType loginType, TermsListener termsListener, ConsentsObject consents) {
        // SDK and BTB are rejected before any request is made; a null loginType throws
        // NullPointerException here.
        if (loginType.equals(LoginType.SDK) || loginType.equals(LoginType.BTB)) throw new IllegalArgumentException("LogInOutClient().login method called with wron argument: " + loginType.toString());
        // Each retry builds a new wrapped callback around the same caller callback.
        BaseCallback<UserObject> callback = getBasecallbackWithGDPRCheck(basecallback, termsListener, userName, pass, loginType, (nextListener, nextConsents) -> loginInternal(basecallback, userName, pass, loginType, nextListener, nextConsents));
        UserObject userToLogin = getUserToLoginWithDeviceSNIfExists(userName, pass, loginType);
        // With null consents, the request keeps the consents a new UserObject starts with.
        if (consents != null) userToLogin.setConsents(consents);
        client.login(loginType, userToLogin, callback);
    }

    /**
     * Unlike loginInternal, this variant makes no check on the login type.
     */
    private void loginCodeInternal(BaseCallback<UserObject> basecallback, final String userName, final String pass, String code, final LoginType loginType, TermsListener termsListener, ConsentsObject consents) {
        BaseCallback<UserObject> callback = getBasecallbackWithGDPRCheck(basecallback, termsListener, userName, pass, loginType, new ConsentCallback() {
            @Override
            public void accept(TermsListener nextListener, ConsentsObject nextConsents) {
                loginCodeInternal(basecallback, userName, pass, code, loginType, nextListener, nextConsents);
            }
        });
        UserObject userToLogin = getUserToLoginWithDeviceSNIfExists(userName, pass, loginType);
        if (consents != null) userToLogin.setConsents(consents);
        client.login(loginType, code, userToLogin, callback);
    }

    private UserObject getUserToLoginWithDeviceSNIfExists(String userName, String pass, LoginType loginType) {
        UserObject loggedUserIdentifiers = new UserObject();
        if (userName != null && android.util.Patterns.EMAIL_ADDRESS.matcher(userName).matches() && loginType != LoginType.OKT)
            loggedUserIdentifiers.setEmail(userName);
        else
            loggedUserIdentifiers.setDisplayName(userName);
        loggedUserIdentifiers.setPassword(pass);
        // reuse the device serial number of the cached user, if there is one
        UserObject cachedUser = DiscoverUserManager.getCachedUser();
        if (cachedUser != null) {
            loggedUserIdentifiers.setDeviceSN(cachedUser.getDeviceSN());
        }
        return loggedUserIdentifiers;
    }

    public void logout(final BaseCallback<Void> callback, Runnable successRunnable) {

        // Sessions are closed only when the feature flag is on and a user is logged in.
        if (FeatureFlags.isEnabled() && DiscoverUserManager.isLogged()) {
            if (DiscoverUserManager.getUserLoginType() == LoginType.SDK ||
                    DiscoverUserManager.getUserLoginType() == LoginType.BTB) {
                logoutFromKT();
            }
        }

        final Activity context = ActivityInterfaceProvider.getInstance().getActivity();
        final LoginType userLoginType = DiscoverUserManager.getUserLoginType();

        // OKT users also log out of the subscription manager, but only when an activity is
        // available.
        if (!LoginType.GOG.equals(userLoginType)) {
            if(LoginType.OKT.equals(userLoginType) && context != null){
                SubscriptionManager subscriptionManager = SubscriptionManager.Holder.INSTANCE;
                subscriptionManager.logout(context, new SubscriptionListener(subscriptionManager));
            }
        }

        // The Google client takes over the success runnable, and nulling it keeps the server
        // callback from running it a second time.
        if (LoginType.GOG.equals(userLoginType)) {
            EEDriveV2LoginWithGoogleClient eeDriveV2LoginWithGoogleClient = new EEDriveV2LoginWithGoogleClient();
            eeDriveV2LoginWithGoogleClient.logout(successRunnable);
            successRunnable = null;
        }


        // Copied because successRunnable is reassigned above, and the anonymous callback can only
        // capture an effectively final variable.
        Runnable finalSuccessRunnable = successRunnable;
        if (LoginType.SDK.equals(userLoginType) || LoginType.BTB.equals(userLoginType)) {
            EEDriveV2LoginWithDkTubeClient eeDrivev2LoginWithDkTubeClient = new EEDriveV2LoginWithDkTubeClient();
            // Hands the wrapped runnable to the DkTube client instead, so the server callback will
            // not run it.
            eeDrivev2LoginWithDkTubeClient.logout(new RunnableWrapper(successRunnable));
            finalSuccessRunnable = null;
        }

        // Local state is cleared before the server answers, whether the request succeeds or not.
        DiscoverUserManager.setLoggedOut();

        final Runnable pendingRunnable = finalSuccessRunnable;
        BaseCallback<Void> callbackInternal = new BaseCallback<Void>(context, ActivityInterfaceProvider.getInstance().getSupportFragmentManager(), null) {
            @Override
            public void onSuccess(Void aBoolean) {
                // Runs only for login types whose provider client did not take over the runnable.
                if (pendingRunnable != null) {
                    pendingRunnable.run();
                }
                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A caller callback takes the failure; without one, the base class default
                // handling runs.
                if (callback != null) {
                    callback.failure(error);
                } else {
                    super.failure(error);
                }
            }

            @Override
            public void onNoServerConnection(RetrofitError error) {
                // With no connection and the home screen active, the stored subscription validity
                // date is cleared and the subscription state is invalidated, which notifies the
                // activity.
                if (context instanceof HomeScreenActivity) {
                    SubscriptionStateManager subscriptionStateManager = SubscriptionStateManager.getInstance();
                    HomeScreenActivity activity = (HomeScreenActivity) context;
                    ApplicationPreferences.getInstance().getEditor().putString("DiscoverSubscriptionValidToDate", null).commit();
                    subscriptionStateManager.invalidate(() -> activity.onSubscriptionInvalidated());
                }
            }
        };

        String withEmptyTokenAndForUnique = "";
        // The logout request is sent with an empty token.
        client.logout(withEmptyTokenAndForUnique, callbackInternal);
    }

    /**
     * Both registries are set to null after closing, so a second call finds nothing to close.
     */
    private void logoutFromKT() {
        SessionHandle kidtubeSession = SessionRegistry.session;
        if (kidtubeSession != null) {
            kidtubeSession.close();
            SessionRegistry.session = null;
        }

        SessionHandle sessionHandle = SecondarySessionRegistry.session;
        if (sessionHandle != null) {
            sessionHandle.close();
            SecondarySessionRegistry.session = null;
        }
    }

    private void updateDiscoverConsentsAndInformTermsAccepted(long userId, TermsListener termsListener, ConsentCallback consentCallback) {
        // Starts from the consents a new UserObject has and sets only the terms flag; every other
        // consent keeps that default.
        ConsentsObject cons = new UserObject().getConsents();
        cons.setTerms(true);
        UsersClient.getClient().updateConsents(userId, cons, new BaseCallback<Void>(ActivityInterfaceProvider.getInstance().getActivity(), ActivityInterfaceProvider.getInstance().getSupportFragmentManager(), null) {
            @Override
            public void onSuccess(Void object) {
                if (consentCallback != null) {
                    // Sends the login again with consents that now accept the terms.
                    consentCallback.accept(termsListener, cons);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure opens the login dialog instead of being reported to the caller's
                // callback.
                showLoginDialog();
            }

            @Override
            public void onLoginFailure() {
                showLoginDialog();
            }

            @Override
            public void onLoginSuccess() {
                super.onLoginSuccess();
                // After logging in again, the same consent update is sent again with the same
                // arguments.
                updateDiscoverConsentsAndInformTermsAccepted(userId, termsListener, consentCallback);
            }
        });
    }
}
