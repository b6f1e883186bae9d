package restorecallbacks

import com.android.billingclient.api.PurchaseHistoryRecord
import com.evnenor.cloudservices.billing.callbacks.IOnRestoreStatusListener
import com.evnenor.cloudservices.billing.restoreaccount.RestoreAccountService
import com.evnenor.loginflow.loginoutobjects.data.LogInPurchaseTokenData

/**
 * Runs once data residency is resolved for a restore: logs in with the first purchase record's
 * token and product, the same record whose token resolved the data residency.
 */
class PurchaseHistoryCallback(
    private val service: RestoreAccountService,
    private val historyRecordList: ArrayList<PurchaseHistoryRecord>,
    private val restoreBeforePurchase: Boolean,
    private val restoreListener: IOnRestoreStatusListener
) : () -> Unit {
    override fun invoke() {
        val record = historyRecordList.first()
        val historicalPurchaseToken = record.purchaseToken
        val productID = record.products[0]
        val loginData = LogInPurchaseTokenData()
        loginData.purchaseToken = historicalPurchaseToken
        loginData.productId = productID
        service.client.login(
            loginData,
            RestoreAccountService.LoginWithPurchaseTokenListener(
                service, historicalPurchaseToken, restoreListener, productID, restoreBeforePurchase
            )
        )
    }
}
