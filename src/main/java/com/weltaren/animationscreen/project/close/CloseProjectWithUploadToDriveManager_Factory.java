/*
 * Builds CloseProjectWithUploadToDriveManager objects through Dagger's Factory interface. get()
 * reads one value from each of the seven Provider fields and passes them in order to the static
 * newInstance, which calls the constructor. Every call makes a new manager, and all seven
 * providers must be set before get() runs.
 */
package com.weltaren.animationscreen.project.close;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloseProjectWithUploadToDriveManager_Factory implements Factory<CloseProjectWithUploadToDriveManager> {
  // These public fields are never assigned here, so whoever creates the factory must set each one,
  // or get() fails when it reaches the unset provider.
  public Provider<IProjectSaver> saverProvider;

  public Provider<ISafProjectExporter> exporterProvider;

  public Provider<Limiter> limiterProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public CloseProjectWithUploadToDriveManager get() {
    // The argument order must match newInstance. Unlike the CloseProjectManager factory, no
    // dispatcher is passed here.
    return newInstance(saverProvider.get(), exporterProvider.get(), limiterProvider.get(), pathsManagerProvider.get(), metadataProvider.get(), exportManagerProvider.get(), preferencesProvider.get());
  }

  // newInstance lets callers build the manager from values they already have, without any
  // providers.
  public static CloseProjectWithUploadToDriveManager newInstance(IProjectSaver saver,
      ISafProjectExporter exporter, Limiter limiter, IProjectPathsManager pathsManager,
      IProjectMetadata metadata, IExportManager exportManager,
      ApplicationPreferences preferences) {
    return new CloseProjectWithUploadToDriveManager(saver, exporter, limiter, pathsManager, metadata, exportManager, preferences);
  }
}
