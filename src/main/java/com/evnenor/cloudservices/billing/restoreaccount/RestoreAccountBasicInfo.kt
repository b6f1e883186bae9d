package com.evnenor.cloudservices.billing.restoreaccount

import com.evnenor.cloudservices.billing.callbacks.IOnRestoreStatusListener
import com.evnenor.portal.webservice.model.enums.AccountType

/**
 * Snapshot of the signed-in user and the purchase token taken after a successful sign-in. The
 * name and email may be null.
 */
data class RestoreAccountBasicInfo(
    val userName: String?,
    val emal: String?,
    val accountType: AccountType,
    val historicalPurchaseToken: String,
    val productId: String,
    val restoreListener: IOnRestoreStatusListener,
    val isRestoreBeforePurchase: Boolean
)
