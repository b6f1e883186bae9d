/*
 * Obtains the IRevertChangesManager from a RevertChangesManagerModule. get() delegates to
 * newInstance, which calls provideRevertChangesManager() and checks the result with
 * Preconditions.checkNotNullFromProvides, so a null result throws.
 */
package com.weltaren.animationscreen.revertchanges.injection;

import com.weltaren.animationscreen.revertchanges.IRevertChangesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RevertChangesManagerModule_ProvidesRevertChangesManagerFactory implements Factory<IRevertChangesManager> {
  /**
   * Must be assigned before get(). A null module makes newInstance throw a NullPointerException.
   */
  public RevertChangesManagerModule module;

  @Override
  public IRevertChangesManager get() {
    return newInstance(module);
  }

  public static IRevertChangesManager newInstance(RevertChangesManagerModule instance) {
    return (IRevertChangesManager) Preconditions.checkNotNullFromProvides(
        instance.provideRevertChangesManager());
  }
}
