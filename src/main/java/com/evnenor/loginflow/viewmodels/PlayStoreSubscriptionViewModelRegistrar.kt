/*
 * Obtains the PlayStoreSubscriptionViewModel scoped to the given store owner and observes its
 * subscription-activated value with the lifecycle owner, calling the dismiss callback on each
 * emission.
 */
package com.evnenor.loginflow.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import java.util.Objects

internal fun observeDismiss(owner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, dismissCallback: () -> Unit) {
    val viewModel = ViewModelProvider(
        owner,
        Objects.requireNonNull(ViewModelFactory.getInstance())
    )[PlayStoreSubscriptionViewModel::class.java]

    viewModel.subscriptionActivated.observe(lifecycleOwner) { success ->
        invokeDismissCallback(dismissCallback, success)
    }
}

/**
 * The callback runs for every emitted value, whether it is true, false or null.
 */
private fun invokeDismissCallback(callback: () -> Unit, success: Boolean?) {
    callback()
}
