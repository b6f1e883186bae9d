/*
 * Callback that receives the available purchases as an untyped list.
 */
package com.valtaren.billing

interface OnPurchasesHistoryProvidedListener {
    fun onPurchasesHistoryProvided(
        availablePurchases: ArrayList<*>,
    )
}
