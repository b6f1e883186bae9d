/*
 * Outcomes of shadow-user conversion: finished, already registered, network error, or failure.
 */
package com.evnenor.cloudservices.billing.callbacks

interface IConvertShadowUserListener {
    fun onFinished()
    fun onAlreadyRegistered()
    fun onNetworkError(errorMessage: String?)
    fun onFail(code: Int, message: String?)
}
