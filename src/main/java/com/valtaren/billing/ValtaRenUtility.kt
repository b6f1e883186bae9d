/*
 * Tells whether a product id equals either the Yearly or the Advanced subscription plan.
 */
package com.valtaren.billing

import com.valtaren.SubscriptionProductPlan

fun isSubscriptionProduct(product: String): Boolean {
    return product == SubscriptionProductPlan.Yearly.plan
            || product == SubscriptionProductPlan.Advanced.plan
}
