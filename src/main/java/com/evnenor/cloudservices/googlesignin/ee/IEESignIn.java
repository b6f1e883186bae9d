/*
 * Package-private contract for the server login step that EEGoogleSignIn hands off to after Google
 * sign-in; EEGoogleSignInAndroid implements it.
 */
package com.evnenor.cloudservices.googlesignin.ee;

import com.evnenor.cloudservices.ISignInListener;
import com.evnenor.portal.webservice.model.enums.LoginType;

interface IEESignIn {
  void signIn(String recoveryAccount, final String idToken, final String clientKey, LoginType loginType, ISignInListener signInListener);
}
