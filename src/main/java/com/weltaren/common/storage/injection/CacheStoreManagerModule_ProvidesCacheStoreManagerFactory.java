/*
 * Produces the ICacheStoreManager binding. get() fetches an IProjectsStoreManager and passes it to
 * the module's provideCacheStoreManager, which picks the concrete type; a null result is rejected.
 * CacheStoreManager_Factory is a separate path that constructs CacheStoreManager directly.
 */
package com.weltaren.common.storage.injection;

import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.common.storage.IProjectsStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CacheStoreManagerModule_ProvidesCacheStoreManagerFactory implements Factory<ICacheStoreManager> {
  public CacheStoreManagerModule module;

  public Provider<IProjectsStoreManager> managerProvider;

  @Override
  public ICacheStoreManager get() {
    return newInstance(module, managerProvider.get());
  }

  public static ICacheStoreManager newInstance(CacheStoreManagerModule module,
      IProjectsStoreManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheStoreManager(manager));
  }
}
