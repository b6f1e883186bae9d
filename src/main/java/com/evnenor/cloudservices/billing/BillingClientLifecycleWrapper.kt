package com.evnenor.cloudservices.billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.billing.callbacks.IBillingEventsListener
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.valtaren.billing.BillingClientLifecycle
import com.valtaren.billing.OnProductDetailsProvidedListener
import com.valtaren.billing.OnPurchasesProvidedListener

/**
 * Joins one activity's PlayStoreSubscriptionViewModel to a Play Billing client: the requests the
 * view model posts (billing flows, acknowledgements, purchase queries) go to the client, and the
 * client's products and purchase updates go back to the view model. A purchase counts only once
 * the portal has registered it (subscriptionActivated); the listener then hears of it.
 */
class BillingClientLifecycleWrapper {

    private val billingClientLifecycle = BillingClientLifecycle()

    fun connect(activity: FragmentActivity, listener: IBillingEventsListener) {
        val viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())
            .get(PlayStoreSubscriptionViewModel::class.java)

        viewModel.billingFlowParams.observe(activity) { billingClientLifecycle.launchBillingFlow(activity, it) }
        viewModel.purchaseTokens.observe(activity) { billingClientLifecycle.acknowledgePurchase(it) }
        viewModel.purchasesListener.observe(activity) { billingClientLifecycle.queryPurchases(it) }
        viewModel.subscriptionActivated.observe(activity) { listener.onBillingComplete() }
        viewModel.errors.observe(activity) { listener.onBillingError(it) }

        // The client may answer on its own threads; the view model is set on the main thread.
        billingClientLifecycle.startConnection(activity, object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    return
                }
                billingClientLifecycle.queryProductDetails(object : OnProductDetailsProvidedListener {
                    override fun onProductDetailsProvided(productDetails: HashMap<String, ProductDetails>) {
                        activity.runOnUiThread { viewModel.setProductDetails(productDetails) }
                    }

                    override fun onError(responseCode: Int) {}
                })
                billingClientLifecycle.queryPurchases(object : OnPurchasesProvidedListener {
                    override fun onPurchasesProvided(purchases: List<Purchase>?) {
                        activity.runOnUiThread { viewModel.setPurchases(purchases) }
                    }

                    override fun onError(responseCode: Int) {}
                })
            }

            override fun onBillingServiceDisconnected() {
                activity.runOnUiThread { viewModel.reportError(ErrorData(KnownError.BillingClientConnectionProblem)) }
            }
        }, object : OnPurchasesProvidedListener {
            // Purchases from a launched billing flow.
            override fun onPurchasesProvided(purchases: List<Purchase>?) {
                activity.runOnUiThread {
                    viewModel.setPurchases(purchases)
                    viewModel.registerPurchases(purchases)
                }
            }

            // A cancelled or failed flow lets the subscription screen offer the purchase again.
            override fun onError(responseCode: Int) {
                activity.runOnUiThread { viewModel.requestRefresh() }
            }
        })
    }

    fun disconnect(activity: FragmentActivity) {
        billingClientLifecycle.endConnection(activity)
    }
}
