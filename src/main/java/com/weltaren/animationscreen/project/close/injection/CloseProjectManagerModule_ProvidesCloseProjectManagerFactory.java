/*
 * Supplies ICloseProjectManager by calling the module's createCloseProjectManager rather than a
 * constructor. get() reads the five providers and passes them, together with the module field, to
 * the static providesCloseProjectManager. The module and every provider must be set before get()
 * is called.
 */
package com.weltaren.animationscreen.project.close.injection;

import com.weltaren.animationscreen.project.close.ICloseProjectManager;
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
public final class CloseProjectManagerModule_ProvidesCloseProjectManagerFactory implements Factory<ICloseProjectManager> {
  // The module instance whose factory method builds the manager. Like the providers, it is public
  // and never assigned in this class.
  public CloseProjectManagerModule module;

  public Provider<IProjectSaver> saverProvider;

  public Provider<ISafProjectExporter> exporterProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  @Override
  public ICloseProjectManager get() {
    // This factory passes only five dependencies, so the module's method gets no limiter,
    // preferences or dispatcher from it.
    return providesCloseProjectManager(module, saverProvider.get(), exporterProvider.get(), pathsManagerProvider.get(), exportManagerProvider.get(), metadataProvider.get());
  }

  public static ICloseProjectManager providesCloseProjectManager(CloseProjectManagerModule module,
      IProjectSaver saver, ISafProjectExporter exporter, IProjectPathsManager pathsManager,
      IExportManager exportManager, IProjectMetadata metadata) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never get a null manager. The cast matches the declared return type.
    return (ICloseProjectManager) Preconditions.checkNotNullFromProvides(module.createCloseProjectManager(saver, exporter, pathsManager, exportManager, metadata));
  }
}
