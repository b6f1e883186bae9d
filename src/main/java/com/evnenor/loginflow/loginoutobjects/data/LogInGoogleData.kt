/*
 * A payload with one optional token, null until set; it reports LoginType.GOG.
 */
package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType

class LogInGoogleData : ILoginData {
    var token: String? = null
    override val loginType: LoginType
        get() = LoginType.GOG
}
