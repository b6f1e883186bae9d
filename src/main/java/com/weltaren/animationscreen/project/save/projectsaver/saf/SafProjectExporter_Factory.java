/*
 * Creates a SafProjectExporter from six dependencies: metadata, configurator, export manager, save
 * manager, application preferences and slides. get() reads every provider once per call and passes
 * the values through newInstance to the constructor, so each call yields a new exporter. The
 * provider fields are public and must be filled in before the first get().
 */
package com.weltaren.animationscreen.project.save.projectsaver.saf;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SafProjectExporter_Factory implements Factory<SafProjectExporter> {
  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IProjectConfigurator> configuratorProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<ISaveManager> saveManagerProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  public Provider<ISlides> slidesProvider;

  @Override
  public SafProjectExporter get() {
    // Argument order follows newInstance's parameter list. Swapping two providers of different
    // types would not compile, but the order still has to match.
    return newInstance(metadataProvider.get(), configuratorProvider.get(), exportManagerProvider.get(), saveManagerProvider.get(), preferencesProvider.get(), slidesProvider.get());
  }

  public static SafProjectExporter newInstance(IProjectMetadata metadata,
      IProjectConfigurator configurator, IExportManager exportManager, ISaveManager saveManager,
      ApplicationPreferences preferences, ISlides slides) {
    // Nothing here checks for null, since a constructor call cannot return null.
    return new SafProjectExporter(metadata, configurator, exportManager, saveManager, preferences, slides);
  }
}
