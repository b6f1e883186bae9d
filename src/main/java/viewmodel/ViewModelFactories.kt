package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * The default view model factory of an activity or fragment, so that view models scoped to it are
 * built as its own view model store builds them. The two descriptions name the owner and the
 * factory in the message when either is missing.
 */
object ViewModelFactories {

    @JvmStatic
    fun defaultFactory(
        owner: HasDefaultViewModelProviderFactory?,
        ownerDescription: String,
        factoryDescription: String
    ): ViewModelProvider.Factory {
        val checkedOwner = checkNotNull(owner) { "$ownerDescription must not be null" }
        return checkNotNull(checkedOwner.defaultViewModelProviderFactory) { "$factoryDescription must not be null" }
    }
}
