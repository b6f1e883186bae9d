/*
 * Supplies IProjectFilesImporter through ProjectFilesImporterModule rather than a constructor.
 * get() reads one IImporter from importerProvider and passes it, with the module field, to the
 * static helper. Both public fields must be assigned first, since the module is the call target.
 */
package com.weltaren.homescreen.createproject.injection;

import com.weltaren.homescreen.createproject.IProjectFilesImporter;
import com.weltaren.whiteboard.sdk.api.importer.IImporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProjectFilesImporterModule_ProvidesProjectFilesImporterFactory implements Factory<IProjectFilesImporter> {
  public ProjectFilesImporterModule module;

  public Provider<IImporter> importerProvider;

  @Override
  public IProjectFilesImporter get() {
    return provideProjectFilesImporter(module, importerProvider.get());
  }

  /**
   * When the module method returns null, checkNotNullFromProvides throws NullPointerException at
   * this point, so callers of get() never receive null.
   */
  public static IProjectFilesImporter provideProjectFilesImporter(
      ProjectFilesImporterModule instance, IImporter importer) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectFilesImporter(importer));
  }
}
