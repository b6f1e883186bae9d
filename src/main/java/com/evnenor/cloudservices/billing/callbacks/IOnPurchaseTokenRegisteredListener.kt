package com.evnenor.cloudservices.billing.callbacks

interface IOnPurchaseTokenRegisteredListener {
    fun onTokenRegistered()
    fun onTokenRegistrationFailed(message: String?)
}
