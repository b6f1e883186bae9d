/*
 * Declares the contract between the subscription screen and its view model. On one side are
 * commands that start shadow sign-in, purchase, registration and dismissal; on the other are
 * MutableLiveData streams through which results come back. The screen observes these streams, for
 * example billingFlowParams to start the Play Billing flow and errors to show failures. The view
 * model publishes purchasesListener and expects to be handed the current purchases through it.
 */
package com.evnenor.cloudservices.billing

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.valtaren.SubscriptionProductPlan
import com.valtaren.billing.OnPurchasesProvidedListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface IPlayStoreSubscriptionViewModel {

    fun requestRefresh()
    fun ensureShadowUser(runnable: Runnable?)
    /**
     * Keys are product names; the implementation's purchase flow looks up the chosen plan name in
     * this map.
     */
    fun setProductDetails(productDetails: HashMap<String, ProductDetails>)
    fun reportError(errorData: ErrorData)
    fun showLoading()
    fun setPurchases(purchasesList: List<Purchase>?)
    fun registerPurchases(purchasesList: List<Purchase>?)
    /**
     * When isAdvancedPlan is true, the implementation first waits for the current purchases so
     * that an existing subscription can be replaced.
     */
    fun subscribeToPlan(plan: SubscriptionProductPlan, isAdvancedPlan: Boolean)
    fun dismiss()
    fun publishPurchasesListener(purchasesProvidedListener: OnPurchasesProvidedListener)
    /**
     * Signs the current user out and then runs onSignedOut, which starts sign-in with the other
     * account.
     */
    fun switchGoogleDriveAccount(onSignedOut: () -> Unit)

    val productDetails: MutableLiveData<HashMap<String, ProductDetails>>
    val errors: MutableLiveData<ErrorData>
    val shadowUserLoggedIn: MutableLiveData<Boolean>
    val loading: MutableLiveData<Boolean>
    val purchases: MutableLiveData<List<Purchase>>
    val purchaseTokens: MutableLiveData<String>
    val refreshRequested: MutableLiveData<Boolean>
    val dismissEvent: MutableLiveData<Boolean>
    val plansAvailable: MutableLiveData<Any?>
    val purchaseStatus: MutableLiveData<Any?>
    val shownAlert: MutableLiveData<Any?>
    val purchaseRegistered: MutableLiveData<Boolean>
    val purchaseToken: MutableLiveData<String>
    val billingFlowParams: MutableLiveData<BillingFlowParams>
    val subscriptionActivated: MutableLiveData<Boolean>
    val purchasesListener: MutableLiveData<OnPurchasesProvidedListener>
}
