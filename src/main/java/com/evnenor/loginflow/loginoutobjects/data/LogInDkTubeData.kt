/*
 * A payload with no fields; its only job is to report LoginType.DKTUBE.
 */
package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType

class LogInDkTubeData : ILoginData {
    override val loginType: LoginType
        get() = LoginType.DKTUBE
}
