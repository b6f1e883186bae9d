/*
 * Lists six restore outcomes that are passed to IOnRestoreStatusListener.onRestoreResult.
 */
package com.evnenor.cloudservices.billing.restoreaccount

enum class RestoreAccountResult {
    AccountRestored,
    FreeOrGracePeriodAccountRestored,
    NoAccountToRestore,
    CheckYourPayment,
    AccountRemoved,
    RestoreError
}
