/*
 * Builds ProjectConfiguratorInjected objects, with get() taking the project holder from the
 * provider and constructing a new instance on every call.
 */
package com.weltaren.whiteboard.sdk.source.project.projectconfigurator;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectConfiguratorInjected_Factory implements Factory<ProjectConfiguratorInjected> {
  /**
   * Needs a value before get() is called, because get() calls it directly without checking for
   * null.
   */
  public Provider<IProjectHolder> provider;

  public static ProjectConfiguratorInjected newInstance(IProjectHolder projectHolder) {
    return new ProjectConfiguratorInjected(projectHolder);
  }

  @Override
  public ProjectConfiguratorInjected get() {
    return newInstance(provider.get());
  }
}
