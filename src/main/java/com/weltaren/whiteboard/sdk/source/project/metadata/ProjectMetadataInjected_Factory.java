/*
 * Creates a new ProjectMetadataInjected on each get() call, passing in the project holder the
 * provider yields, with no caching between calls.
 */
package com.weltaren.whiteboard.sdk.source.project.metadata;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectMetadataInjected_Factory implements Factory<ProjectMetadataInjected> {
  /**
   * Must hold a provider before get() runs, because get() dereferences it directly.
   */
  public Provider<IProjectHolder> provider;

  public static ProjectMetadataInjected newInstance(IProjectHolder projectHolder) {
    return new ProjectMetadataInjected(projectHolder);
  }

  @Override
  public ProjectMetadataInjected get() {
    return newInstance(provider.get());
  }
}
