package com.weltaren.common.pas.communication

import com.evnenor.portal.webservice.model.TokenObject

/**
 * Returns the tokens for the code, or null when there are none; failures surface as exceptions.
 */
interface IPasCodeExchangeClient {
    suspend fun exchangeCode(authCode: String, deviceId: String): TokenObject?
}
