/*
 * Supplies an IExportManager by delegating to ExportManagerModule.createExportManager with an
 * exporter and the slides. get() resolves both providers, and the static provideExporterManager
 * makes the module call and checks its result for null.
 */
package com.weltaren.animationscreen.project.export.exporter.injection;

import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExportManagerModule_ProvidesExporterManagerFactory implements Factory<IExportManager> {
  public ExportManagerModule module;

  public Provider<IProjectExporter> exporterProvider;

  public Provider<ISlides> slidesProvider;

  @Override
  public IExportManager get() {
    return provideExporterManager(module, exporterProvider.get(), slidesProvider.get());
  }

  public static IExportManager provideExporterManager(ExportManagerModule module,
      IProjectExporter exporter, ISlides slides) {
    // A null return from the module method is rejected with an exception here rather than passed
    // on to whatever depends on an IExportManager.
    return Preconditions.checkNotNullFromProvides(module.createExportManager(exporter, slides));
  }
}
