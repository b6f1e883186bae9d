/*
 * Dagger module that builds NotificationsPrimerShowLogic over the ApplicationPreferences
 * singleton; the !! throws if that singleton is null.
 */
package com.evnenor.pushnotifications.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.pushnotifications.NotificationsPrimerShowLogic
import dagger.Module
import dagger.Provides

@Module
class NotificationsPrimerShowLogicModule {

    @Provides
    fun provideNotificationsPrimerShowLogic(): NotificationsPrimerShowLogic =
        NotificationsPrimerShowLogic(ApplicationPreferences.getInstance()!!)
}
