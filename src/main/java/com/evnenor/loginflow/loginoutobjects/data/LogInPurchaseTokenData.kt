package com.evnenor.loginflow.loginoutobjects.data

import com.evnenor.portal.webservice.model.enums.LoginType

/**
 * Purchase login reports LoginType.APL; both token fields may be null and flag defaults to
 * false.
 */
class LogInPurchaseTokenData : ILoginData {
    var purchaseToken: String? = null
    var productId: String? = null
    var flag: Boolean = false

    override val loginType: LoginType
        get() = LoginType.APL
}
