/*
 * Callback contract for a sign-in attempt that keeps four outcomes apart: success, an error code
 * with a message, a failure with ErrorData, and cancellation.
 */
package com.evnenor.cloudservices;

import com.evnenor.analytics.ErrorData;
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject;

public interface ISignInListener
{
	void onSignInSuccess(SignInResultObject result);

    void onSignInError(int errorCode, String errorMessage);

	void onSignInFailed(ErrorData errorData);

	void onSignInCancelled();
}
