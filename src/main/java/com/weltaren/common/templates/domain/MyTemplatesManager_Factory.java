/*
 * Builds MyTemplatesManager from seven dependencies, ranging from export and recording to paths,
 * SDK, cache and preferences. The providers arrive in one of three ways: through the
 * seven-argument constructor, through create, or by assigning the public fields after the
 * no-argument constructor. get() resolves every provider and hands the values to newInstance,
 * which calls the manager's constructor in the same argument order.
 */
package com.weltaren.common.templates.domain;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyTemplatesManager_Factory implements Factory<MyTemplatesManager> {
  public Provider<IProjectExporter> exporterProvider;

  public Provider<IRecording> recordingProvider;

  public Provider<ISlides> slidesProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<ICacheStoreManager> cacheStoreManagerProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  // Leaves all seven provider fields null, and each must be set before get(). Example: if only six
  // are assigned, get() throws NullPointerException at the first unset provider it reaches.
  public MyTemplatesManager_Factory() {
  }

  public MyTemplatesManager_Factory(Provider<IProjectExporter> exporterProvider,
      Provider<IRecording> recordingProvider, Provider<ISlides> slidesProvider,
      Provider<IProjectPathsManager> pathsManagerProvider, Provider<IWhiteboardSdk> sdkProvider,
      Provider<ICacheStoreManager> cacheStoreManagerProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    this.exporterProvider = exporterProvider;
    this.recordingProvider = recordingProvider;
    this.slidesProvider = slidesProvider;
    this.pathsManagerProvider = pathsManagerProvider;
    this.sdkProvider = sdkProvider;
    this.cacheStoreManagerProvider = cacheStoreManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  // Same as the seven-argument constructor. The providers are only stored, so no dependency is
  // fetched until get() runs.
  public static MyTemplatesManager_Factory create(Provider<IProjectExporter> exporterProvider,
      Provider<IRecording> recordingProvider, Provider<ISlides> slidesProvider,
      Provider<IProjectPathsManager> pathsManagerProvider, Provider<IWhiteboardSdk> sdkProvider,
      Provider<ICacheStoreManager> cacheStoreManagerProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    return new MyTemplatesManager_Factory(exporterProvider, recordingProvider, slidesProvider, pathsManagerProvider, sdkProvider, cacheStoreManagerProvider, preferencesProvider);
  }

  @Override
  public MyTemplatesManager get() {
    // Providers are queried left to right on every call, so a provider that makes fresh objects
    // gives each new manager its own copy.
    return newInstance(exporterProvider.get(), recordingProvider.get(), slidesProvider.get(), pathsManagerProvider.get(), sdkProvider.get(), cacheStoreManagerProvider.get(), preferencesProvider.get());
  }

  // Builds the manager from values that are already resolved, without touching any provider.
  public static MyTemplatesManager newInstance(IProjectExporter exporter, IRecording recording,
      ISlides slides, IProjectPathsManager pathsManager, IWhiteboardSdk sdk,
      ICacheStoreManager cacheStoreManager, ApplicationPreferences preferences) {
    return new MyTemplatesManager(exporter, recording, slides, pathsManager, sdk, cacheStoreManager, preferences);
  }
}
