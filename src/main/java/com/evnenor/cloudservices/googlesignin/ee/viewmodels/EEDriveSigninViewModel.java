/*
 * Exposes Google sign-in to the UI as one-shot LiveEvent streams for results, errors, loading,
 * account name and user info. signIn runs the full server login with the login type from
 * BytebotUtility and turns each listener callback into an event. signInWithListener runs the
 * account picker sign-in, records errors, and still forwards every callback to the caller's
 * listener. postError and onSignInFailed both report to UserErrorService before emitting.
 */
package com.evnenor.cloudservices.googlesignin.ee.viewmodels;

import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.cloudservices.ISignInListener;
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener;
import com.evnenor.cloudservices.googlesignin.ee.EEGoogleSignIn;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.portal.webservice.model.enums.LoginType;
import com.google.android.gms.common.api.CommonStatusCodes;

public class EEDriveSigninViewModel extends ViewModel {

  private final LiveEvent<SignInResultObject> signInResultEvent = new LiveEvent<>();
  private final LiveEvent<ErrorData> errorEvent = new LiveEvent<>();
  /**
   * Set only by startLoading, always to true.
   */
  private final LiveEvent<Boolean> loadingEvent = new LiveEvent<>();
  /**
   * Emits the requested account name when the server login is cancelled.
   */
  private final LiveEvent<String> accountEvent = new LiveEvent<>();
  /**
   * Raw LiveEvent holding the result's user info, set only when that info is non-null.
   */
  private final LiveEvent userInfoEvent = new LiveEvent<>();
  private final EEGoogleSignIn signIn;
  private final UserErrorService userErrorService;

  public EEDriveSigninViewModel(EEGoogleSignIn eeGoogleSignIn, UserErrorService userErrorService) {
    this.signIn = eeGoogleSignIn;
    this.userErrorService = userErrorService;
  }

  public void signIn(String accountName) {
    startSignIn(accountName);
  }

  private void startSignIn(String accountName) {

    LoginType loginType = BytebotUtility.INSTANCE.getLoginType();
    signIn.signIn(accountName, loginType, new ISignInListener() {

      @Override
      public void onSignInError(int responseCode, String message) {
        // The message must be non-null here. Any occurrence of "503" swaps in Drive503 with an
        // empty message. For example, "HTTP 503 Service Unavailable" becomes Drive503, while the
        // empty message used for Google errors and cancels stays a generic error.
        ErrorData errorData = new ErrorData(null, null, null,
            message);

        if (message.contains(String.valueOf(503))) {
          errorData =
              new ErrorData(KnownError.Drive503, null, null, "");
        }

        postError(errorData);
      }

      @Override
      public void onSignInSuccess(SignInResultObject signInResultObject) {
        signInResultEvent.setValue(signInResultObject);

        if(null != signInResultObject.getUserInfo()) {
          userInfoEvent.setValue(signInResultObject.getUserInfo());
        }

      }

      @Override
      public void onSignInFailed(ErrorData errorData) {
        userErrorService.reportError(errorData);
        errorEvent.setValue(errorData);
      }

      @Override
      public void onSignInCancelled() {
        accountEvent.setValue(accountName);
      }
    });
  }

  public LiveEvent<Boolean> getLoadingEvent() {
    return loadingEvent;
  }

  public LiveEvent<SignInResultObject> getSignInResultEvent() {
    return signInResultEvent;
  }

  public void signInWithListener(IGoogleSignInListener listener) {

    final IGoogleSignInListener signInListener = new IGoogleSignInListener() {

      @Override
      public void onError(Integer errorCode) {

        // A null code is reported as SignInAuthenticationError. Any non-null code, including -1
        // from a failed token verification, emits a null error without reporting it.
        if (errorCode == null) {
          ErrorData errorData = new ErrorData(KnownError.SignInAuthenticationError);
          postError(errorData);
        } else {
          errorEvent.setValue(null);
        }

        listener.onError(errorCode);
      }

      @Override
      public void onCancelled(int cancelReasonId) {

        // A plain user cancel is not reported. Other reasons are reported with the reason id in
        // the last ErrorData field.
        if (cancelReasonId != CommonStatusCodes.CANCELED) {
          ErrorData errorData = new ErrorData(KnownError.SignInAuthenticationError,
              null, null, "",
              "", Integer.toString(cancelReasonId));
          postError(errorData);
        }

        listener.onCancelled(cancelReasonId);
      }

      @Override
      public void onSignedIn(String accountName, String clientKey) {
        listener.onSignedIn(accountName, clientKey);
      }
    };

    signIn.startSignIn(signInListener);
  }

  public LiveEvent<String> getAccountEvent() {
    return accountEvent;
  }

  public LiveEvent getUserInfoEvent() {
    return userInfoEvent;
  }

  public void startLoading() {
    loadingEvent.setValue(true);
  }

  public void postSignInResult(SignInResultObject signInResultObject) {
    signInResultEvent.setValue(signInResultObject);
  }

  public LiveEvent<ErrorData> getErrorEvent() {
    return errorEvent;
  }

  /**
   * Reports before emitting, so observers of errorEvent see an error that has already been
   * recorded.
   */
  public void postError(ErrorData errorData) {
    userErrorService.reportError(errorData);
    errorEvent.setValue(errorData);
  }
}
