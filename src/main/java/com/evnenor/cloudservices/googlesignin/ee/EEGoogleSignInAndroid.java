/*
 * Performs the server login that follows Google sign-in. A data residency check runs first, and
 * only when it passes is loginClient.login called, with its callbacks relayed to the caller's
 * listener. For GBB logins an OAuth2 access token is first fetched on a new background thread with
 * GoogleAuthUtil.getToken. When Google asks for user recovery, the recovery intent is launched
 * through DefaultGoogleAuthActivity and the fetch is repeated after it succeeds. Other login types
 * log in with a null access token.
 */
package com.evnenor.cloudservices.googlesignin.ee;

import android.accounts.Account;
import android.content.Intent;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.ISignInListener;
import com.evnenor.cloudservices.licenseserver.bytebot.DefaultGoogleAuthActivity;
import com.evnenor.loginflow.dataresidency.DataResidencyService;
import com.evnenor.portal.webservice.api.LoginWithGoogleClient;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.evnenor.sources.SourcesContextProvider;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.weltaren.common.ExplainApplication;

import java.io.IOException;

import kotlin.Unit;

public final class EEGoogleSignInAndroid implements IEESignIn {
  private final LoginWithGoogleClient loginClient;

  public EEGoogleSignInAndroid(final LoginWithGoogleClient loginClient) {
    this.loginClient = loginClient;
  }

  /**
   * Receives the fetched token. It receives null when the recovery activity reports failure, and
   * the GBB login then proceeds with a null access token.
   */
  public interface RetrieveAccessTokenListener {
    void onTokenRetrieved(String accessToken);
  }

  /**
   * For GBB the idToken string is used as the account name for the token request. The login then
   * runs from the background thread that fetched the token, so listeners get their callbacks on
   * that thread.
   */
  @Override
  public void signIn(String recoveryAccount, final String idToken, final String clientKey, LoginType loginType, ISignInListener signInListener) {
    // GBB logins need an access token for the account before logging in
    if (loginType == LoginType.GBB) {
      fetchAccessTokenInBackground(idToken, (accessToken) ->
        retryLogin(recoveryAccount, idToken, clientKey, loginType, signInListener, accessToken), signInListener);
    } else {
      requestLogin(recoveryAccount, idToken,clientKey, loginType, signInListener, null);
    }
  }

  private void requestLogin(
    String recoveryAccount,
    String idToken,
    String clientKey,
    LoginType loginType,
    ISignInListener signInListener,
    String accessToken) {
    // performLogin runs only when the residency check succeeds. On failure, its error code and
    // message go to onSignInError if a listener was given.
    new DataResidencyService().checkDataResidency(idToken,
      loginType,
      recoveryAccount,
      () ->performLogin(
      signInListener,
      idToken,
      clientKey,
      accessToken,
      loginType,
      recoveryAccount
    ),(errorCode, errorMessage) -> {
      if(null != signInListener) {
        signInListener.onSignInError(errorCode, errorMessage);
      }
      // The callback is a Kotlin function returning Unit, which Java satisfies by returning null.
      return null;
    });
  }

  /**
   * Hands the exception's recovery intent to DefaultGoogleAuthActivity using the context from
   * SourcesContextProvider. The receiver it registers routes success to a fresh token fetch and
   * failure to a null token. A recovery that is needed again after success starts another round.
   */
  private void recoverAccessToken(String recoveryAccount,
      RetrieveAccessTokenListener listener,
      ISignInListener signInListener,
      UserRecoverableAuthException authException
  ) {
    final DefaultGoogleAuthActivity.SimpleBroadcastReceiver none;
    none = new DefaultGoogleAuthActivity.SimpleBroadcastReceiver(
        12345,
        "access_token_receiver_action"
    );
    // The result intent is not read; success only triggers another getToken call.
    none.setSuccessListener(intent ->
      EEGoogleSignInAndroid.this.onAccessTokenRecovered(recoveryAccount, listener, signInListener, intent)
    );
    none.setFailListener(intent ->
      listener.onTokenRetrieved(null)
    );
    DefaultGoogleAuthActivity.startAuth(SourcesContextProvider.getContext(),
        authException.getIntent(),
        "AccessTokenRecoverAction",
        none
    );
  }

