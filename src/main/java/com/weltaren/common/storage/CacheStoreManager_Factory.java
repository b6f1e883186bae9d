/*
 * Creates a CacheStoreManager around an IProjectsStoreManager fetched from managerProvider on each
 * get(); newInstance takes the manager directly.
 */
package com.weltaren.common.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CacheStoreManager_Factory implements Factory<CacheStoreManager> {
  public Provider<IProjectsStoreManager> managerProvider;

  @Override
  public CacheStoreManager get() {
    return newInstance(managerProvider.get());
  }

  public static CacheStoreManager newInstance(IProjectsStoreManager manager) {
    return new CacheStoreManager(manager);
  }
}
