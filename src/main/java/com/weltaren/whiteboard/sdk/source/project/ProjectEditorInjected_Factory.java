/*
 * Makes ProjectEditorInjected objects, with get() fetching the project holder from the provider
 * and constructing a new instance each time.
 */
package com.weltaren.whiteboard.sdk.source.project;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectEditorInjected_Factory implements Factory<ProjectEditorInjected> {
  /**
   * Must be set before the first get() call, because get() dereferences it without any null check.
   */
  public Provider<IProjectHolder> provider;

  public static ProjectEditorInjected newInstance(IProjectHolder projectHolder) {
    return new ProjectEditorInjected(projectHolder);
  }

  @Override
  public ProjectEditorInjected get() {
    return newInstance(provider.get());
  }
}
