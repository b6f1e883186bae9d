/*
 * Stands in for the real code-exchange client when mock PAS is enabled, and every exchange yields
 * no token.
 */
package com.weltaren.common.pas.mocks

import com.evnenor.portal.webservice.model.TokenObject
import com.weltaren.common.pas.communication.IPasCodeExchangeClient

internal class MockPasCodeExchangeClient : IPasCodeExchangeClient {
    override suspend fun exchangeCode(authCode: String, deviceId: String): TokenObject? {
        return null
    }
}
