package com.weltaren.animationscreen.prometheanengagementapps.injection

import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppsHelper
import com.weltaren.animationscreen.prometheanengagementapps.helper.IEngagementAppsHelper
import dagger.Module
import dagger.Provides

/**
 * Dagger2 module to setup engagement apps dependencies and behaviors.
 */
@Module
class EngagementAppsModule {

    /**
     * Provide [IEngagementAppsHelper] instance to dagger context.
     */
    @Provides
    fun provideEngagementAppsHelper() : IEngagementAppsHelper {
        // The `!!` throws a NullPointerException at injection time if the factory has no limiter
        // yet, so the factory must be set up before this helper is first requested.
        return EngagementAppsHelper(ViewModelFactory.getInstance().limiter!!)
    }
}
