/*
 * Gives static callers the feature provider from the app's Hilt singleton graph, resolved once on
 * first use, so they see the same answers as injected code.
 */
package com.weltaren.common.featureaccess

import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors

object FeatureAccess
{
    // The lookup needs the application instance, so nothing here may run before it exists.
    private val providerLazy = lazy { resolveProvider() }

    private fun resolveProvider(): IFeatureAccessProvider
    {
        val appContext = ExplainApplication.Companion.getInstance()
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            InjectionEntryPoint::class.java
        )
        return entryPoint.featureAccessProvider
    }

    private val provider by providerLazy

    @JvmStatic
    val platformState: PlatformState
        get() = provider.platformState.value

    @JvmStatic
    fun invalidateFeatures()
    {
        provider.invalidate()
    }

    @JvmStatic
    fun isFeatureEnabled(feat: Feature): Boolean
    {
        return provider.isFeatureEnabled(feat)
    }
}
