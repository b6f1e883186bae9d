/*
 * Common contract for login payloads: each one reports a fixed LoginType.
 */
package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType

interface ILoginData {
    val loginType: LoginType
}
