/*
 * Wraps a Play Billing client for subscription products. startConnection builds and connects the
 * client; after that, launchBillingFlow, acknowledgePurchase, queryProductDetails and
 * queryPurchases may be used, and endConnection closes it. Each asynchronous library callback
 * passes through a private companion function into an instance handler. That handler turns the
 * BillingResult into a call on the caller's OnPurchasesProvidedListener or
 * OnProductDetailsProvidedListener: the data on OK, onError with the response code otherwise.
 * Purchase updates go to the listener given to startConnection, while queryPurchases reports to
 * the listener passed with that call.
 */
package com.valtaren.billing

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.UnfetchedProduct
import com.valtaren.SubscriptionProductPlan
import io.sentry.android.core.SentryLogcatAdapter

/**
 * This class encapsulates all logic for communicating with an instance
 * of {@link BillingClient}, such as how to connect and handles callbacks
 * that are triggered when the status of a purchase changes through events
 */
class BillingClientLifecycle {

    /**
     * Set only in startConnection. launchBillingFlow, acknowledgePurchase, queryProductDetails and
     * queryPurchases read it without an isInitialized check, so calling any of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Use this to issue a new billing flow with the given params.
     */
    fun launchBillingFlow(activity: FragmentActivity, params: BillingFlowParams): Int {
        // A client that is not ready is only logged here; the flow is still launched and its
        // response code returned.
        if (!billingClient.isReady) {
            SentryLogcatAdapter.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Returns only the launch response code; the purchase itself is reported later through the
        // PurchasesUpdatedListener installed in startConnection and handled by
        // handlePurchasesResult.
        return responseCode
    }

    /**
     * Method creates BillingClient instance and
     * set's it's billing client state listener.
     */
    fun startConnection(activity: FragmentActivity,
                        billingClientStateListener: BillingClientStateListener,
                        onPurchasesProvidedListener: OnPurchasesProvidedListener) {
        // Captures this instance and the given listener, so purchase updates for this client reach
        // that listener through onPurchasesUpdated and handlePurchasesResult.
        val onPurchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                onPurchasesUpdated(this, onPurchasesProvidedListener, billingResult, purchases) }
        // Each call builds a new client and replaces the field, so endConnection afterwards acts
        // only on the newest one. Pending purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(activity)
            .setListener(onPurchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build())
            .build()

        if (!billingClient.isReady) {
            // The wrapper runs this class's own handling before forwarding each event, so
            // checkSetupResult has already run when the caller's onBillingSetupFinished is
            // invoked.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    handleSetupFinished(this@BillingClientLifecycle, activity, billingResult)
                    billingClientStateListener.onBillingSetupFinished(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    // Only the disconnect is reported; nothing here reconnects, and a new
                    // startConnection call builds a fresh client.
                    handleServiceDisconnected(this@BillingClientLifecycle)
                    billingClientStateListener.onBillingServiceDisconnected()
                }
            })
        }
    }

    /**
     * Method to be used to end billing client connection
     */
    fun endConnection(activity: FragmentActivity) {
        // With no client built yet, for example before any startConnection, this does nothing
        // instead of throwing.
        if (this::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }
    /**
     * Mehtod to be used to acknowledge purchase on Play Store Server.
     */
    fun acknowledgePurchase(purchaseToken: String) {
        // The token is used as given; the result goes only to onAcknowledged, and nothing is
        // reported back to the caller.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            onAcknowledged(billingResult)
        }
    }

    /**
     * Queries the BillingClient for details of all subscriptions offered by this application
     */
    fun queryProductDetails(onProductDetailsProvidedListener: OnProductDetailsProvidedListener) {
        // Requests two subscription products, the Yearly and Advanced plans, which are the same
        // ids isSubscriptionProduct accepts.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SubscriptionProductPlan.Yearly.plan)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SubscriptionProductPlan.Advanced.plan)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // The callback passes through onProductDetailsResponse, which logs unfetched products
        // before the fetched ones reach the listener.
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            onProductDetailsResponse(this, onProductDetailsProvidedListener,
                billingResult, productDetailsResult)
        }
    }

    /**
     * Queries the BillingClient for current purcahses of subs
     */
    fun queryPurchases(onPurchasesProvidedListener: OnPurchasesProvidedListener) {
        if (!billingClient.isReady) {
            SentryLogcatAdapter.e(TAG, "queryPurchases: BillingClient is not ready")
        }
        // Restricted to ProductType.SUBS, matching the subscription products queried above.
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        // Unlike purchase updates, this result goes to onQueryPurchasesResponse, which has no null
        // check because its result and list parameters are non-null types.
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            onQueryPurchasesResponse(onPurchasesProvidedListener, billingResult, purchases)
        }
    }

    fun onServiceDisconnected() {
    }

    /**
     * Checks the billing setup result.
     */
    fun checkSetupResult(activity: FragmentActivity, billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {

            }
            else -> {

            }
        }
    }

    fun handleProductDetailsResponse(billingResult: BillingResult?,
                                     productDetails: List<ProductDetails>?,
                                     onProductDetailsProvidedListener: OnProductDetailsProvidedListener) {
        // A null result ends here with only a warning, so the listener gets neither data nor
        // onError.
        if (billingResult == null) {
            SentryLogcatAdapter.w(TAG, "onProductDetailsResponse: null BillingResult");
            return;
        }
        val responseCode = billingResult.responseCode;
        val debugMessage = billingResult.debugMessage;
        when (responseCode) {
            BillingResponseCode.OK -> {
                // An OK result with no list still calls the listener, with an empty map, before
                // the debug log.
                if (productDetails == null) {
                    onProductDetailsProvidedListener.onProductDetailsProvided(HashMap())
                    SentryLogcatAdapter.d(
                        TAG,
                        "onProductDetailsResponse: null ProductDetails list")
                } else {
                    // Keyed by productId; a later entry with the same id replaces an earlier one.
                    val productDetailsHashMap = HashMap<String, ProductDetails>()
                    productDetails.forEach {
                        productDetailsHashMap[it.productId] = it
                    }
                    onProductDetailsProvidedListener.onProductDetailsProvided(productDetailsHashMap)
                }
            }
            else -> {
                onProductDetailsProvidedListener.onError(responseCode)
            }
        }
    }

    fun handlePurchasesResult(billingResult: BillingResult?,
                                     purchases: List<Purchase>?,
                                     onPurchasesProvidedListener: OnPurchasesProvidedListener) {
        // As with product details, a null result is only logged and the listener is not called.
        if (billingResult == null) {
            SentryLogcatAdapter.w(TAG, "onPurchasesUpdated: null BillingResult")
            return
        }
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingResponseCode.OK -> {
                // On OK the list is passed on as received and may be null, matching the nullable
                // parameter of onPurchasesProvided.
                onPurchasesProvidedListener.onPurchasesProvided(purchases)
            }
            else -> {
                onPurchasesProvidedListener.onError(responseCode)
            }
        }
    }

    /**
     * Companion functions hold no state: each takes the instance and listener it needs as
     * arguments. TAG labels every log line this class writes.
     */
    companion object {
        private const val TAG: String = "BillingLifecycle"

        /**
         * Passes the setup result on to checkSetupResult.
         */
        @JvmStatic
        private fun handleSetupFinished(billingClientLifecycle: BillingClientLifecycle,
                                 activity: FragmentActivity, billingResult: BillingResult) {
            billingClientLifecycle.checkSetupResult(activity, billingResult)
        }

        /** Triggers handling on call when billing client was disconnected */
        @JvmStatic
        private fun handleServiceDisconnected(billingClientLifecycle: BillingClientLifecycle) {
            billingClientLifecycle.onServiceDisconnected()
        }

        /** Method which is called when new or updated Purchases were made */
        @JvmStatic
        private fun onPurchasesUpdated(billingClientLifecycle: BillingClientLifecycle,
                                          onPurchasesProvidedListener: OnPurchasesProvidedListener,
                                          billingResult: BillingResult, purchases: List<Purchase>?) {
            billingClientLifecycle.handlePurchasesResult(billingResult,
                purchases, onPurchasesProvidedListener)
        }


        @JvmStatic
        private fun onProductDetailsResponse(
            billingClientLifecycle: BillingClientLifecycle,
            onProductDetailsProvidedListener: OnProductDetailsProvidedListener,
            billingResult: BillingResult,
            productDetailsResult: QueryProductDetailsResult) {
            // Each product the query could not return is logged with its id and status code only;
            // it reaches neither the listener nor onError.
            for (unfetchedProduct: UnfetchedProduct in productDetailsResult.unfetchedProductList) {
                SentryLogcatAdapter.d(
                    TAG,
                    "onProductDetailsResponse: unfetched product " + unfetchedProduct.productId
                        .toString() + ", status " + unfetchedProduct.statusCode
                )
            }
            // Only productDetailsList moves on. For example, if the Advanced plan is unfetched, it
            // appears in the log above and the map holds just the Yearly entry.
            billingClientLifecycle.handleProductDetailsResponse(billingResult,
                productDetailsResult.productDetailsList, onProductDetailsProvidedListener)
        }

        @JvmStatic
        private fun onAcknowledged(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
        }

        @JvmStatic
        private fun onQueryPurchasesResponse(onPurchasesProvidedListener: OnPurchasesProvidedListener,
                                              billingResult: BillingResult, purchases: List<Purchase>) {
            // Any non-OK code goes to onError, so each query result produces exactly one of the
            // two listener calls.
            if (billingResult.responseCode == BillingResponseCode.OK) {
                onPurchasesProvidedListener.onPurchasesProvided(purchases)
            } else {
                onPurchasesProvidedListener.onError(billingResult.responseCode)
            }
        }
    }
}
