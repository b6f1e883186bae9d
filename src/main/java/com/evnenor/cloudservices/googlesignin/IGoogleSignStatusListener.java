/*
 * Receives changes in sign-in state, independent of any single sign-in call.
 */
package com.evnenor.cloudservices.googlesignin;

public interface IGoogleSignStatusListener {

    void onSignedIn(String email);

    void onSignedOut();
}
