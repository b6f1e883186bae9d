/*
 * Adds registration of sign-in status listeners to the base sign-in contract.
 */
package com.evnenor.cloudservices.googlesignin;

public interface IGoogleSignIn extends IGoogleSignInBase {

    /**
     * useExistingAccount asks for the current stored state to be replayed to this listener at
     * once.
     */
    void addStatusListener(IGoogleSignStatusListener listener, boolean useExistingAccount);

    void removeStatusListener(IGoogleSignStatusListener listener);
}
