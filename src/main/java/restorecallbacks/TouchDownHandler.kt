package restorecallbacks

import com.evnenor.cloudservices.billing.callbacks.IOnRestoreStatusListener
import com.evnenor.cloudservices.billing.restoreaccount.RestoreAccountService

/**
 * Error callback of the restore's data residency lookup; index 0 hands the code and message to
 * the service's restore error handling.
 */
class TouchDownHandler(
    private val index: Int,
    private val service: RestoreAccountService,
    private val restoreListener: IOnRestoreStatusListener
) : (Int, String?) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String?) {
        when (index) {
            0 -> service.handleRestoreError(errorCode, errorMessage, restoreListener)
            else -> throw IllegalArgumentException("Unknown index $index")
        }
    }
}
