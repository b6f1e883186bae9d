/*
 * Builds a new ProjectSaver on each get() call from seven dependencies. Each dependency is read
 * from its own public provider field and passed straight to the constructor in a fixed order.
 * Every one of the seven provider fields must be assigned before get() runs. The static
 * newInstance lets code that already holds the dependencies build a ProjectSaver without any
 * providers.
 */
package com.weltaren.animationscreen.project.save.projectsaver;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProjectSaver_Factory implements Factory<ProjectSaver> {
  public Provider<ISaveManager> saveManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IProjectConfigurator> configuratorProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  public Provider<ICacheStoreManager> cacheStoreManagerProvider;

  public Provider<Limiter> limiterProvider;

  @Override
  public ProjectSaver get() {
    // Each provider is asked once per call, left to right. Whether two calls share a dependency
    // instance depends on the provider, not on this factory. A provider field that is still null
    // throws NullPointerException here.
    return newInstance(saveManagerProvider.get(), metadataProvider.get(), configuratorProvider.get(), pathsManagerProvider.get(), dispatcherProvider.get(), cacheStoreManagerProvider.get(), limiterProvider.get());
  }

  public static ProjectSaver newInstance(ISaveManager saveManager, IProjectMetadata metadata,
      IProjectConfigurator configurator, IProjectPathsManager pathsManager,
      CoroutineDispatcher dispatcher, ICacheStoreManager cacheStoreManager, Limiter limiter) {
    // No null check is needed on the result, since a constructor call never yields null.
    return new ProjectSaver(saveManager, metadata, configurator, pathsManager, dispatcher, cacheStoreManager, limiter);
  }
}
