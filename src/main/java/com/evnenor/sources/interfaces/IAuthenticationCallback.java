/*
 * Callback for an authentication attempt: a result object on success, or an error message string
 * on failure.
 */
package com.evnenor.sources.interfaces;

import com.evnenor.sources.AuthenticationResultObject;

public interface IAuthenticationCallback {

    void onAuthenticationResult(AuthenticationResultObject authenticationResultObject);

    void onAuthenticationError(String errorMessage);

}
