/*
 * Callback for product detail queries: details keyed by product id, or a response code.
 */
package com.valtaren.billing

import com.android.billingclient.api.ProductDetails

interface OnProductDetailsProvidedListener {
    fun onProductDetailsProvided(productDetails: HashMap<String,ProductDetails>)

    fun onError(responseCode: Int)
}
