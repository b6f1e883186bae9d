/*
 * Builds an ExportManager from an exporter, the slides and the application preferences. get() asks
 * each of the three providers once, in that order, and newInstance passes the values to the
 * constructor unchanged.
 */
package com.weltaren.animationscreen.project.export.exporter;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExportManager_Factory implements Factory<ExportManager> {
  public Provider<IProjectExporter> exporterProvider;

  public Provider<ISlides> slidesProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public ExportManager get() {
    // All three provider fields must be assigned before this runs, or dereferencing the unset one
    // throws NullPointerException.
    return newInstance(exporterProvider.get(), slidesProvider.get(), preferencesProvider.get());
  }

  public static ExportManager newInstance(IProjectExporter exporter, ISlides slides,
      ApplicationPreferences preferences) {
    return new ExportManager(exporter, slides, preferences);
  }
}
