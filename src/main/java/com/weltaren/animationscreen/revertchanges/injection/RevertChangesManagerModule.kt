/*
 * Dagger module that supplies the revert-changes manager, built on the application preferences
 * singleton.
 */
package com.weltaren.animationscreen.revertchanges.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.revertchanges.IRevertChangesManager
import com.weltaren.animationscreen.revertchanges.RevertChangesManager
import dagger.Module
import dagger.Provides
import java.util.Objects

@Module
class RevertChangesManagerModule {

    @Provides
    fun provideRevertChangesManager() : IRevertChangesManager {
        // requireNonNull makes injection fail with a NullPointerException if the preferences
        // instance is not available yet.
        return RevertChangesManager(Objects.requireNonNull(ApplicationPreferences.getInstance()))
    }
}
