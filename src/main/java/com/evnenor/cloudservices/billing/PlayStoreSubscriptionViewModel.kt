/*
 * Drives a Play Store subscription purchase. It validates that the user may buy, builds billing
 * flow parameters, then registers the completed purchase with the portal backend, reporting each
 * outcome through LiveEvent fields the screen observes. A purchase starts at subscribeToPlan and
 * goes through validateProduct or validateProductUpgrade to launchPurchaseFlow; the screen uses
 * the posted BillingFlowParams and later hands results back to registerPurchases.
 * setProductDetails must run before a flow is launched, because launchPurchaseFlow reads
 * productDetails.value.
 */
package com.evnenor.cloudservices.billing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.billing.callbacks.IOnPurchaseTokenRegisteredListener
import com.evnenor.cloudservices.billing.callbacks.ISignInListenerWithErrorsHandling
import com.evnenor.cloudservices.billing.shadowuser.ShadowUserService
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.loginflow.loginoutobjects.LogInOutClient
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.api.RegisterPurchaseClient
import com.evnenor.portal.webservice.api.UsersClient
import com.evnenor.portal.webservice.api.ValidateSubscriptionClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.RegisterPurchaseResponseObject
import com.evnenor.portal.webservice.model.SubscriptionObject
import com.evnenor.portal.webservice.model.TokenObject
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.userprofile.isShuAccount
import com.valtaren.SubscriptionProductPlan
import com.valtaren.billing.OnPurchasesProvidedListener
import com.valtaren.billing.isSubscriptionProduct
import io.sentry.android.core.SentryLogcatAdapter
import retrofit2.Call
import retrofit2.Response

class PlayStoreSubscriptionViewModel : ViewModel(), IPlayStoreSubscriptionViewModel {

    private val shadowUserService = ShadowUserService(UsersClient())
    private val userErrorService = UserErrorService()
    private val registerPurchaseClient = RegisterPurchaseClient()
    private val validateSubscriptionClient = ValidateSubscriptionClient()

    override val loading = LiveEvent<Boolean>()
    override val purchasesListener = LiveEvent<OnPurchasesProvidedListener>()
    override val productDetails = LiveEvent<HashMap<String, ProductDetails>>()

    override val purchases = LiveEvent<List<Purchase>>()
    override val purchaseTokens: MutableLiveData<String> = LiveEvent<String>()
    override val billingFlowParams = LiveEvent<BillingFlowParams>()
    override val errors = LiveEvent<ErrorData>()
    override val purchaseToken = LiveEvent<String>()
    override val shadowUserLoggedIn = LiveEvent<Boolean>()
    override val purchaseRegistered = LiveEvent<Boolean>()
    override val subscriptionActivated = LiveEvent<Boolean>()
    override val refreshRequested = LiveEvent<Boolean>()
    override val purchaseStatus = LiveEvent<Any?>()
    override val dismissEvent = LiveEvent<Boolean>()
    override val shownAlert = LiveEvent<Any?>()
    override val plansAvailable = LiveEvent<Any?>()

    /**
     * Cleared when a billing flow is launched and set again once a purchase is sent for
     * registration. registerFirstPurchase proceeds only while it is false, so each launched flow
     * registers at most one purchase, and purchases seen without a launched flow are skipped.
     */
    private var canRegisterPurchase = true

    companion object {}

    private fun ignoreResult(subscription: SubscriptionObject?) {}

    /**
     * Assigns the token of every purchase that is PURCHASED but not yet acknowledged, one
     * assignment per purchase in list order; a null list assigns nothing.
     */
    private fun postPurchaseTokens(purchasesList: List<Purchase>?) {
        purchasesList
            ?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            ?.forEach { purchaseTokens.value = it.purchaseToken }
    }

