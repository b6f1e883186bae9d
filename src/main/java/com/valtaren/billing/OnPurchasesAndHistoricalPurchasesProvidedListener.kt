/*
 * Callback pairing the current purchases with the purchase history, plus a separate error signal.
 */
package com.valtaren.billing

interface OnPurchasesAndHistoricalPurchasesProvidedListener {
    fun onPurchasesAndHistoryProvided(
        availablePurchases: ArrayList<*>,
        historicalPurchases: List<Any>
    )
    fun onError()
}
