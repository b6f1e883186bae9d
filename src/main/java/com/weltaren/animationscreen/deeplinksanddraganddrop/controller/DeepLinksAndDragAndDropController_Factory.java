/*
 * Creates DeepLinksAndDragAndDropController objects. get() takes an ICacheStoreManager from
 * managerProvider and passes it to newInstance(), which hands it to the constructor.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.controller;

import com.weltaren.common.storage.ICacheStoreManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinksAndDragAndDropController_Factory implements Factory<DeepLinksAndDragAndDropController> {
  /**
   * Must be assigned before get() is called. It is asked again on every get(), so whether
   * controllers share one manager depends on how that provider is scoped.
   */
  public Provider<ICacheStoreManager> managerProvider;

  @Override
  public DeepLinksAndDragAndDropController get() {
    return newInstance(managerProvider.get());
  }

  public static DeepLinksAndDragAndDropController newInstance(ICacheStoreManager manager) {
    return new DeepLinksAndDragAndDropController(manager);
  }
}
