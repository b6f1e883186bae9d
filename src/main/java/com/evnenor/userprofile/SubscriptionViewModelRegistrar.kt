/*
 * Registers callback on the view model's subscriptionActivated for lifecycleOwner, discarding the
 * emitted value so only the notification matters.
 */
package com.evnenor.userprofile

import androidx.lifecycle.LifecycleOwner
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel

fun registerSubscriptionObserver(
    viewModel: PlayStoreSubscriptionViewModel,
    lifecycleOwner: LifecycleOwner,
    callback: () -> Unit
) {
    viewModel.subscriptionActivated.observe(lifecycleOwner) { callback() }
}