  /**
   * The authToken given here reaches requestLogin in its clientKey position.
   */
  private void retryLogin(String recoveryAccount,
      String idToken,
      String authToken,
      LoginType loginType,
      ISignInListener signInListener,
      String accessToken) {
      requestLogin(recoveryAccount,idToken,authToken,loginType,signInListener,accessToken);
  }

  /**
   * Returns null as the Unit result expected by the data residency success callback. Each login
   * callback is relayed only when signInListener is non-null.
   */
  private Unit performLogin(ISignInListener signInListener, String idToken, String authToken, String accessToken, LoginType loginType, String recoveryAccount) {
    loginClient.login(new ISignInListener() {
      @Override
      public void onSignInError(int responseCode, final String responseMessage) {
        if(null != signInListener) {
          signInListener.onSignInError(responseCode, responseMessage);
        }
      }

      @Override
      public void onSignInFailed(final ErrorData errorData) {
        if(null != signInListener) {
          signInListener.onSignInFailed(errorData);
        }
      }

      @Override
      public void onSignInSuccess(SignInResultObject signInResult) {
        if(null != signInListener) {
          signInListener.onSignInSuccess(signInResult);
        }
      }

      @Override
      public void onSignInCancelled() {
        if(null != signInListener) {
          signInListener.onSignInCancelled();
        }
      }
    }, idToken, authToken,accessToken, loginType, recoveryAccount);
    return null;
  }

  /**
   * The intent is ignored and the token is fetched again on a new thread, since getToken blocks.
   */
  private void onAccessTokenRecovered(String recoveryAccount, RetrieveAccessTokenListener listener, ISignInListener signInListener,
      Intent intent) {
    fetchAccessTokenInBackground(recoveryAccount, listener, signInListener);
  }

  /**
   * Runs on the thread started by fetchAccessTokenInBackground. Exactly one of three outcomes
   * happens: onTokenRetrieved, onSignInFailed with ErrorFetchingAccessToken, or a recovery flow.
   */
  private void fetchAccessToken(String recoveryAccount, ISignInListener signInListener, RetrieveAccessTokenListener listener) {
    String accessToken;
    try {
      // The account type "com.google" marks a Google account on the device.
      final Account byteBotAccount = new Account(recoveryAccount,
        "com.google"
      );
      final String realScope = String.format("oauth2:%s", "https://www.googleapis.com/auth/applicense.bytebot");
      accessToken = GoogleAuthUtil.getToken(ExplainApplication.getInstance(), byteBotAccount, realScope);
      listener.onTokenRetrieved(accessToken);
    } catch (IOException ex) {
      accessToken = null;
      signInListener.onSignInFailed(
          new ErrorData(
              KnownError.ErrorFetchingAccessToken,
              null,
              null,
              "IOException: " + ex.getMessage(),
              ""
          ));
    } catch (final UserRecoverableAuthException authEx) {
      // This catch must stay ahead of the GoogleAuthException one, because
      // UserRecoverableAuthException is its subclass and would otherwise be unreachable.
      accessToken = null;
      recoverAccessToken(recoveryAccount, listener, signInListener, authEx);
    } catch (GoogleAuthException ex) {
      accessToken = null;
      signInListener.onSignInFailed(
          new ErrorData(
              KnownError.ErrorFetchingAccessToken,
              null,
              null,
              "GoogleAuthException: " + ex.getMessage(),
              ""
          ));
    }
  }

  private void fetchAccessTokenInBackground(String recoveryAccount, RetrieveAccessTokenListener listener,
      ISignInListener signInListener) {

    // Every call starts its own thread, so a recovery retry runs on yet another thread.
    new Thread(() -> fetchAccessToken(recoveryAccount, signInListener, listener)).start();

  }
}
