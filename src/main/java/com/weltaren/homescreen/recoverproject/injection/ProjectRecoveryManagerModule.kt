/*
 * Dagger module that builds the project recovery manager from the injected paths manager and
 * shared application preferences.
 */
package com.weltaren.homescreen.recoverproject.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.homescreen.recoverproject.IProjectRecoveryManager
import com.weltaren.homescreen.recoverproject.ProjectRecoveryManager
import dagger.Module
import dagger.Provides

@Module
class ProjectRecoveryManagerModule {

    @Provides
    fun provideProjectRecoveryManager(projectSavePathsManager: IProjectPathsManager): IProjectRecoveryManager {
        // A new manager is built on each injection, but every one uses the same preferences
        // instance.
        return ProjectRecoveryManager(projectSavePathsManager, ApplicationPreferences.getInstance())
    }

}
