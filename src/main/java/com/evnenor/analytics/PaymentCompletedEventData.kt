package com.evnenor.analytics

/**
 * What a completed payment reports to analytics: the paid product as payment id, and, when the
 * store gave a paid phase, the price charged, its currency, the portal user and whether a trial
 * ("1") or not ("0") came first.
 */
class PaymentCompletedEventData(
    val paymentId: String,
    val value: String? = null,
    val currency: String? = null,
    val userPortalId: String? = null,
    val trial: String? = null
)
