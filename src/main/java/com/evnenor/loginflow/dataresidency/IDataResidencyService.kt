/*
 * Contract for checking where a user's data lives before login: the check ends in exactly one of
 * two callbacks, onLoginSuccess or onError.
 */
package com.evnenor.loginflow.dataresidency

import com.evnenor.portal.webservice.model.enums.LoginType

interface IDataResidencyService {

    fun checkDataResidency(userNameOrEmail: String?,
                           identityProvider: LoginType?,
                           identityToken: String?,
                           onLoginSuccess: () -> Unit,
                           onError: (errorCode: Int, errorMessage: String?) -> Unit)
}
