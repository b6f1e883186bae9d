/*
 * Creates a ProjectPathsManager from the application preferences: get() fetches them from the
 * provider, and newInstance passes them to the constructor.
 */
package com.weltaren.animationscreen.project.save.projectpaths;

import com.evnenor.persistentparams.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectPathsManager_Factory implements Factory<ProjectPathsManager> {
  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public ProjectPathsManager get() {
    // Each call constructs a new ProjectPathsManager, so any sharing has to come from how this
    // factory itself is bound.
    return newInstance(preferencesProvider.get());
  }

  public static ProjectPathsManager newInstance(ApplicationPreferences preferences) {
    return new ProjectPathsManager(preferences);
  }
}
