/*
 * Callback for a single sign-in attempt: an error code, a cancellation, or the email and token.
 */
package com.evnenor.cloudservices.googlesignin;

public interface IGoogleSignInListener {

    void onError(Integer code);

    void onCancelled(int flags);

    void onSignedIn(String email, String token);
}
