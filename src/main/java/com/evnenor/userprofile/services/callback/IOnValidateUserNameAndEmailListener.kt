/*
 * Callbacks for a user name and email check: a validation result, a failure message, or a network
 * error whose text may be null.
 */
package com.evnenor.userprofile.services.callback

import com.evnenor.userprofile.model.UserAndEmailValidationResult

interface IOnValidateUserNameAndEmailListener {
    fun onValidated(result: UserAndEmailValidationResult)
    fun onValidationFailed(errorMessage : String)
    fun onNetworkError(errorMessage: String?)
}
