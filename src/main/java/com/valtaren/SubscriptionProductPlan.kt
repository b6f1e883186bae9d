/*
 * Maps each subscription plan to the product identifier string it carries.
 */
package com.valtaren

enum class SubscriptionProductPlan(
    val plan: String,
) {
    Yearly("com.evnenor_cw.pa.ftrial.year.promo"),
    Advanced("com.evnenor_cw.advanced.y"),
}
