/*
 * Supplies the IInsertObjectsController by fetching a projects store manager and a save manager
 * from their providers and passing both to the module. get() reads the providers on every call,
 * and the static method takes ready instances.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.insertobjects.controller.IInsertObjectsController;
import com.weltaren.common.storage.IProjectsStoreManager;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesInsertObjectsControllerFactory implements Factory<IInsertObjectsController> {
  public ActivityControllersModule module;

  public Provider<IProjectsStoreManager> projectsStoreManagerProvider;

  public Provider<ISaveManager> saveManagerProvider;

  @Override
  public IInsertObjectsController get() {
    // The projects store manager is requested before the save manager. Both provider fields must
    // be set before this call, or a NullPointerException follows.
    return ActivityControllersModule_ProvidesInsertObjectsControllerFactory.provideInsertObjectsController(module, projectsStoreManagerProvider.get(), saveManagerProvider.get());
  }

  public static IInsertObjectsController provideInsertObjectsController(
      ActivityControllersModule module, IProjectsStoreManager projectsStoreManager,
      ISaveManager saveManager) {
    // The two parameter types differ, so a swapped order fails to compile. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideInsertObjectsController(projectsStoreManager, saveManager));
  }

}
