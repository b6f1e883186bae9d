/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the static result, which
 * is always true.
 */
package com.weltaren.animationscreen.multimedia.viewmodel;

import dagger.internal.Factory;

public final class MultimediaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MultimediaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation creates INSTANCE on first access, giving one lazily made shared factory.
   */
  public static final class InstanceHolder {
    public static final MultimediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultimediaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
