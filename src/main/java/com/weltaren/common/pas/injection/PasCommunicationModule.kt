/*
 * Supplies the PAS communication objects as singletons for dependency injection. The code-exchange
 * client and the manager are chosen when they are first provided. The client depends on the mock
 * PAS debug preference. The manager depends on that preference and on the device type. The
 * connection is always the AIDL-backed one built on the application context. The manager provider
 * takes the connection and the exchange client as parameters, so both are created even when a
 * disabled manager is returned.
 */
package com.weltaren.common.pas.injection

import android.content.Context
import com.valteTra.DebugPreferences
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.pas.communication.DisabledPasCommunicationManager
import com.weltaren.common.pas.communication.IPasCodeExchangeClient
import com.weltaren.common.pas.communication.IPasCommunicationManager
import com.weltaren.common.pas.communication.IPasConnection
import com.weltaren.common.pas.communication.PasAidlConnection
import com.weltaren.common.pas.communication.PasCodeExchangeClient
import com.weltaren.common.pas.communication.PasCommunicationManager
import com.weltaren.common.pas.mocks.MockPasCodeExchangeClient
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Objects
import javax.inject.Singleton

@Module
internal class PasCommunicationModule {

    @Provides
    @Singleton
    fun provideCodeExchangeClient(): IPasCodeExchangeClient {
        // The preference is read only once per component because of the singleton scope, so
        // toggling it later does not swap a client that has already been created.
        return if (DebugPreferences.isMockPasEnabled()) {
            MockPasCodeExchangeClient()
        } else {
            PasCodeExchangeClient()
        }
    }

    @Provides
    @Singleton
    fun providePasConnection(@ApplicationContext context: Context): IPasConnection {
        return PasAidlConnection(context)
    }

    @Provides
    @Singleton
    fun createCommunicationManager(
        @ApplicationContext context: Context,
        pasConnection: IPasConnection,
        tokenExchanger: IPasCodeExchangeClient,
        featureAccessProvider: IFeatureAccessProvider
    ): IPasCommunicationManager {

        // Only OPS devices, or builds with the debug flag from DebugPreferences.isMockPasEnabled() set, get a
        // working manager; every other device gets a disabled one.
        if (DeviceContext.isOps() || DebugPreferences.isMockPasEnabled()) {
            // requireNonNull throws NullPointerException if the factory's limiter is still null on
            // first injection. The factory must therefore hold a limiter before anything requests
            // the manager.
            return PasCommunicationManager(
                context,
                pasConnection,
                tokenExchanger,
                featureAccessProvider,
                Objects.requireNonNull(ViewModelFactory.getInstance().limiter)
            )
        } else {
            return DisabledPasCommunicationManager()
        }
    }
}
