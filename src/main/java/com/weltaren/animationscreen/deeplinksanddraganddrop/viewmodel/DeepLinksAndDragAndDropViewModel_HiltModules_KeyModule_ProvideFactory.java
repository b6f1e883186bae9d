/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the result of the static
 * provide(), which forwards to the module, so every call yields true.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.viewmodel;

import dagger.internal.Factory;

public final class DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DeepLinksAndDragAndDropViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Single shared factory instance. The factory holds no state, so one instance is enough.
   */
  public static final class InstanceHolder {
    public static final DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeepLinksAndDragAndDropViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
