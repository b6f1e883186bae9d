/*
 * Supplies the settings persistence manager to a Dagger graph by pairing the injected whiteboard
 * SDK with the shared ApplicationPreferences instance.
 */
package com.weltaren.animationscreen.settings.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.settings.ISettingsPersistenceManager
import com.weltaren.animationscreen.settings.SettingsPersistenceManager
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.Module
import dagger.Provides

@Module
class SettingsPersistenceManagerModule {
    @Provides
    fun createSettingsPersistenceManager(
        sdk: IWhiteboardSdk
    ): ISettingsPersistenceManager {
        // The non-null assertion throws a NullPointerException if no preferences instance is
        // available when this provider runs.
        return SettingsPersistenceManager(
            sdk, ApplicationPreferences.getInstance()!!
        )
    }
}
