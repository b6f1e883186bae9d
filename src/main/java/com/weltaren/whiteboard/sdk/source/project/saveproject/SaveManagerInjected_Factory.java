/*
 * Returns a fresh SaveManagerInjected from each get() call, built around the project holder that
 * the provider currently supplies.
 */
package com.weltaren.whiteboard.sdk.source.project.saveproject;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveManagerInjected_Factory implements Factory<SaveManagerInjected> {
  /**
   * Has to be assigned before get(), since get() dereferences it without a null check.
   */
  public Provider<IProjectHolder> provider;

  public static SaveManagerInjected newInstance(IProjectHolder projectHolder) {
    return new SaveManagerInjected(projectHolder);
  }

  @Override
  public SaveManagerInjected get() {
    return newInstance(provider.get());
  }
}
