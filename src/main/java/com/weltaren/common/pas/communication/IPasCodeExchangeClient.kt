package com.weltaren.common.pas.communication

/**
 * Returns only a Success; failures are expected to surface as exceptions.
 */
interface IPasCodeExchangeClient {
    suspend fun exchangeCode(authCode: String, deviceId: String): PasAuthCodeResult.Success
}
