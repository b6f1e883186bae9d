/*
 * Builds a ProjectFilesImporter: get() draws one IImporter and one CoroutineDispatcher from the
 * two public provider fields and passes them to newInstance, which calls the constructor directly.
 * Both fields must be set before get() runs, or a null field throws NullPointerException.
 */
package com.weltaren.homescreen.createproject;

import com.weltaren.whiteboard.sdk.api.importer.IImporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ProjectFilesImporter_Factory implements Factory<ProjectFilesImporter> {
  public Provider<IImporter> importerProvider;

  public Provider<CoroutineDispatcher> dispatcherProvider;

  @Override
  public ProjectFilesImporter get() {
    return newInstance(importerProvider.get(), dispatcherProvider.get());
  }

  public static ProjectFilesImporter newInstance(IImporter importer,
      CoroutineDispatcher dispatcher) {
    return new ProjectFilesImporter(importer, dispatcher);
  }
}
