/*
 * Produces ProjectExporterInjected objects, with get() building a fresh one from whatever project
 * holder the provider returns at that moment.
 */
package com.weltaren.whiteboard.sdk.source.project.export;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectExporterInjected_Factory implements Factory<ProjectExporterInjected> {
  /**
   * Set before calling get(), since get() reads it with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static ProjectExporterInjected newInstance(IProjectHolder projectHolder) {
    return new ProjectExporterInjected(projectHolder);
  }

  @Override
  public ProjectExporterInjected get() {
    return newInstance(provider.get());
  }
}
