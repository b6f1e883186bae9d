/*
 * Supplies ApplicationPreferences by passing the ProjectSavePathsManagerModule held in the public
 * module field to the static method. That method asks the module for its preferences and rejects a
 * null result.
 */
package com.weltaren.animationscreen.project.save.projectpaths.injection;

import com.evnenor.persistentparams.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectSavePathsManagerModule_ProvidesApplicationPreferencesFactory implements Factory<ApplicationPreferences> {
  public ProjectSavePathsManagerModule module;

  @Override
  public ApplicationPreferences get() {
    return provideApplicationPreferences(module);
  }

  public static ApplicationPreferences provideApplicationPreferences(
      ProjectSavePathsManagerModule instance) {
    // If applicationPreferences() returns null, checkNotNullFromProvides throws
    // NullPointerException, so callers never get null. A null module field also fails here.
    return Preconditions.checkNotNullFromProvides(instance.applicationPreferences());
  }
}
