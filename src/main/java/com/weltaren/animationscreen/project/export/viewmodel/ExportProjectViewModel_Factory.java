/*
 * Creates ExportProjectViewModel from six dependencies: an export manager, a user error service, a
 * SAF project exporter, a paths manager, project metadata and application preferences. get() asks
 * each provider on every call and hands the values to newInstance, which calls the constructor in
 * the same order. Each call therefore builds a new view model, while whether the dependencies are
 * shared depends on how each provider is bound.
 */
package com.weltaren.animationscreen.project.export.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExportProjectViewModel_Factory implements Factory<ExportProjectViewModel> {
  public Provider<IExportManager> managerProvider;

  public Provider<IUserErrorService> serviceProvider;

  public Provider<ISafProjectExporter> exporterProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public ExportProjectViewModel get() {
    // Every parameter has a distinct type, so putting arguments in the wrong order fails to
    // compile instead of silently swapping dependencies.
    return newInstance(managerProvider.get(), serviceProvider.get(), exporterProvider.get(), pathsManagerProvider.get(), metadataProvider.get(), preferencesProvider.get());
  }

  public static ExportProjectViewModel newInstance(IExportManager manager,
      IUserErrorService service, ISafProjectExporter exporter, IProjectPathsManager pathsManager,
      IProjectMetadata metadata, ApplicationPreferences preferences) {
    return new ExportProjectViewModel(manager, service, exporter, pathsManager, metadata, preferences);
  }
}
