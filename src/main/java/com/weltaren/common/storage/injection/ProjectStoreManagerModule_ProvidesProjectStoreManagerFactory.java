/*
 * Produces an IProjectsStoreManager from the module's provideProjectsStoreManager, with no other
 * dependencies. A null result raises NullPointerException. The cache store factories in this
 * program take this type as their input.
 */
package com.weltaren.common.storage.injection;

import com.weltaren.common.storage.IProjectsStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProjectStoreManagerModule_ProvidesProjectStoreManagerFactory implements Factory<IProjectsStoreManager> {
  public ProjectStoreManagerModule module;

  @Override
  public IProjectsStoreManager get() {
    return newInstance(module);
  }

  public static IProjectsStoreManager newInstance(ProjectStoreManagerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProjectsStoreManager());
  }
}
