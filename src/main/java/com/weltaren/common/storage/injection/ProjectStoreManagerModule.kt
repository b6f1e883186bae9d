/*
 * Dagger module that binds the projects store interface to one argument-free ProjectsStoreManager,
 * shared across the component.
 */
package com.weltaren.common.storage.injection

import com.weltaren.common.storage.IProjectsStoreManager
import com.weltaren.common.storage.ProjectsStoreManager

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ProjectStoreManagerModule {

    @Singleton
    @Provides
    fun provideProjectsStoreManager(): IProjectsStoreManager {
        return ProjectsStoreManager()
    }
}
