/*
 * Supplies IProjectRecoveryManager through ProjectRecoveryManagerModule instead of calling a
 * constructor. get() pulls one IProjectPathsManager from its provider and passes it, together with
 * the module field, to the static helper. Both public fields must be set before get() runs,
 * because the module is dereferenced as the call target.
 */
package com.weltaren.homescreen.recoverproject.injection;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.homescreen.recoverproject.IProjectRecoveryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProjectRecoveryManagerModule_ProvidesProjectRecoveryManagerFactory implements Factory<IProjectRecoveryManager> {
  public ProjectRecoveryManagerModule module;

  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  @Override
  public IProjectRecoveryManager get() {
    return provideProjectRecoveryManager(module, projectPathsManagerProvider.get());
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException here
   * instead of handing null to consumers.
   */
  public static IProjectRecoveryManager provideProjectRecoveryManager(
      ProjectRecoveryManagerModule instance, IProjectPathsManager projectPathsManager) {
    // The module's result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectRecoveryManager(projectPathsManager));
  }
}
