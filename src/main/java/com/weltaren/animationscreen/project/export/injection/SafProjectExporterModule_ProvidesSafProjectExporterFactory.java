/*
 * Supplies an ISafProjectExporter by calling SafProjectExporterModule.createSafProjectExporter
 * with five dependencies: project metadata, configurator, export manager, save manager and slides.
 * get() resolves every provider, then the static provideSafProjectExporter forwards the values to
 * the module and null-checks what comes back. The export manager it takes is the IExportManager
 * type that ExportManagerModule_ProvidesExporterManagerFactory supplies.
 */
package com.weltaren.animationscreen.project.export.injection;

import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SafProjectExporterModule_ProvidesSafProjectExporterFactory implements Factory<ISafProjectExporter> {
  public SafProjectExporterModule module;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IProjectConfigurator> configuratorProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<ISaveManager> saveManagerProvider;

  public Provider<ISlides> slidesProvider;

  @Override
  public ISafProjectExporter get() {
    // Java evaluates these arguments left to right, so the providers are queried metadata first
    // and slides last, and an exception from any of them stops creation before the module method
    // runs.
    return provideSafProjectExporter(module, metadataProvider.get(), configuratorProvider.get(), exportManagerProvider.get(), saveManagerProvider.get(), slidesProvider.get());
  }

  public static ISafProjectExporter provideSafProjectExporter(SafProjectExporterModule module,
      IProjectMetadata metadata, IProjectConfigurator configurator, IExportManager exportManager,
      ISaveManager saveManager, ISlides slides) {
    // Throws if the module returns null, so a consumer never receives a null exporter from this
    // factory.
    return Preconditions.checkNotNullFromProvides(module.createSafProjectExporter(metadata, configurator, exportManager, saveManager, slides));
  }
}
