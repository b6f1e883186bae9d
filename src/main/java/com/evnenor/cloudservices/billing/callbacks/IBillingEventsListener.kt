/*
 * Callback contract for billing: completion, or an error carrying ErrorData.
 */
package com.evnenor.cloudservices.billing.callbacks

import com.evnenor.analytics.ErrorData

interface IBillingEventsListener {
    fun onBillingComplete()

    fun onBillingError(data: ErrorData)
}
