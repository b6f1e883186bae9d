/*
 * Receives whether an ID token passed verification.
 */
package com.evnenor.cloudservices.googlesignin;

public interface ITokenVerifyListener {

    void onResult(boolean result);
}
