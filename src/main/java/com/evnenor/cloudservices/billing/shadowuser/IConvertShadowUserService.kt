/*
 * Contract for converting a shadow user, authenticated by its password, into an account with the
 * given email and consents, reporting through the listener.
 */
package com.evnenor.cloudservices.billing.shadowuser

import com.evnenor.cloudservices.billing.callbacks.IConvertShadowUserListener

interface IConvertShadowUserService {
    fun convertToGoogleAccount(email: String,
                               shuPassword: String,
                               consents: List<String>,
                               listener: IConvertShadowUserListener)
}
