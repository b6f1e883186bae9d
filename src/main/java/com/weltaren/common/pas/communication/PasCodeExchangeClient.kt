/*
 * Turns one callback-based auth-code exchange into a suspend call. exchangeCode builds a fresh
 * client and callback for each call, then sends the auth code and device id wrapped in a request
 * body. It then suspends until the callback resumes it, either with the response's TokenObject or
 * with a PasAuthCodeExchangeException.
 */
package com.weltaren.common.pas.communication

import com.evnenor.portal.webservice.api.ExchangePasAuthCodeClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.ExchangePasAuthCodeRequestBodyObject
import com.evnenor.portal.webservice.model.TokenObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Response

/**
 * Production implementation of [IPasCodeExchangeClient].
 *
 * Runs the callback-based [ExchangePasAuthCodeClient] for a single call and exposes
 * its result as a suspend API.
 */
class PasCodeExchangeClient : IPasCodeExchangeClient {

    override suspend fun exchangeCode(authCode: String, deviceId: String): TokenObject? =
        suspendCancellableCoroutine { cont ->
            val client = ExchangePasAuthCodeClient()

            val callback = object : ErrorFriendlyRestCallback<TokenObject>() {
                override fun onSuccess(call: Call<TokenObject>, response: Response<TokenObject>) {
                    // A successful response can still have a null body, so callers get null rather
                    // than an exception and must check for it.
                    cont.resume(response.body())
                }

                override fun onFail(code: Int, message: String) {
                    // The failure code and message travel inside the thrown exception, so the
                    // awaiting caller sees them through a catch block.
                    cont.resumeWithException(PasAuthCodeExchangeException(code, message))
                }
            }

            val requestBody = ExchangePasAuthCodeRequestBodyObject(
                ExchangePasAuthCodeRequestBodyObject.ExchangePasAuthCodeData(authCode, deviceId)
            )

            client.exchange(callback, requestBody)
        }
}
