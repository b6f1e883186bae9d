/*
 * Creates the IDeepLinksAndDragAndDropController by taking an ICacheStoreManager from its provider
 * and passing it to the module. get() covers the injected case, and the static method covers a
 * caller that already holds a cache store manager.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.deeplinksanddraganddrop.controller.IDeepLinksAndDragAndDropController;
import com.weltaren.common.storage.ICacheStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesDeepLinksAndDragAndDropControllerFactory implements Factory<IDeepLinksAndDragAndDropController> {
  public ActivityControllersModule module;

  /**
   * Queried once per get() call; must be non-null before get(), or a NullPointerException follows.
   */
  public Provider<ICacheStoreManager> cacheStoreManagerProvider;

  @Override
  public IDeepLinksAndDragAndDropController get() {
    return ActivityControllersModule_ProvidesDeepLinksAndDragAndDropControllerFactory.provideDeepLinksAndDragAndDropController(module, cacheStoreManagerProvider.get());
  }

  public static IDeepLinksAndDragAndDropController provideDeepLinksAndDragAndDropController(
      ActivityControllersModule module, ICacheStoreManager cacheStoreManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // controller handed out is always non-null.
    return Preconditions.checkNotNullFromProvides(
        module.provideDeepLinksAndDragAndDropController(cacheStoreManager));
  }

}
