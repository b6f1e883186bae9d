/*
 * Supplies ICloseProjectWithUploadToDriveManager by calling the module's
 * createCloseProjectWithUploadToDriveManager. get() reads the five providers and passes them, with
 * the module field, to the static method, which checks the result for null. The module and all
 * five providers must be set before get() runs.
 */
package com.weltaren.animationscreen.project.close.injection;

import com.weltaren.animationscreen.project.close.ICloseProjectWithUploadToDriveManager;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloseProjectManagerModule_ProvidesCloseProjectWithUploadToDriveManagerFactory implements Factory<ICloseProjectWithUploadToDriveManager> {
  // Holds the module whose method builds the manager. It is never assigned here, so the code that
  // creates the factory must set it.
  public CloseProjectManagerModule module;

  public Provider<IProjectSaver> saverProvider;

  public Provider<ISafProjectExporter> exporterProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  @Override
  public ICloseProjectWithUploadToDriveManager get() {
    // The values come from the providers in the order the static method expects: saver, exporter,
    // paths manager, export manager, then metadata.
    return providesCloseProjectWithUploadToDriveManager(module, saverProvider.get(), exporterProvider.get(), pathsManagerProvider.get(), exportManagerProvider.get(), metadataProvider.get());
  }

  public static ICloseProjectWithUploadToDriveManager providesCloseProjectWithUploadToDriveManager(
      CloseProjectManagerModule module, IProjectSaver saver, ISafProjectExporter exporter,
      IProjectPathsManager pathsManager, IExportManager exportManager, IProjectMetadata metadata) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return (ICloseProjectWithUploadToDriveManager) Preconditions.checkNotNullFromProvides(module.createCloseProjectWithUploadToDriveManager(saver, exporter, pathsManager, exportManager, metadata));
  }
}
