/*
 * Wraps a Google sign-in provider so that each sign-in it starts is checked with verifyToken
 * before the caller hears of success. A false verification result is reported as error -1. The two
 * login methods go on from Google sign-in to a server login through an EEGoogleSignInAndroid built
 * in the constructor. signIn passes the caller's login type and uses the verified silent sign-in.
 * signInWithDefaultType uses signInWithGoogleId with no verification and reads the login type from
 * BytebotUtility.
 */
package com.evnenor.cloudservices.googlesignin.ee;

import com.evnenor.cloudservices.ISignInListener;
import com.evnenor.cloudservices.googlesignin.IGoogleSignIn;
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener;
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility;
import com.evnenor.portal.webservice.api.LoginWithGoogleClient;
import com.evnenor.portal.webservice.model.enums.LoginType;

public class EEGoogleSignIn {

  /**
   * Always built in the constructor around a new LoginWithGoogleClient, so the server login step
   * of both login methods goes through it.
   */
  private final IEESignIn eeSignIn;
  private final IGoogleSignIn googleSignIn;

  public EEGoogleSignIn(IGoogleSignIn googleSignIn) {
    this.googleSignIn = googleSignIn;
    this.eeSignIn = new EEGoogleSignInAndroid(new LoginWithGoogleClient());
  }

  /**
   * The client key from the picker goes to verifyToken, and only a true result reaches
   * listener.onSignedIn. Picker errors and cancels pass through unchanged.
   */
  public void startSignIn(IGoogleSignInListener listener) {
    googleSignIn.signInWithAccountPicker(new IGoogleSignInListener() {
      @Override
      public void onSignedIn(String accountName, String clientKey) {
        googleSignIn.verifyToken(clientKey, success -> {
          if (success) {
            listener.onSignedIn(accountName, clientKey);
          } else {
            listener.onError(-1);
          }
        });
      }

      @Override
      public void onError(Integer errorCode) {
        listener.onError(errorCode);
      }

      @Override
      public void onCancelled(int cancelReasonId) {
        listener.onCancelled(cancelReasonId);
      }
    });
  }

  /**
   * Same verification chain as startSignIn, but it starts from googleSignIn.signIn instead of the
   * account picker.
   */
  public void startSilentSignIn(IGoogleSignInListener listener) {
    googleSignIn.signIn(new IGoogleSignInListener() {
      @Override
      public void onSignedIn(String accountName, String clientKey) {
        googleSignIn.verifyToken(clientKey, success -> {
          if (success) {
            listener.onSignedIn(accountName, clientKey);
          } else {
            listener.onError(-1);
          }
        });
      }

      @Override
      public void onError(Integer errorCode) {
        listener.onError(errorCode);
      }

      @Override
      public void onCancelled(int cancelReasonId) {
        listener.onCancelled(cancelReasonId);
      }
    });
  }

  /**
   * The two strings delivered by the verified sign-in are forwarded as idToken and authToken,
   * together with the given accountName.
   */
  public void signIn(String accountName, LoginType loginType, ISignInListener signInListener) {
    startSilentSignIn(new IGoogleSignInListener() {
      @Override
      public void onSignedIn(String idToken, String authToken) {
        eeSignIn.signIn(accountName, idToken, authToken, loginType, signInListener);
      }

      @Override
      public void onError(Integer errorCode) {
        if (signInListener != null) {
          signInListener.onSignInError(errorCode, "");
        }
      }

      // A cancel reason id is reported through onSignInError as if it were an error code, so the
      // listener's onSignInCancelled is never called from this path.
      @Override
      public void onCancelled(int cancelReasonId) {
        if (signInListener != null) {
          signInListener.onSignInError(cancelReasonId, "");
        }
      }
    });
  }

  public void signInWithDefaultType(ISignInListener signInListener, String accountName) {

    googleSignIn.signInWithGoogleId(new IGoogleSignInListener() {
      @Override
      public void onSignedIn(String idToken, String authToken) {

        // Read inside the callback, so it reflects the login type at the moment Google sign-in
        // completes, not when this method was called.
        LoginType loginType = BytebotUtility.INSTANCE.getLoginType();
        eeSignIn.signIn(accountName, idToken, authToken, loginType, signInListener);
      }

      @Override
      public void onError(Integer errorCode) {
        if (signInListener != null) {
          signInListener.onSignInError(errorCode, "");
        }
      }

      @Override
      public void onCancelled(int cancelReasonId) {
        if (signInListener != null) {
          signInListener.onSignInError(cancelReasonId, "");
        }
      }
    });
  }
}
