/*
 * Dagger module that provides one shared cache store manager, built on the projects store manager
 * that the graph supplies.
 */
package com.weltaren.common.storage.injection

import com.weltaren.common.storage.CacheStoreManager
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.IProjectsStoreManager

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CacheStoreManagerModule {

    /**
     * Singleton scope, so every injection point in the component gets the same instance.
     */
    @Singleton
    @Provides
    fun provideCacheStoreManager(projectStoreManager: IProjectsStoreManager): ICacheStoreManager {
        return CacheStoreManager(projectStoreManager)
    }
}
