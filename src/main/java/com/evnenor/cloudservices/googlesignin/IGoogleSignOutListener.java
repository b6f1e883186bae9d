/*
 * Callback for a sign-out attempt: failure or success, with no details.
 */
package com.evnenor.cloudservices.googlesignin;

public interface IGoogleSignOutListener {

    void onSignOutFailed();

    void onSignedOut();
}
