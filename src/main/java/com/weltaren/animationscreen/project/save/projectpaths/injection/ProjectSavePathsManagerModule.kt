/*
 * Hilt module in the activity component that supplies the ApplicationPreferences instance and
 * builds an IProjectPathsManager from it. Neither provider is scoped, so each injection of
 * IProjectPathsManager gets a new ProjectPathsManager.
 */
package com.weltaren.animationscreen.project.save.projectpaths.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectpaths.ProjectPathsManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
class ProjectSavePathsManagerModule {
    @Provides
    fun applicationPreferences(): ApplicationPreferences = ApplicationPreferences.getInstance()

    @Provides
    fun createProjectPathsManager(): IProjectPathsManager {
        // This calls the provider method directly instead of taking ApplicationPreferences as a
        // parameter, so Hilt's binding is bypassed here.
        return ProjectPathsManager(applicationPreferences())
    }
}