    /**
     * Builds BillingFlowParams for the named product and posts them for the screen. An unknown
     * product name only logs, and a product without subscription offers reports
     * SomethingWentWrong.
     */
    private fun launchPurchaseFlow(productName: String, oldPurchaseToken: String?) {

        val details: ProductDetails? = productDetails.value?.get(productName)
        if (details != null) {
            // Cleared here, before the offer check, so registerFirstPurchase will accept the next
            // purchase handed to registerPurchases.
            canRegisterPurchase = false

            // The value from DiscoverUserManager.GetUserPortalId is attached as the account id of
            // the billing flow in both branches below.
            val id = DiscoverUserManager.GetUserPortalId()
            val offerToken = getOfferToken(details)

            if (offerToken != null) {
                val productParams = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(offerToken)
                        .build())

                // With an old purchase token, the flow is built as a subscription update that
                // replaces that purchase, using replacement mode 1; without one it is a fresh
                // purchase.
                val params = if (oldPurchaseToken != null) {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productParams)
                        .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams
                                .newBuilder()
                                .setOldPurchaseToken(oldPurchaseToken)
                                .setSubscriptionReplacementMode(1)
                                .build())
                        .setObfuscatedAccountId(id)
                        .build()
                } else {
                    BillingFlowParams
                        .newBuilder()
                        .setProductDetailsParamsList(productParams)
                        .setObfuscatedAccountId(id)
                        .build()
                }

