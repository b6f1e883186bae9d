/*
 * Restores a user's account from Play billing purchase history. restoreWithPurchaseHistory reports
 * NoAccountToRestore for an empty history; otherwise it hands the first record's token to
 * DataResidencyService along with two callback objects that hold this service and the listener.
 * LoginWithPurchaseTokenListener handles the sign-in outcome. On success it writes the service's
 * private signInResult and restoreAccountBasicInfo fields and then reports AccountRestored.
 * Sign-in error codes go through handleRestoreError.
 */
package com.evnenor.cloudservices.billing.restoreaccount

import com.android.billingclient.api.PurchaseHistoryRecord
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.billing.callbacks.IOnRestoreStatusListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.loginflow.dataresidency.DataResidencyService
import com.evnenor.loginflow.loginoutobjects.LogInOutClient
import restorecallbacks.PurchaseHistoryCallback
import restorecallbacks.TouchDownHandler

class RestoreAccountService(
    internal val client: LogInOutClient,
    private val dataResidencyService: DataResidencyService
) : IRestoreAccountService {

    /**
     * Private to this class and written only in onSignInSuccess, so both fields stay null until a
     * sign-in succeeds.
     */
    private var signInResult: SignInResultObject? = null
    private var restoreAccountBasicInfo: RestoreAccountBasicInfo? = null

    fun restoreWithPurchaseHistory(
        historyRecordList: ArrayList<PurchaseHistoryRecord>,
        restoreBeforePurchase: Boolean,
        restoreListener: IOnRestoreStatusListener
    ) {
        // An empty history is reported at once, without contacting the data residency service.
        if (historyRecordList.isEmpty()) {
            restoreListener.onRestoreResult(RestoreAccountResult.NoAccountToRestore)
            return
        }

        // Only the first record's token is sent for the residency check, while the full list goes
        // to the callback.
        val historicalPurchase = historyRecordList.first().purchaseToken
        dataResidencyService.checkDataResidency(
            historicalPurchase,
            null,
            null,
            PurchaseHistoryCallback(this, historyRecordList, restoreBeforePurchase, restoreListener),
            TouchDownHandler(0, this, restoreListener)
        )
    }

    /**
     * Code 401 is reported as an AccountRemoved result rather than an error; any other code
     * becomes ErrorData, e.g. code 500 with a null message gives "Restore error failed with code:
     * 500".
     */
    internal fun handleRestoreError(code: Int,
                                   msg: String?,
                                   restoreListener: IOnRestoreStatusListener) {
        if (code == 401) {
            restoreListener.onRestoreResult(RestoreAccountResult.AccountRemoved)
        } else {
            val errorMessage = if (msg.isNullOrEmpty()) "Restore error failed with code: $code" else msg
            restoreListener.onError(ErrorData(KnownError.ValtaRenRestoreError, null, null, errorMessage))
        }
    }

    /**
     * A nested rather than inner class, so it receives the service explicitly, yet it can still
     * assign the service's private fields.
     */
    class LoginWithPurchaseTokenListener(private val service: RestoreAccountService,
                                         private val historicalPurchaseToken: String,
                                         private val restoreListener: IOnRestoreStatusListener,
                                         private val productID: String,
                                         private val restoreBeforePurchase: Boolean) :
        ISignInListener {
        override fun onSignInSuccess(signInResultObject: SignInResultObject) {
            // Both fields are stored before AccountRestored is reported.
            service.signInResult = signInResultObject

            val localLastLoginUser = signInResultObject.userObject
            // The name and email are copied as given and may be null.
            service.restoreAccountBasicInfo = RestoreAccountBasicInfo(
                localLastLoginUser.name,
                localLastLoginUser.email,
                localLastLoginUser.accountType,
                historicalPurchaseToken,
                productID,
                restoreListener,
                restoreBeforePurchase
            )
            restoreListener.onRestoreResult(RestoreAccountResult.AccountRestored)
        }

        override fun onSignInError(code: Int, msg: String?) {
            service.handleRestoreError(code, msg, restoreListener)
        }

        override fun onSignInFailed(errorData: ErrorData) {
            restoreListener.onError(errorData)
        }

        /**
         * Cancellation calls nothing on restoreListener, so the caller receives neither a result
         * nor an error.
         */
        override fun onSignInCancelled() {}
    }
}
