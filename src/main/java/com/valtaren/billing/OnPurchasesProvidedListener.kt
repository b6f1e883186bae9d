/*
 * Callback for purchase results: a possibly null purchase list, or a response code.
 */
package com.valtaren.billing

import com.android.billingclient.api.Purchase

interface OnPurchasesProvidedListener {
    fun onPurchasesProvided(purchases: List<Purchase>?)
    fun onError(responseCode: Int)
}
