/*
 * Lets a view-model owner show the try-it-now onboarding when a subscription is purchased. It
 * observes the billing view model's purchases for the given lifecycle, and handlePurchases scans
 * each list delivered. The JvmName annotation gives Java callers a class named
 * SubscriptionViewModelRegistrar.
 */
@file:JvmName("SubscriptionViewModelRegistrar")

package com.evnenor.tryitnow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.android.billingclient.api.Purchase
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.valtaren.billing.isSubscriptionProduct
import java.util.Objects

fun ViewModelStoreOwner.observeSubscriptions(lifecycleOwner: LifecycleOwner) {
    // Both view models come from the same owner's store and factory. requireNonNull throws if the
    // factory has no instance.
    val tryItNowViewModel =
        ViewModelProvider(
            this,
            Objects.requireNonNull(ViewModelFactory.getInstance())
        ).get(TryItNowViewModel::class.java)

    val subscriptionViewModel =
        ViewModelProvider(
            this,
            Objects.requireNonNull(ViewModelFactory.getInstance())
        ).get(PlayStoreSubscriptionViewModel::class.java)

    val event = subscriptionViewModel.purchases

    event.observe(lifecycleOwner, Observer<List<Purchase>> { purchases: List<Purchase>? ->
        handlePurchases(
            tryItNowViewModel,
            purchases
        )
    })
}

private fun handlePurchases(
    tryItNowViewModel: TryItNowViewModel,
    purchases: List<Purchase>?
) {
    if (purchases == null) {
        return
    }

    for (purchase in purchases) {
        // Acknowledged purchases are skipped. Onboarding is requested once for each unacknowledged
        // purchase whose first product is a subscription product, so one list can trigger it
        // several times.
        if (!purchase.isAcknowledged) {
            val sku = purchase.products[0]
            if (isSubscriptionProduct(sku)) {
                tryItNowViewModel.showOnboarding()
            }
        }
    }
}