                billingFlowParams.value = params
            } else {
                reportError(ErrorData(KnownError.SomethingWentWrong, "No offer to buy: $productName"))
            }
        } else {
            SentryLogcatAdapter.e("PlayStoreSubscViewModel", "Could not find productDetails to make purchase.")
        }
    }

    override fun publishPurchasesListener(purchasesProvidedListener: OnPurchasesProvidedListener) {
        purchasesListener.value = purchasesProvidedListener
    }

    /**
     * Signs the shadow user in through ShadowUserService, and only success runs the given
     * runnable, so callers that need the shadow user chain their work through it. Each failure
     * path reaches errors with a "Shadow user failure" prefix and a fallback text when the message
     * is null, while cancellation is ignored.
     */
    private fun ensureShadowUserSignedIn(b: Runnable?) {
        shadowUserService.signIn(object : ISignInListenerWithErrorsHandling {
            override fun onSignInSuccess(signInResultObject: SignInResultObject) {
                shadowUserLoggedIn.value = true
                b?.run()
            }

            override fun onNetworkError(message: String?) {
                val error = ErrorData(KnownError.NoInternetConnection, "Shadow user failure: ${message ?: "Network error."}")
                reportError(error)
            }

            override fun onOtherError(message: String?) {
                val error = ErrorData(KnownError.SomethingWentWrong, "Shadow user failure: ${message ?: "Other error."}")
                reportError(error)
            }

            override fun onSignInCancelled() {}

            // An empty message is replaced by the status code; for example, status 7 with "" gives
            // "Shadow user failure: Code: 7".
            override fun onSignInError(status: Int, message: String) {
                val finalMessage = if (message.isEmpty()) {
                    "Code: $status"
                } else {
                    message
                }
                val error = ErrorData(KnownError.SomethingWentWrong, "Shadow user failure: $finalMessage")
                reportError(error)
            }

            override fun onRequestCanceled(message: String?) {
                val error = ErrorData(KnownError.SomethingWentWrong, "Shadow user failure: ${message ?: "Request canceled."}")
                reportError(error)
            }

            // The ErrorData arrives ready-made, so it is reported unchanged instead of being
            // wrapped like the other failures.
            override fun onSignInFailed(error: ErrorData) {
                userErrorService.reportError(error)
                errors.value = error
            }
        })
    }

    override fun requestRefresh() {
        refreshRequested.value = true
    }

    /**
     * Uses the first offer only. A null or empty offer list returns null, which launchPurchaseFlow
     * treats as nothing to buy.
     */
    private fun getOfferToken(productDetails: ProductDetails): String? {
        if (productDetails.subscriptionOfferDetails.isNullOrEmpty())
            return null

        return productDetails.subscriptionOfferDetails?.get(0)?.offerToken
    }

    override fun setProductDetails(productDetails: HashMap<String, ProductDetails>) {
        productDetails.toString()
        this.productDetails.value = productDetails
    }

    /**
     * Registers the first purchase of the list with the backend. Only after that succeeds are
     * unacknowledged tokens posted to purchaseTokens; a failure reports
     * ValtaRenRegistrationFailed, with "Unknown error." when there is no message.
     */
    override fun registerPurchases(purchasesList: List<Purchase>?) {
        registerFirstPurchase(purchasesList, object : IOnPurchaseTokenRegisteredListener {
            override fun onTokenRegistered() {
                postPurchaseTokens(purchasesList)
            }

            override fun onTokenRegistrationFailed(message: String?) {
                val data = ErrorData(KnownError.ValtaRenRegistrationFailed, extraMessage = message ?: "Unknown error.")
                reportError(data)
            }
        })
    }

    override fun showLoading() {
        loading.value = true
    }

    /**
     * Publishes a listener that, when exactly one purchase is provided, posts that purchase's
     * first product name to purchaseToken. Zero, several or null purchases post nothing, and
     * errors are ignored.
     */
    fun observePurchaseToken() {
        publishPurchasesListener(object : OnPurchasesProvidedListener {
            override fun onPurchasesProvided(purchases: List<Purchase>?) {
                val product = purchases?.let {
                    if (it.size == 1) it.first().products[0] else null
                }
                if (product != null) {
                    purchaseToken.value = product
                }
            }

            override fun onError(responseCode: Int) {

            }
        })
    }

    /**
     * Only the first purchase is considered; a null or empty list returns without calling the
     * listener.
     */
    private fun registerFirstPurchase(purchasesList: List<Purchase>?, listener: IOnPurchaseTokenRegisteredListener?) {
        if (purchasesList.isNullOrEmpty()) {
            return
        }

        val purchase = purchasesList[0]
        // Registration goes on only when a flow was launched (canRegisterPurchase is false) and
        // the purchase is unacknowledged, PURCHASED, and its first product is a subscription
        // product. For example, a PENDING or already acknowledged purchase returns here with no
        // listener call.
        if (!(!canRegisterPurchase
                    && !purchase.isAcknowledged
                    && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    && isSubscriptionProduct(purchase.products[0]))) {
            purchase.toString()
            return
        }

        // Reset before the network call, so a repeated registerPurchases for the same purchase
        // returns early while the request is in flight.
        canRegisterPurchase = true
        registerPurchase(purchase.products[0], purchase.purchaseToken, listener)
    }

    private fun registerPurchase(productName: String, purchaseToken: String, listener: IOnPurchaseTokenRegisteredListener?) {
        // Success marks both purchaseRegistered and subscriptionActivated before notifying the
        // listener; a failure passes only the message on.
        registerPurchaseClient.registerPurchase(productName,purchaseToken, object : ErrorFriendlyRestCallback<RegisterPurchaseResponseObject>() {
            override fun onSuccess(call: Call<RegisterPurchaseResponseObject>, response: Response<RegisterPurchaseResponseObject>) {
                purchaseRegistered.value = true
                subscriptionActivated.value = true
                listener?.onTokenRegistered()
            }


            override fun onFail(code: Int, message: String) {
                listener?.onTokenRegistrationFailed(message)
            }
        })
    }

    /**
     * Calls fetchSubscription with ignoreResult as callback, so the fetched SubscriptionObject is
     * discarded here.
     */
    fun processSubscriptions() {
        fetchSubscription(::ignoreResult)
    }

    /**
     * Asks the backend whether a new subscription may be bought, and success launches a fresh
     * purchase flow. Failure is handled as an existing paid subscription: it reports
     * ValtaRenYouAlreadyHavePaidSubscription, requests a refresh and logs the user out without the
     * isShuAccount check.
     */
    private fun validateProduct(productName: String) {
        validateSubscriptionClient.validateSubscription(object : ErrorFriendlyRestCallback<TokenObject?>() {
            override fun onSuccess(call: Call<TokenObject?>, response: Response<TokenObject?>) {
                launchPurchaseFlow(productName, null)
            }

            override fun onFail(code: Int, message: String) {
                reportError(ErrorData(KnownError.ValtaRenYouAlreadyHavePaidSubscription, message))
                requestRefresh()
                logoutUser(true)
            }
        })
    }

    /**
     * Same validation as validateProduct, but success launches the flow as an upgrade that
     * replaces the purchase identified by oldPurchaseToken.
     */
    private fun validateProductUpgrade(productName: String, oldPurchaseToken: String) {
        validateSubscriptionClient.validateSubscription(object : ErrorFriendlyRestCallback<TokenObject?>() {
            override fun onSuccess(call: Call<TokenObject?>, response: Response<TokenObject?>) {
                launchPurchaseFlow(productName, oldPurchaseToken)
            }

            override fun onFail(code: Int, message: String) {
                reportError(ErrorData(KnownError.ValtaRenYouAlreadyHavePaidSubscription, message))
                requestRefresh()
                logoutUser(true)
            }
        })
    }

    /**
     * For an advanced plan, the view model waits for the screen to supply the current purchases
     * through the published listener. With at least one purchase it upgrades from the first
     * purchase's token; otherwise it buys fresh, and billing errors are ignored. Other plans go
     * straight to validation as a fresh purchase.
     */
    override fun subscribeToPlan(plan: SubscriptionProductPlan, isAdvancedPlan: Boolean) {
        if (isAdvancedPlan) {
            publishPurchasesListener(object : OnPurchasesProvidedListener {
                override fun onPurchasesProvided(purchases: List<Purchase>?) {
                    when {
                        purchases != null && purchases.isNotEmpty() ->
                            validateProductUpgrade(plan.plan, purchases[0].purchaseToken)
                        else -> validateProduct(plan.plan)
                    }
                }

                override fun onError(responseCode: Int) {}
            })
        } else {
            validateProduct(plan.plan)
        }
    }

    /**
     * Does nothing without a cached user. With donNotCheckIfShu true, any cached user is logged
     * out; otherwise only a user for whom isShuAccount is true and whose verification source is
     * neither PlayStore nor PlayStoreTrial is logged out.
     */
    fun logoutUser(donNotCheckIfShu: Boolean) {
        val user = DiscoverUserManager.getCachedUser()
        if (user == null) return

        if (!donNotCheckIfShu) {
            val isPlayStoreSubscription = user.getVerificationSource() == VerificationSource.PlayStore ||
                    user.getVerificationSource() == VerificationSource.PlayStoreTrial
            if (!isShuAccount(user) || isPlayStoreSubscription) return
        }

        val client = LogInOutClient()
        // Logout uses the stored portal login type, and nothing is done when sign-out completes.
        client.logout(ApplicationPreferences.getInstance().getPortalUserLoginType(), object : ISignOutListener {
            override fun onSignOut() {
            }
        }, null)
    }

    /**
     * Logs out with the stored login type and calls onSignedOut only from the sign-out callback,
     * so the next sign-in is started from there.
     */
    override fun switchGoogleDriveAccount(onSignedOut: () -> Unit) {
        val client = LogInOutClient()
        client.logout(ApplicationPreferences.getInstance().getPortalUserLoginType(), object : ISignOutListener {
            override fun onSignOut() {
                onSignedOut()
            }
        }, null)
    }

    override fun dismiss() {
        dismissEvent.value = true
    }

    /**
     * A null list is ignored, so the previous purchases value stays.
     */
    override fun setPurchases(purchasesList: List<Purchase>?) {
        if (purchasesList != null) {
            this.purchases.value = purchasesList
        }
    }

    override fun ensureShadowUser(runnable: Runnable?) {
        ensureShadowUserSignedIn(runnable)
    }

    /**
     * Posts to errors first, then forwards to UserErrorService; onSignInFailed in
     * ensureShadowUserSignedIn does the same two steps in the reverse order.
     */
    override fun reportError(errorData: ErrorData) {
        errors.value = errorData
        userErrorService.reportError(errorData)
    }
}
