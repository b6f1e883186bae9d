package com.evnenor.cloudservices.billing.callbacks

/**
 * Listener for tracking the registration status of a purchase token.
 */
interface IOnPurchaseTokenRegisteredListener {

    /**
     * Called when the token registration completes successfully.
     */
    fun onTokenRegistered()

    /**
     * Called when the token registration fails.
     *
     * @param message Description of the failure.
     */
    fun onTokenRegistrationFailed(message: String?)
}
