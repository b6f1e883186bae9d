/*
 * Produces an IProjectSaver by handing six provider values to
 * ProjectSaverModule.createProjectSaver, instead of calling a constructor. Unlike
 * ProjectSaver_Factory, it has no CoroutineDispatcher provider; the module call receives only
 * saveManager, metadata, configurator, pathsManager, cacheStoreManager and limiter. The module
 * field and all six provider fields must be set before get() is called.
 */
package com.weltaren.animationscreen.project.save.projectsaver.injection;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProjectSaverModule_ProvidesProjectSaverFactory implements Factory<IProjectSaver> {
  public ProjectSaverModule module;

  public Provider<ISaveManager> saveManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IProjectConfigurator> configuratorProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<ICacheStoreManager> cacheStoreManagerProvider;

  public Provider<Limiter> limiterProvider;

  @Override
  public IProjectSaver get() {
    // Providers are read once each, in declaration order, before the module is invoked. A provider
    // that throws therefore stops the call before createProjectSaver runs.
    return provideProjectSaver(module, saveManagerProvider.get(), metadataProvider.get(), configuratorProvider.get(), pathsManagerProvider.get(), cacheStoreManagerProvider.get(), limiterProvider.get());
  }

  public static IProjectSaver provideProjectSaver(ProjectSaverModule instance,
      ISaveManager saveManager, IProjectMetadata metadata, IProjectConfigurator configurator,
      IProjectPathsManager pathsManager, ICacheStoreManager cacheStoreManager, Limiter limiter) {
    // checkNotNullFromProvides turns a null return from createProjectSaver into a
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createProjectSaver(saveManager, metadata, configurator, pathsManager, cacheStoreManager, limiter));
  }
}
