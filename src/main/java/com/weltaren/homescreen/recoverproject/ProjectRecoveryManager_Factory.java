/*
 * Builds a ProjectRecoveryManager from an IProjectPathsManager and ApplicationPreferences. get()
 * draws one value from each public provider field, paths first, and passes them to newInstance,
 * which calls the constructor directly. Both providers must be assigned before get(), or it throws
 * NullPointerException.
 */
package com.weltaren.homescreen.recoverproject;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectRecoveryManager_Factory implements Factory<ProjectRecoveryManager> {
  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public ProjectRecoveryManager get() {
    return newInstance(projectPathsManagerProvider.get(), preferencesProvider.get());
  }

  public static ProjectRecoveryManager newInstance(IProjectPathsManager projectPathsManager,
      ApplicationPreferences preferences) {
    return new ProjectRecoveryManager(projectPathsManager, preferences);
  }
}
