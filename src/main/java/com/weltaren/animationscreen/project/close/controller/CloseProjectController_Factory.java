/*
 * Makes a new CloseProjectController on each get(), passing the single value read from
 * managerProvider. That field must be assigned before use.
 */
package com.weltaren.animationscreen.project.close.controller;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloseProjectController_Factory implements Factory<CloseProjectController> {
  public Provider<IProjectPathsManager> managerProvider;

  @Override
  public CloseProjectController get() {
    return newInstance(managerProvider.get());
  }

  // Calls the constructor directly and does not check the manager for null.
  public static CloseProjectController newInstance(IProjectPathsManager manager) {
    return new CloseProjectController(manager);
  }
}
