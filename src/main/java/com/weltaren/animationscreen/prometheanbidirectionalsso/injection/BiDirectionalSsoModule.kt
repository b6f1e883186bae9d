package com.weltaren.animationscreen.prometheanbidirectionalsso.injection

import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.BiDirectionalSsoHelper
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.IBiDirectionalSsoHelper
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.ILoginWithPrwCodeHelper
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.LoginWithPrwCodeHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The SSO helper reads the limiter that the shared ViewModelFactory holds, so it sees the same
 * limits as the rest of the app.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class BiDirectionalSsoModule {

    @Provides
    fun providesBiDirectionalSsoHelper(): IBiDirectionalSsoHelper =
        BiDirectionalSsoHelper(ViewModelFactory.getInstance().limiter)

    @Provides
    fun providesLoginWithPrwCodeHelper(): ILoginWithPrwCodeHelper = LoginWithPrwCodeHelper()
}
