/*
 * Sets up a ComposeView to show the debug info screen inside a Material theme, with its view model
 * taken from the composition's ViewModelStoreOwner. The composition is disposed when the view
 * tree's lifecycle is destroyed.
 */
@file:JvmName("ComposeViewExtensionsKt")

package com.valteTra.dialogs.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

internal fun ComposeView.configureComposeView(
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        MaterialTheme {
            // Fails with an IllegalStateException when no owner is present in the composition.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Aquí Compose crea el ViewModel según las CreationExtras correctas
            val creationExtras =
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    // Owners with a default factory supply their own extras, and any other owner
                    // gets empty extras.
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            val viewModel = viewModel<DebugInfoViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                extras = creationExtras
            )
            DebugInfoScreen(viewModel)
        }
    }
}
